/*
 * Checks the receivers that start ProxyVpnService or store settings, reading the next service
 * start recorded by Robolectric and the shared preferences. Boot and connectivity broadcasts must
 * turn saved preferences into the service's extras, with defaults for unset values. A connectivity
 * change must start nothing unless AUTO_WIFI is on, the service is not running, VPN consent is
 * given and the active network is Wi-Fi. The upstream broadcast must store a trimmed value and
 * ignore a blank one.
 */
package com.example.operaproxy

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)

    @Before
    fun serviceStoppedAndVpnConsentGiven() {
        // ServiceState is process-wide, so a running flag left by another test would block starts.
        ServiceState.running = false
        // Robolectric's prepare() asks for consent until told otherwise.
        ShadowVpnService.setPrepareResult(null)
    }

    /**
     * Takes the next recorded start, or null when nothing was started.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedService

    @Test
    fun bootStartsServiceWithSavedSettings() {
        // COUNTRY_ID holds a radio button id, which must become the region code. The APPS set must
        // become the ALLOWED_APPS list.
        prefs.edit().putBoolean("AUTO_START_BOOT", true).putInt("COUNTRY_ID", R.id.rbAS)
            .putStringSet("APPS", setOf("org.example.browser")).putString("DNS", "1.1.1.1").putInt("VERBOSITY", 30).commit()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val intent = started()!!
        assertEquals(ProxyVpnService::class.java.name, intent.component?.className)
        assertEquals("AS", intent.getStringExtra("COUNTRY"))
        assertEquals(arrayListOf("org.example.browser"), intent.getStringArrayListExtra("ALLOWED_APPS"))
        assertEquals("1.1.1.1", intent.getStringExtra("DNS"))
        assertEquals(30, intent.getIntExtra("VERBOSITY", 0))
        // Unset values arrive as defaults: the default bind address and KILL_SWITCH false.
        assertEquals("127.0.0.1:18080", intent.getStringExtra("BIND_ADDRESS"))
        assertFalse(intent.getBooleanExtra("KILL_SWITCH", true))
    }

    @Test
    fun bootStartsNothingForOtherActionOrWithoutAutoStart() {
        prefs.edit().putBoolean("AUTO_START_BOOT", true).commit()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertNull(started())
        prefs.edit().remove("AUTO_START_BOOT").commit()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(started())
    }

    /**
     * Gives the active network capabilities with only the given transport.
     */
    private fun activeTransport(transport: Int) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Suppress("DEPRECATION")
    private fun connectivityChange() {
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Runs the broadcast's receivers on the main looper before the test checks for a start.
        shadowOf(app.mainLooper).idle()
    }

    @Test
    fun wifiStartsServiceWithSavedSettings() {
        prefs.edit().putBoolean("AUTO_WIFI", true).putInt("COUNTRY_ID", R.id.rbAM).putString("BIND_ADDRESS", "127.0.0.1:18081").commit()
        activeTransport(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityChange()
        val intent = started()!!
        assertEquals(ProxyVpnService::class.java.name, intent.component?.className)
        assertEquals("AM", intent.getStringExtra("COUNTRY"))
        assertEquals("127.0.0.1:18081", intent.getStringExtra("BIND_ADDRESS"))
    }

    @Test
    fun wifiStartsNothingWhenAnyConditionFails() {
        // Each block breaks one condition while the others hold, then restores it.
        prefs.edit().putBoolean("AUTO_WIFI", false).commit()
        activeTransport(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityChange()
        assertNull(started())
        prefs.edit().putBoolean("AUTO_WIFI", true).commit()
        ServiceState.running = true
        connectivityChange()
        assertNull(started())
        ServiceState.running = false
        // A non-null prepare result means VPN consent is still needed.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        connectivityChange()
        assertNull(started())
        ShadowVpnService.setPrepareResult(null)
        activeTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        connectivityChange()
        assertNull(started())
    }

    @Test
    fun upstreamBroadcastStoresTrimmedValueAndBlankKeepsIt() {
        app.sendBroadcast(UpstreamProxyPrefsReceiver.buildIntent(app, "  socks5://10.0.0.5:1080 "))
        shadowOf(app.mainLooper).idle()
        assertEquals("socks5://10.0.0.5:1080", prefs.getString("UPSTREAM_PROXY", null))
        // A blank value leaves the earlier stored upstream in place.
        app.sendBroadcast(UpstreamProxyPrefsReceiver.buildIntent(app, "   "))
        shadowOf(app.mainLooper).idle()
        assertEquals("socks5://10.0.0.5:1080", prefs.getString("UPSTREAM_PROXY", null))
    }
}
