/*
 * Chooses a working SOCKS5 upstream from a list of text lines. Lines are normalized to socks5
 * URLs, reduced to host and port, shuffled, and probed in parallel batches with timed TCP
 * connects. Each connect goes either straight to the proxy or through it to a relay host on port
 * 443. The fastest responder in a batch wins; when a relay TLS host is given, the winner is
 * instead the fastest that also completes a TLS handshake through the proxy. No state is kept
 * between calls apart from the compiled regex.
 */
package com.example.operaproxy

import android.net.Uri
import android.net.VpnService
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

/** Проверка upstream: TCP и TLS-handshake через SOCKS до хоста привязки. */
object UpstreamProxyAutoPicker {

    /**
     * Accepts only a bare host:port whose host is made of letters, digits, dots, underscores and
     * hyphens; the up-to-five-digit port is range-checked afterwards.
     */
    private val hostPortPlain = Regex("""^([0-9a-zA-Z._\-]+):(\d{1,5})$""")

    fun normalizeToSocks5Url(line: String): String? {
        val t = line.trim()
        if (t.isEmpty() || t.startsWith("#")) return null
        if (t.startsWith("socks5://", ignoreCase = true) || t.startsWith("socks5h://", ignoreCase = true)) {
            return t
        }
        val m = hostPortPlain.matchEntire(t) ?: return null
        val host = m.groupValues[1]
        val port = m.groupValues[2].toIntOrNull() ?: return null
        // The regex lets through values such as 0 or 99999, so they are rejected here.
        if (port !in 1..65535) return null
        return "socks5://$host:$port"
    }

