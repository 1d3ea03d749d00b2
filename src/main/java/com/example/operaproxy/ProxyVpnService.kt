/*
 * Runs a proxy engine process on a worker thread and, unless PROXY_ONLY is set, sends device
 * traffic to it through a VPN interface. onStartCommand posts the foreground notification and
 * starts at most one worker. The worker builds the engine command, launches the process, sets up
 * the interface, and logs the engine's output until it exits. It then fails over to the next
 * untried region or stops the service. The worker and onDestroy share stopped, engine and tun, so
 * startVpn and closeVpn are synchronized on the service.
 */
package com.example.operaproxy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.app.NotificationCompat
import java.io.File
import java.net.InetAddress
import kotlin.concurrent.thread
import tun2proxy.Tun2proxy

/**
 * Runs the proxy engine, an executable shipped as a native library, and, unless PROXY_ONLY, a VPN
 * interface whose traffic the tun-to-proxy forwarder hands to the engine's listener. The receivers
 * start it with the saved settings as extras.
 */
class ProxyVpnService : VpnService() {
    /** API_ADDRESS of the current start, read through [inferApiTlsProbeHost]. */
    internal var apiAddress = ""

    /**
     * Set by onDestroy on the main thread and read by the worker after each engine exit and before
     * VPN setup, so it must be volatile.
     */
    @Volatile
    private var stopped = false

    /**
     * The process of the current run, written by the worker and destroyed by onDestroy from the
     * main thread.
     */
    @Volatile
    private var engine: Process? = null
    /**
     * While this thread is alive, a new start command reuses the running engine instead of
     * starting another.
     */
    private var worker: Thread? = null
    /**
     * Guarded by the synchronized startVpn and closeVpn; non-null exactly while an interface is
     * open.
     */
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification's stop action arrives here; stopSelf ends the service, and onDestroy
        // does the cleanup.
        if (intent?.action == ACTION_STOP) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A null intent is treated as one without extras, so every setting falls back to its
        // default.
        val extras = intent ?: Intent()
        // Started with startForegroundService, so the notification goes up before anything else.
        startForeground(NOTIFICATION_ID, statusNotification(extras))
        ServiceState.running = true
        // A start while the engine runs keeps the running engine.
        if (worker?.isAlive == true) return START_NOT_STICKY
        // Only refreshed when a new worker starts, because a start during a running engine returns
        // above.
        apiAddress = extras.getStringExtra("API_ADDRESS").orEmpty()
        stopped = false
        // runEngine blocks until the engine exits, so it runs on its own thread.
        worker = thread(name = "proxy-engine") { runEngine(extras) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Marked before the process is killed, so the worker sees it after waitFor returns and
        // exits without failover, stopSelf or an error notification.
        stopped = true
        engine?.destroy()
        closeVpn()
        ServiceState.running = false
        super.onDestroy()
    }

    /** Host of API_ADDRESS (a bare host, host:port or a URL); the default API host when empty. */
    fun inferApiTlsProbeHost(): String =
        PrefsMigration.extractApiHost(apiAddress)?.ifEmpty { null } ?: PortalDefaults.API_ADDRESS

    fun logUpstreamAutoProgress(msg: String) {
        Log.i(TAG, msg)
    }

    /**
     * Tries regions until an engine exits with 0 or none is left. For example, COUNTRY "AM"
     * failing every time runs AM, then EU, then AS. After that nextUntriedRegion returns null and
     * the error notification is posted.
     */
    private fun runEngine(extras: Intent) {
        val manual = extras.getBooleanExtra("MANUAL_CMD_MODE", false)
        // The custom command line carries its own flags, so manual mode skips upstream discovery.
        val upstream = if (manual) "" else resolveUpstream(extras)
        val tried = mutableSetOf<String>()
        var region: String? = extras.getStringExtra("COUNTRY").orEmpty().ifEmpty { "EU" }
        while (region != null) {
            tried += region
            val exit = try {
                runProcess(engineCommand(extras, region, upstream, manual), extras)
            } catch (e: Exception) {
                Log.e(TAG, "engine did not start: $e")
                -1
            }
            // After onDestroy the exit comes from the kill, not a failure, so nothing more is
            // done.
            if (stopped) return
            // With the kill switch the interface stays up while no engine runs, so traffic is
            // blocked rather than sent outside the VPN.
            if (!extras.getBooleanExtra("KILL_SWITCH", false)) closeVpn()
            if (exit == 0) break
            Log.w(TAG, "engine exited with $exit in region $region")
            region = RegionFailover.nextUntriedRegion(tried)
        }
        // region is null only after every region failed; a clean exit leaves the last region set.
        if (region == null) {
            getSystemService(NotificationManager::class.java)
                ?.notify(ERROR_NOTIFICATION_ID, notificationBuilder(getString(R.string.vpn_error_notification_title)).build())
        }
        stopSelf()
    }

