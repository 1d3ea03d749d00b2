/*
 * Checks PrefsMigration by seeding OperaProxyPrefs with a schema version and values, running
 * runIfNeeded, and reading the results. The tests expect the store to end at version 20 with
 * defaults filled in. Old API hosts, old test URLs and some upstream values are replaced only when
 * migrating from the versions each test names. A store already at version 20 stays untouched.
 */
package com.example.operaproxy

import android.content.Context
import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsMigrationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = app.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)

    /**
     * Clears the store first, so each case sees only its own values; Booleans and Strings are the
     * only value types handled.
     */
    private fun migrateFrom(version: Int, vararg values: Pair<String, Any>) {
        val ed = prefs.edit().clear().putInt("PREFS_SCHEMA_VERSION", version)
        for ((k, v) in values) if (v is Boolean) ed.putBoolean(k, v) else ed.putString(k, v as String)
        ed.commit()
        PrefsMigration.runIfNeeded(app)
    }

    @Test
    fun appStartMigratesPrefs() {
        // The app object under Robolectric is PortalConnectApp, whose startup has already migrated
        // the store before the test reads it.
        assertTrue(app is PortalConnectApp)
        assertEquals(20, prefs.getInt("PREFS_SCHEMA_VERSION", 0))
        assertEquals("127.0.0.1:18080", prefs.getString("BIND_ADDRESS", null))
        assertEquals("api2.sec-tunnel.com", prefs.getString("API_ADDRESS", null))
        // From version 0 a saved bind address is replaced by the current default.
        migrateFrom(0, "BIND_ADDRESS" to "127.0.0.1:1085")
        assertEquals("127.0.0.1:18080", prefs.getString("BIND_ADDRESS", null))
    }

    @Test
    fun oldApiHostBecomesApi2AndNetHealerUpstreamIsEmptied() {
        // Case, port, path and scheme differences in the old host all count as the old host;
        // another host is kept as saved.
        for (api in listOf("API.sec-tunnel.com:443/x", "https://api.sec-tunnel.com/v2")) {
            migrateFrom(12, "API_ADDRESS" to api)
            assertEquals("api2.sec-tunnel.com", prefs.getString("API_ADDRESS", null))
        }
        migrateFrom(12, "API_ADDRESS" to "api.example.org")
        assertEquals("api.example.org", prefs.getString("API_ADDRESS", null))
        // From version 11, an upstream whose host contains that name is cleared to an empty
        // string.
        migrateFrom(11, "UPSTREAM_PROXY" to "socks5://Net-Healer.example:1080")
        assertEquals("", prefs.getString("UPSTREAM_PROXY", null))
    }

    @Test
    fun eachOldTestUrlIsReplacedAndOthersKept() {
        for (old in listOf("https://ajax.googleapis.com/ajax/libs/indefinite-observable/1.0/x.js", "https://ok.ru/favicon.ico",
            "https://example.com/", "http://CONNECTIVITYCHECK.gstatic.com/generate_204")) {
            migrateFrom(16, "TEST_URL" to old)
            assertEquals(old, "http://www.example.com/", prefs.getString("TEST_URL", null))
        }
        migrateFrom(16, "TEST_URL" to "http://connectivitycheck.gstatic.com/other")
        assertEquals("http://connectivitycheck.gstatic.com/other", prefs.getString("TEST_URL", null))
    }

    @Test
    fun upstreamAutoIsTurnedOnBelow15Only() {
        // From 14 the auto-upstream flag is forced on; from 15 a saved false is kept.
        migrateFrom(14, "UPSTREAM_PROXY_AUTO" to false)
        assertTrue(prefs.getBoolean("UPSTREAM_PROXY_AUTO", false))
        migrateFrom(15, "UPSTREAM_PROXY_AUTO" to false)
        assertFalse(prefs.getBoolean("UPSTREAM_PROXY_AUTO", true))
    }

    @Test
    fun storedVersion20ChangesNothing() {
        migrateFrom(20, "BIND_ADDRESS" to "127.0.0.1:1085", "TEST_URL" to "https://ok.ru/favicon.ico")
        assertEquals("127.0.0.1:1085", prefs.getString("BIND_ADDRESS", null))
        assertEquals("https://ok.ru/favicon.ico", prefs.getString("TEST_URL", null))
    }
}