    /** Хост и порт из строки вида socks5://host:port (для сравнения с конфигом и TCP). */
    fun hostPortFromProxyUrl(url: String): Pair<String, Int>? {
        val u = url.trim()
        if (u.isEmpty()) return null
        return try {
            val parsed = Uri.parse(u)
            val host = parsed.host ?: return null
            // Uri reports -1 when the URL has no port, so such URLs give null; the host is
            // lowercased so comparisons ignore case.
            val port = parsed.port
            if (port <= 0) return null
            host.lowercase(Locale.ROOT) to port
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Если задан хост привязки [relayHost] — TCP через SOCKS до [relayHost]:443, иначе прямой TCP до upstream.
     * Возвращает время соединения в миллисекундах.
     */
    private fun probeOne(
        vpn: VpnService,
        url: String,
        connectTimeoutMs: Int,
        relayHost: String?
    ): Long? {
        val hp = hostPortFromProxyUrl(url) ?: return null
        // Timing starts before socket creation, so the result includes setup and, on the direct
        // path, resolution of the proxy host.
        val t0 = System.nanoTime()
        return try {
            if (relayHost != null) {
                val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress(hp.first, hp.second))
                Socket(proxy).use { s ->
                    try {
                        // protect sends this socket around the VPN tunnel; if it throws, the error
                        // is ignored and the probe still runs.
                        vpn.protect(s)
                    } catch (_: Exception) {
                    }
                    // An unresolved address makes the proxy itself resolve relayHost, so this
                    // measures proxy-side reachability of relayHost:443.
                    s.connect(InetSocketAddress.createUnresolved(relayHost, 443), connectTimeoutMs)
                }
            } else {
                Socket().use { s ->
                    try {
                        vpn.protect(s)
                    } catch (_: Exception) {
                    }
                    s.connect(InetSocketAddress(hp.first, hp.second), connectTimeoutMs)
                }
            }
            (System.nanoTime() - t0) / 1_000_000
        } catch (_: Exception) {
            // Any failure or timeout gives null, which the caller treats as an unreachable
            // candidate.
            null
        }
    }

    /** TCP через SOCKS к [tlsHost]:[port] и TLS-handshake с SNI [tlsHost]. */
    fun verifySocksTlsHandshake(
        vpn: VpnService,
        socks5Url: String,
        tlsHost: String,
        port: Int,
        socketTimeoutMs: Int
    ): Boolean {
        val hp = hostPortFromProxyUrl(socks5Url) ?: return false
        // Only the host part is kept, e.g. ' Example.com/x' becomes example.com; it serves both as
        // the connect target and as the SNI name.
        val host = tlsHost.trim().lowercase(Locale.ROOT).substringBefore('/')
        if (host.isEmpty() || port !in 1..65535) return false
        return try {
            val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress(hp.first, hp.second))
            Socket(proxy).use { raw ->
                try {
                    vpn.protect(raw)
                } catch (_: Exception) {
                }
                raw.soTimeout = socketTimeoutMs
                raw.connect(InetSocketAddress.createUnresolved(host, port), socketTimeoutMs)
                // Default trust managers are used, so an untrusted certificate chain makes the
                // handshake throw and the method return false.
                val factory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory
                (factory.createSocket(raw, host, port, true) as SSLSocket).apply {
                    soTimeout = socketTimeoutMs
                    startHandshake()
                }
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Перемешивает пул, проверяет кандидатов батчами (параллельно), возвращает самый быстрый из ответивших в батче,
     * а при заданном [relayTlsHost] — самый быстрый, прошедший TLS-handshake.
     */
    fun pickFirstReachable(
        vpn: VpnService,
        bindAddress: String,
        rawLines: List<String>,
        maxProbe: Int,
        connectTimeoutMs: Int,
        isLoop: (String, String) -> Boolean,
        onProbeProgress: ((checked: Int, maxProbe: Int) -> Unit)? = null,
        relayTlsHost: String? = null,
        parallelism: Int = 5
    ): String? {
        val normalized = rawLines.mapNotNull { normalizeToSocks5Url(it) }.distinct()
        val shuffled = normalized.shuffled()
        val tlsPrefer = relayTlsHost?.trim()?.takeIf { it.isNotEmpty() }
        val probeLimit = minOf(maxProbe, shuffled.size).coerceAtLeast(0)
        if (probeLimit == 0) return null

        val batch = parallelism.coerceIn(1, 12)
        val pool = Executors.newFixedThreadPool(batch)
        var idx = 0
        var checked = 0
        try {
            // checked counts only probed candidates; loop and unparsable entries are skipped
            // without counting, so the list may run out before maxProbe is reached.
            while (checked < maxProbe && idx < shuffled.size) {
                val batchItems = ArrayList<String>(batch)
                while (batchItems.size < batch && checked + batchItems.size < maxProbe && idx < shuffled.size) {
                    val u = shuffled[idx++]
                    if (isLoop(bindAddress, u)) continue
                    if (hostPortFromProxyUrl(u) == null) continue
                    batchItems.add(u)
                }
                if (batchItems.isEmpty()) break

                val futures = batchItems.map { u ->
                    CompletableFuture.supplyAsync({
                        probeOne(vpn, u, connectTimeoutMs, tlsPrefer)?.let { u to it }
                    }, pool)
                }
                // For example, a 3000 ms connect timeout gives 3500 ms, while 200 ms hits the 800
                // ms floor.
                val waitMs = (connectTimeoutMs + 500L).coerceAtLeast(800L)
                try {
                    CompletableFuture.allOf(*futures.toTypedArray()).get(waitMs, TimeUnit.MILLISECONDS)
                } catch (_: TimeoutException) {
                    // Some TCP probes are still running; use completed results only and cancel the rest.
                }
                val results = ArrayList<Pair<String, Long>>()
                for (f in futures) {
                    val item = if (f.isDone) {
                        try {
                            f.get()
                        } catch (_: Exception) {
                            null
                        }
                    } else {
                        // Cancelling a CompletableFuture does not interrupt its worker, so the
                        // probe runs on until its own timeout or the shutdownNow in finally; only
                        // its result is dropped.
                        f.cancel(true)
                        null
                    }
                    item?.let { results.add(it) }
                }
                results.sortBy { it.second }
                checked += batchItems.size
                onProbeProgress?.invoke(checked, probeLimit)
                // For example, 3000 gives 6500, 200 is raised to 4000, and 10000 is capped at
                // 12000.
                val handshakeTimeout = (connectTimeoutMs + 3500).coerceIn(4000, 12000)
                // Handshakes run one at a time in latency order; the first success returns at
                // once, and if none succeed the next batch is probed.
                for ((candidate, _) in results) {
                    if (tlsPrefer != null) {
                        if (verifySocksTlsHandshake(vpn, candidate, tlsPrefer, 443, handshakeTimeout)) return candidate
                    } else {
                        return candidate
                    }
                }
            }
            return null
        } finally {
            // Interrupts probes still running from a timed-out batch and waits up to two seconds;
            // an interrupt during that wait is re-asserted on the calling thread.
            pool.shutdownNow()
            try {
                pool.awaitTermination(2, TimeUnit.SECONDS)
            } catch (_: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