    /**
     * Picks the upstream proxy. An explicit UPSTREAM_PROXY, or auto turned off, is returned as
     * given. Otherwise, a directly reachable API means no proxy, else the saved upstream if still
     * valid, else a blocking discovery. Any exception means no upstream.
     */
    private fun resolveUpstream(extras: Intent): String {
        val given = extras.setting("UPSTREAM_PROXY", "")
        if (given.isNotEmpty() || !extras.getBooleanExtra("UPSTREAM_PROXY_AUTO", true)) return given
        val bind = bindAddress(extras)
        return try {
            if (ProxyUpstreamBootstrap.canReachApiDirect(this)) {
                ""
            } else {
                ProxyUpstreamBootstrap.tryReuseSavedUpstreamIfValid(this, bind)
                    ?: ProxyUpstreamBootstrap.resolveBlocking(this, bind)
            }
        } catch (e: Exception) {
            logUpstreamAutoProgress("upstream discovery failed: $e")
            ""
        }
    }

    /**
     * In manual mode the custom string is split on runs of whitespace, so "  -a x  " gives the
     * path, "-a" and "x".
     */
    private fun engineCommand(extras: Intent, region: String, upstream: String, manual: Boolean): List<String> {
        val path = File(applicationInfo.nativeLibraryDir, ENGINE_LIBRARY).path
        if (manual) {
            return listOf(path) + extras.getStringExtra("CUSTOM_CMD_STRING").orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        }
        return buildList {
            add(path)
            addAll(listOf("-country", region, "-bind-address", bindAddress(extras)))
            addAll(listOf("-api-address", extras.setting("API_ADDRESS", PortalDefaults.API_ADDRESS)))
            addAll(listOf("-bootstrap-dns", extras.setting("BOOTSTRAP_DNS", PortalDefaults.BOOTSTRAP_DNS)))
            addAll(listOf("-server-selection-test-url", extras.setting("TEST_URL", PortalDefaults.BENCHMARK_TEST_URL)))
            addAll(listOf("-verbosity", extras.getIntExtra("VERBOSITY", 20).toString()))
            // Optional flags are only added when set, so a blank FAKE_SNI or an empty upstream
            // leaves its flag out entirely.
            if (upstream.isNotEmpty()) addAll(listOf("-proxy", upstream))
            extras.setting("FAKE_SNI", "").takeIf { it.isNotEmpty() }?.let { addAll(listOf("-fake-SNI", it)) }
            if (extras.getBooleanExtra("SOCKS_MODE", false)) add("-socks-mode")
        }
    }

    private fun runProcess(command: List<String>, extras: Intent): Int {
        // stderr is merged into stdout so a single reader drains all output and the process cannot
        // block on a full pipe.
        val process = ProcessBuilder(command).redirectErrorStream(true).start()
        engine = process
        // Covers onDestroy running before engine was assigned, when its destroy() saw null.
        if (stopped) process.destroy()
        if (!extras.getBooleanExtra("PROXY_ONLY", false)) {
            // Called on every run. After a failed run with the kill switch on, tun is still set
            // and startVpn returns early, so the same interface is kept.
            runCatching { startVpn(extras) }.onFailure { Log.e(TAG, "VPN interface not set up: $it") }
        }
        // Blocks until the engine closes its output; each line goes to the log.
        process.inputStream.bufferedReader().forEachLine { Log.i(TAG, it) }
        return process.waitFor()
    }

