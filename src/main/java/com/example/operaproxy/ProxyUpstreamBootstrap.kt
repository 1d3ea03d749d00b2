/*
 * Prepares network access for the VPN's API calls. canReachApiDirect tests whether an API host
 * completes a direct TLS handshake. tryReuseSavedUpstreamIfValid reuses the SOCKS proxy stored in
 * preferences if a handshake through it succeeds. resolveBlocking fetches a SOCKS5 list, picks a
 * reachable proxy and broadcasts it. Saved and picked proxies are screened by isBindUpstreamLoop
 * so they never point back at the local bind address.
 */
package com.example.operaproxy

import android.content.Context
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

/**
 * Сеть для API VPN: DIRECT, bind→upstream, переиспользование сохранённого upstream, поиск рабочего SOCKS.
 */
object ProxyUpstreamBootstrap {

    @JvmStatic
    fun canReachApiDirect(service: ProxyVpnService, timeoutMs: Int = 10_000): Boolean {
        val apiHost = service.inferApiTlsProbeHost().trim().lowercase().ifEmpty { "api2.sec-tunnel.com" }
        // The ordered set tries the inferred host first and drops duplicates, so an inferred
        // api2.sec-tunnel.com is probed only once.
        val hosts = linkedSetOf(apiHost, "api2.sec-tunnel.com", "api.sec-tunnel.com")
        for (host in hosts) {
            if (host.isBlank()) continue
            // Each host gets two attempts, with a 400 ms pause only after the first. Three hosts
            // therefore mean at most six handshakes.
            repeat(2) { attempt ->
                if (tlsHandshakeToApiHost(service, host, timeoutMs)) return true
                if (attempt == 0) {
                    try {
                        Thread.sleep(400)
                    } catch (_: InterruptedException) {
                        // The interrupt flag is restored, but the loop still continues with the
                        // remaining attempts.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns true only if the TCP connect and a TLS handshake with default trust settings both
     * succeed. Any exception, such as a timeout or certificate rejection, yields false.
     */
    private fun tlsHandshakeToApiHost(service: ProxyVpnService, host: String, timeoutMs: Int): Boolean {
        return try {
            Socket().use { s ->
                try {
                    // protect is called so the probe bypasses the tunnel. If it throws, the probe
                    // continues without it.
                    service.protect(s)
                } catch (_: Exception) {
                }
                s.soTimeout = timeoutMs
                s.connect(InetSocketAddress(host, 443), timeoutMs)
                val ctx = SSLContext.getInstance("TLS").apply { init(null, null, null) }
                // With autoClose set to true, closing the TLS layer also closes the underlying
                // socket that use releases.
                val ssl = ctx.socketFactory.createSocket(s, host, 443, true) as SSLSocket
                ssl.soTimeout = timeoutMs
                ssl.startHandshake()
                true
            }
        } catch (_: Exception) {
            false
        }
    }

    @JvmStatic
    fun tryReuseSavedUpstreamIfValid(service: ProxyVpnService, bindAddress: String): String? {
        val prefs = service.applicationContext.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
        val saved = prefs.getString("UPSTREAM_PROXY", null)?.trim().orEmpty()
        if (saved.isEmpty()) return null
        // A saved proxy that points back at the bind address is rejected before any network check.
        if (isBindUpstreamLoop(bindAddress, saved)) return null
        val apiHost = service.inferApiTlsProbeHost()
        return if (UpstreamProxyAutoPicker.verifySocksTlsHandshake(
                service,
                saved,
                apiHost,
                443,
                9000,
            )
        ) {
            saved
        } else {
            null
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun resolveBlocking(service: ProxyVpnService, bindAddress: String): String {
        val proxies = FreeSocks5ProxyListFetcher.fetchLinesAll()
        service.logUpstreamAutoProgress("[ADV] Список SOCKS5: строк после разбора ${proxies.size}")
        // An empty list returns an empty string rather than null, matching the no-proxy result
        // below.
        if (proxies.isEmpty()) return ""
        val bind = bindAddress.trim().ifEmpty { "127.0.0.1:18080" }
        val tlsHost = service.inferApiTlsProbeHost()
        service.logUpstreamAutoProgress(
            "[ADV] Отбор прокси: до 5 SOCKS→$tlsHost:443 параллельно, выбирается самый быстрый…",
        )
        val picked = UpstreamProxyAutoPicker.pickFirstReachable(
            service,
            bind,
            proxies,
            50,
            3800,
            { b: String, upstream: String -> isBindUpstreamLoop(b, upstream) },
            { done: Int, total: Int ->
                service.logUpstreamAutoProgress("[ADV] SOCKS→API: проверено $done / $total…")
            },
            tlsHost,
            5,
        )
        // A null pick becomes an empty string, and only a non-empty pick is broadcast.
        val result = picked.orEmpty()
        if (result.isNotEmpty()) {
            val app = service.applicationContext
            app.sendBroadcast(UpstreamProxyPrefsReceiver.buildIntent(app, result))
        }
        return result
    }

    private fun isBindUpstreamLoop(bind: String, upstream: String): Boolean {
        val u = UpstreamProxyAutoPicker.hostPortFromProxyUrl(upstream) ?: return false
        val b = bind.trim()
        val (bh, bp) = if (b.contains("://")) {
            UpstreamProxyAutoPicker.hostPortFromProxyUrl(b) ?: return false
        } else {
            // A bare IPv6 address splits into more than two parts, so it is not treated as a loop.
            val parts = b.split(':')
            if (parts.size != 2) return false
            val p = parts[1].toIntOrNull() ?: return false
            Pair(parts[0].lowercase(), p)
        }
        val locals = setOf("127.0.0.1", "localhost", "::1", "0.0.0.0")
        if (u.second != bp) return false
        val h1 = u.first.let { if (it == "localhost") "127.0.0.1" else it }
        val h2 = bh.let { if (it == "localhost") "127.0.0.1" else it }
        return h1 == h2 || (h1 in locals && h2 in locals)
    }
}
