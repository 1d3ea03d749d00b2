/*
 * Drives ProxyVpnService under Robolectric with nativeLibraryDir pointed at stubs/engine. Tests
 * follow the executable there through the service log lines "engine args:" and "listening on".
 * Each test builds the service from an intent, PROXY_ONLY unless overridden, waits on logs or
 * stopSelf with a 60-second polling deadline, and then destroys it. ShadowVpnBuilder makes
 * establish return a temp-file descriptor and records each config and interface. Tests then read
 * DNS and app lists and check whether the descriptor was closed.
 */
package com.example.operaproxy

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.VpnService
import android.os.ParcelFileDescriptor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowLog
import stubs.HttpsStandIn

/** Gives the service a VPN interface, which Robolectric's VpnService.Builder never establishes. */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    /**
     * The builder being shadowed, read for its private mConfig.
     */
    @RealObject
    lateinit var builder: VpnService.Builder

    /** Robolectric has no package service for the real check; this asks the app's PackageManager. */
    @Implementation
    fun verifyApp(packageName: String) {
        // getApplicationInfo throws for packages that are not installed, so the service's
        // runCatching skips those names.
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        // Configs and interfaces live in the companion and are never cleared, so tests read only
        // the last entry.
        configs += ReflectionHelpers.getField<Any>(builder, "mConfig")
        // A read-write temp file gives a valid descriptor that the service can hand to the
        // forwarder and later close.
        val tun = ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
        return tun.also { interfaces += it }
    }

    companion object {
        val configs = mutableListOf<Any>()
        val interfaces = mutableListOf<ParcelFileDescriptor>()
    }
}

