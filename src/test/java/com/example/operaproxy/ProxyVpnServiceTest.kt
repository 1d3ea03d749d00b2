package com.example.operaproxy

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import stubs.HttpsStandIn

@RunWith(RobolectricTestRunner::class)
class ProxyVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
    private val port = ServerSocket(0).use { it.localPort }

    @Before
    fun pointAtEngineStandIn() {
        app.applicationInfo.nativeLibraryDir = File("stubs/engine").absolutePath
    }

    private fun bootIntent(): Intent {
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        return shadowOf(app).nextStartedService
    }

    private fun start(vararg extras: Pair<String, Any>): ServiceController<ProxyVpnService> {
        val intent = Intent(app, ProxyVpnService::class.java).putExtra("PROXY_ONLY", true)
        for ((k, v) in extras) if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        return Robolectric.buildService(ProxyVpnService::class.java, intent).create().startCommand(0, 1)
    }

    private fun logs() = ShadowLog.getLogsForTag("ProxyVpnService").map { it.msg }

    private fun waitForLog(text: String): String {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            logs().firstOrNull { text in it }?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no log with $text: " + logs())
    }

    @Test
    fun startFromBootRunsEngineWithSavedSettingsUntilStopped() {
        prefs.edit().putBoolean("AUTO_START_BOOT", true).putInt("COUNTRY_ID", R.id.rbAS)
            .putString("BIND_ADDRESS", "127.0.0.1:$port").putString("UPSTREAM_PROXY", "socks5://127.0.0.1:1081")
            .putString("FAKE_SNI", "sni.example").putBoolean("SOCKS_MODE", true).commit()
        val controller = Robolectric.buildService(ProxyVpnService::class.java, bootIntent()).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.notification_mode_vpn_socks), shadowOf(notification).contentText)
        assertTrue(ServiceState.isRunning(app))
        val args = waitForLog("engine args:")
        assertTrue(args, "-country AS -bind-address 127.0.0.1:$port" in args)
        assertTrue(args, "-proxy socks5://127.0.0.1:1081" in args && "-fake-SNI sni.example" in args && "-socks-mode" in args)
        waitForLog("listening on")
        controller.destroy()
        assertFalse(ServiceState.isRunning(app))
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) {
            assertTrue("engine still listening", System.currentTimeMillis() < deadline)
            Thread.sleep(100)
        }
    }

    @Test
    fun manualModeRunsCustomCommandLine() {
        val controller = start("MANUAL_CMD_MODE" to true, "COUNTRY" to "AS", "UPSTREAM_PROXY" to "socks5://127.0.0.1:1",
            "CUSTOM_CMD_STRING" to "  -bind-address 127.0.0.1:$port   -custom-flag x ")
        assertEquals("engine args: -bind-address 127.0.0.1:$port -custom-flag x", waitForLog("engine args:"))
        waitForLog("listening on")
        controller.destroy()
    }

    @Test
    fun engineFailingInEveryRegionFailsOverThenPostsErrorAndStops() {
        ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1")).use {
            val service = start("COUNTRY" to "AM", "BIND_ADDRESS" to "127.0.0.1:$port", "UPSTREAM_PROXY_AUTO" to false).get()
            val deadline = System.currentTimeMillis() + 60_000
            while (!shadowOf(service).isStoppedBySelf) {
                assertTrue("service did not stop: " + logs(), System.currentTimeMillis() < deadline)
                Thread.sleep(100)
            }
        }
        val regions = logs().filter { it.startsWith("engine args:") }.map { it.substringAfter("-country ").substringBefore(' ') }
        assertEquals(listOf("AM", "EU", "AS"), regions)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { shadowOf(it).contentTitle == app.getString(R.string.vpn_error_notification_title) })
    }

    @Test
    fun autoUpstreamRunsBootstrapAndEngineGoesDirectWhileApiIsReachable() {
        prefs.edit().putString("UPSTREAM_PROXY", "socks5://127.0.0.1:1").commit()
        HttpsStandIn(System.getProperty("javax.net.ssl.trustStore"), "changeit").use {
            val controller = start("UPSTREAM_PROXY_AUTO" to true, "BIND_ADDRESS" to "127.0.0.1:$port")
            val args = waitForLog("engine args:")
            assertTrue(args, "-country EU -bind-address 127.0.0.1:$port" in args)
            assertFalse(args, "-proxy" in args)
            controller.destroy()
        }
    }

    @Test
    fun inferApiTlsProbeHostTakesHostOfApiAddress() {
        val service = Robolectric.setupService(ProxyVpnService::class.java)
        for ((given, host) in listOf("api9.example.net" to "api9.example.net", "api9.example.net:8443" to "api9.example.net",
            "https://api9.example.net:8443/v1" to "api9.example.net", "" to PortalDefaults.API_ADDRESS)) {
            service.apiAddress = given
            assertEquals(host, service.inferApiTlsProbeHost())
        }
    }
}