    @Synchronized
    private fun startVpn(extras: Intent) {
        // Returns early if an interface already exists or the service is stopping.
        if (tun != null || stopped) return
        val builder = Builder().setSession(getString(R.string.app_name))
            .addAddress(InetAddress.getByName("10.111.222.1"), 32)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .addDnsServer(InetAddress.getByName(extras.setting("DNS", "8.8.8.8")))
        val apps = extras.getStringArrayListExtra("ALLOWED_APPS").orEmpty()
        // The engine runs under this app's uid, so the app itself always stays outside the VPN.
        when (extras.getIntExtra("PROXY_APP_MODE", 0)) {
            // rbModeWhitelist: only the selected apps use the VPN.
            1 -> apps.forEach { runCatching { builder.addAllowedApplication(it) } }
            // rbModeWhitelistDisallowed: the same, by excluding every other installed app.
            2 -> packageManager.getInstalledApplications(0).map { it.packageName }.filter { it !in apps }
                .forEach { runCatching { builder.addDisallowedApplication(it) } }
            // rbModeBlacklist: the selected apps stay outside the VPN.
            else -> (apps + packageName).forEach { runCatching { builder.addDisallowedApplication(it) } }
        }
        // establish() returns null when VPN consent has not been given.
        val fd = builder.establish()
        if (fd == null) {
            Log.e(TAG, "VPN consent missing: no interface")
            return
        }
        tun = fd
        val proxy = (if (extras.getBooleanExtra("SOCKS_MODE", false)) "socks5://" else "http://") + bindAddress(extras)
        val verbosity = extras.getIntExtra("VERBOSITY", 20)
        val dnsStrategy = extras.getIntExtra("TUN2PROXY_DNS_STRATEGY", 1)
        // Tun2proxy.run blocks while forwarding, so it gets its own thread; 1500 is passed as a
        // Char for its MTU parameter.
        thread(name = "tun2proxy") { Tun2proxy.run(proxy, fd.fd, false, 1500.toChar(), verbosity, dnsStrategy) }
    }

    @Synchronized
    private fun closeVpn() {
        val fd = tun ?: return
        // The forwarder is stopped before its descriptor is closed; the early return makes
        // repeated calls harmless.
        Tun2proxy.stop()
        fd.close()
        tun = null
    }

    /** A string extra, or [default] when it is missing or blank. */
    private fun Intent.setting(key: String, default: String) = getStringExtra(key).orEmpty().trim().ifEmpty { default }

    private fun bindAddress(extras: Intent) = extras.setting("BIND_ADDRESS", PortalDefaults.BIND_ADDRESS)

    private fun statusNotification(extras: Intent): Notification {
        val socks = extras.getBooleanExtra("SOCKS_MODE", false)
        // Chooses one of four texts, VPN or proxy only crossed with SOCKS or HTTP; for example,
        // PROXY_ONLY false with SOCKS_MODE true gives the VPN SOCKS text.
        val mode = when {
            !extras.getBooleanExtra("PROXY_ONLY", false) ->
                if (socks) R.string.notification_mode_vpn_socks else R.string.notification_mode_vpn_http
            socks -> R.string.notification_mode_proxy_socks_no_vpn
            else -> R.string.notification_mode_proxy_http_no_vpn
        }
        // Sends ACTION_STOP back to this service, which onStartCommand handles first.
        val stop = PendingIntent.getService(
            this, 0, Intent(this, ProxyVpnService::class.java).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE,
        )
        return notificationBuilder(getString(R.string.notification_title))
            .setContentText(getString(mode))
            .setOngoing(true)
            .addAction(0, getString(R.string.notification_action_stop), stop)
            .build()
    }

    private fun notificationBuilder(title: String): NotificationCompat.Builder {
        // Notification channels exist only from Android O; the channel is created before each
        // builder is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW),
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_vpn)
            .setContentTitle(title)
    }

    companion object {
        const val ACTION_STOP = "com.example.operaproxy.STOP"
        const val ENGINE_LIBRARY = "libproxyengine.so"
        private const val TAG = "ProxyVpnService"
        private const val CHANNEL_ID = "proxy_vpn"
        private const val NOTIFICATION_ID = 1
        private const val ERROR_NOTIFICATION_ID = 2
    }
}