@RunWith(RobolectricTestRunner::class)
class ProxyVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
    /**
     * Binds port 0 to get a free port, then releases it for the service's bind address.
     */
    private val port = ServerSocket(0).use { it.localPort }

    @Before
    fun pointAtEngineStandIn() {
        // engineCommand resolves libproxyengine.so inside this directory. running is reset because
        // ServiceState is a process-wide object shared by all tests.
        app.applicationInfo.nativeLibraryDir = File("stubs/engine").absolutePath
        ServiceState.running = false
    }

    private fun bootIntent(): Intent {
        // Runs the boot receiver and takes the intent it started, so extras come from saved
        // preferences.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        return shadowOf(app).nextStartedService
    }

    private fun start(vararg extras: Pair<String, Any>): ServiceController<ProxyVpnService> {
        // PROXY_ONLY defaults to true; a later pair with the same key replaces it, since putExtra
        // overwrites.
        val intent = Intent(app, ProxyVpnService::class.java).putExtra("PROXY_ONLY", true)
        for ((k, v) in extras) {
            when (v) {
                is Boolean -> intent.putExtra(k, v)
                is Int -> intent.putExtra(k, v)
                is ArrayList<*> -> intent.putStringArrayListExtra(k, ArrayList(v.map { it as String }))
                else -> intent.putExtra(k, v as String)
            }
        }
        // Calls onCreate, then onStartCommand with flags 0 and startId 1.
        return Robolectric.buildService(ProxyVpnService::class.java, intent).create().startCommand(0, 1)
    }

    private fun logs() = ShadowLog.getLogsForTag("ProxyVpnService").map { it.msg }

    /**
     * Polls every 100 ms. On timeout the failure message includes every service log line, to show
     * how far the engine got.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue(what + ": " + logs(), System.currentTimeMillis() < deadline)
            Thread.sleep(100)
        }
    }

    private fun waitForLog(text: String): String {
        waitUntil("no log with $text") { logs().any { text in it } }
        return logs().first { text in it }
    }

    @Test
    fun startFromBootRunsEngineWithSavedSettingsUntilStopped() {
        // COUNTRY_ID holds the AS radio button id, which the boot receiver must turn into "AS".
        prefs.edit().putBoolean("AUTO_START_BOOT", true).putInt("COUNTRY_ID", R.id.rbAS)
            .putString("BIND_ADDRESS", "127.0.0.1:$port").putString("UPSTREAM_PROXY", "socks5://127.0.0.1:1081")
            .putString("FAKE_SNI", "sni.example").putBoolean("SOCKS_MODE", true).commit()
        val controller = Robolectric.buildService(ProxyVpnService::class.java, bootIntent()).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        // The boot intent has no PROXY_ONLY, so with SOCKS mode the notification shows the VPN
        // SOCKS text.
        assertEquals(app.getString(R.string.notification_mode_vpn_socks), shadowOf(notification).contentText)
        assertTrue(ServiceState.isRunning(app))
        val args = waitForLog("engine args:")
        assertTrue(args, "-country AS -bind-address 127.0.0.1:$port" in args)
        assertTrue(args, "-proxy socks5://127.0.0.1:1081" in args && "-fake-SNI sni.example" in args && "-socks-mode" in args)
        waitForLog("listening on")
        // Delivers the notification's own stop action, the ACTION_STOP intent, to onStartCommand.
        service.onStartCommand(shadowOf(notification.actions[0].actionIntent).savedIntent, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
        assertFalse(ServiceState.isRunning(app))
        // Once onDestroy kills the engine, connecting to its port must fail.
        waitUntil("engine still listening") { runCatching { Socket("127.0.0.1", port).close() }.isFailure }
    }

    @Test
    fun manualModeRunsCustomCommandLine() {
        // Manual mode ignores COUNTRY and UPSTREAM_PROXY; the custom string's extra spaces must
        // collapse to single separators.
        val controller = start("MANUAL_CMD_MODE" to true, "COUNTRY" to "AS", "UPSTREAM_PROXY" to "socks5://127.0.0.1:1",
            "CUSTOM_CMD_STRING" to "  -bind-address 127.0.0.1:$port   -custom-flag x ")
        assertEquals("engine args: -bind-address 127.0.0.1:$port -custom-flag x", waitForLog("engine args:"))
        waitForLog("listening on")
        controller.destroy()
    }

    @Test
    fun engineFailingInEveryRegionFailsOverThenPostsErrorAndStops() {
        // Holding the bind port keeps the engine from listening, so every region's run fails.
        ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1")).use {
            val service = start("COUNTRY" to "AM", "BIND_ADDRESS" to "127.0.0.1:$port", "UPSTREAM_PROXY_AUTO" to false).get()
            waitUntil("service did not stop") { shadowOf(service).isStoppedBySelf }
        }
        val regions = logs().filter { it.startsWith("engine args:") }.map { it.substringAfter("-country ").substringBefore(' ') }
        // AM was requested, then the fixed order supplies the untried EU and AS.
        assertEquals(listOf("AM", "EU", "AS"), regions)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { shadowOf(it).contentTitle == app.getString(R.string.vpn_error_notification_title) })
    }

    @Test
    fun autoUpstreamRunsBootstrapAndEngineGoesDirectWhileApiIsReachable() {
        // A saved upstream exists, but with the API directly reachable, resolveUpstream returns an
        // empty upstream before trying it.
        prefs.edit().putString("UPSTREAM_PROXY", "socks5://127.0.0.1:1").commit()
        HttpsStandIn(System.getProperty("javax.net.ssl.trustStore"), "changeit").use {
            val controller = start("UPSTREAM_PROXY_AUTO" to true, "BIND_ADDRESS" to "127.0.0.1:$port")
            val args = waitForLog("engine args:")
            assertTrue(args, "-country EU -bind-address 127.0.0.1:$port" in args)
            assertFalse(args, "-proxy" in args)
            controller.destroy()
        }
    }

    /**
     * Reads a list field of the last recorded builder config; null becomes empty.
     */
    private fun vpnConfig(key: String): List<String> = ReflectionHelpers.getField<List<String>?>(ShadowVpnBuilder.configs.last(), key).orEmpty()

    @Test
    @Config(shadows = [ShadowVpnBuilder::class])
    fun vpnInterfaceTakesDnsAndAppModeAndClosesOnStop() {
        for (name in listOf("org.example.browser", "org.example.other")) {
            // Two installed packages give mode 2 another app to exclude.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        val selected = arrayListOf("org.example.browser")
        // Expected lists per PROXY_APP_MODE. In mode 0 the selected app and this app are excluded.
        // In mode 1 only the selected app is allowed. In mode 2 every installed app except the
        // selected one is excluded.
        for ((mode, allowed, disallowed) in listOf(Triple(0, emptyList<String>(), selected + app.packageName),
            Triple(1, selected, emptyList<String>()), Triple(2, emptyList(), listOf(app.packageName, "org.example.other")))) {
            ShadowLog.clear()
            val controller = start("PROXY_ONLY" to false, "BIND_ADDRESS" to "127.0.0.1:$port", "DNS" to "9.9.9.9",
                "UPSTREAM_PROXY_AUTO" to false, "PROXY_APP_MODE" to mode, "ALLOWED_APPS" to selected)
            waitForLog("listening on")
            assertEquals(listOf("9.9.9.9"), vpnConfig("dnsServers"))
            assertEquals("mode $mode", allowed.sorted(), vpnConfig("allowedApplications").sorted())
            assertEquals("mode $mode", disallowed.sorted(), vpnConfig("disallowedApplications").sorted())
            controller.destroy()
            // onDestroy must have closed the interface descriptor.
            assertFalse(ShadowVpnBuilder.interfaces.last().fileDescriptor.valid())
        }
    }

    @Test
    @Config(shadows = [ShadowVpnBuilder::class])
    fun engineDeathClosesInterfaceUnlessKillSwitch() {
        for (killSwitch in listOf(true, false)) {
            ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1")).use {
                val service = start("PROXY_ONLY" to false, "KILL_SWITCH" to killSwitch, "BIND_ADDRESS" to "127.0.0.1:$port",
                    "UPSTREAM_PROXY_AUTO" to false).get()
                waitUntil("service did not stop") { shadowOf(service).isStoppedBySelf }
            }
            // With the kill switch the interface stays open after every region failed; without it,
            // closeVpn ran after each exit.
            assertEquals("kill switch $killSwitch", killSwitch, ShadowVpnBuilder.interfaces.last().fileDescriptor.valid())
        }
    }

    @Test
    fun inferApiTlsProbeHostTakesHostOfApiAddress() {
        // setupService never calls onStartCommand, so apiAddress is set directly.
        val service = Robolectric.setupService(ProxyVpnService::class.java)
        for ((given, host) in listOf("api9.example.net" to "api9.example.net", "api9.example.net:8443" to "api9.example.net",
            "https://api9.example.net:8443/v1" to "api9.example.net", "" to PortalDefaults.API_ADDRESS)) {
            service.apiAddress = given
            assertEquals(host, service.inferApiTlsProbeHost())
        }
    }
}
