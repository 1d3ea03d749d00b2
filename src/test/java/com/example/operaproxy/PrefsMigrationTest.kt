package com.example.operaproxy

import android.content.Context
import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsMigrationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = app.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)

    private fun migrateFrom(version: Int, vararg values: Pair<String, Any>) {
        val ed = prefs.edit().clear().putInt("PREFS_SCHEMA_VERSION", version)
        for ((k, v) in values) if (v is Boolean) ed.putBoolean(k, v) else ed.putString(k, v as String)
        ed.commit()
        PrefsMigration.runIfNeeded(app)
    }

    @Test
    fun appStartMigratesPrefs() {
        assertTrue(app is PortalConnectApp)
        assertEquals(20, prefs.getInt("PREFS_SCHEMA_VERSION", 0))
        assertEquals("127.0.0.1:18080", prefs.getString("BIND_ADDRESS", null))
        assertEquals("api2.sec-tunnel.com", prefs.getString("API_ADDRESS", null))
        migrateFrom(0, "BIND_ADDRESS" to "127.0.0.1:1085")
        assertEquals("127.0.0.1:18080", prefs.getString("BIND_ADDRESS", null))
    }
}
