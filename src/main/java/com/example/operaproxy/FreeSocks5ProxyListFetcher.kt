/*
 * Downloads a public plain-text list of SOCKS5 proxies over HTTPS and returns its lines, trimmed,
 * without blank or "#" lines. fetchFromUrl does the download and filtering. fetchLines points it
 * at the CDN URL, and fetchLinesAll retries the direct URL when that returns nothing. Every
 * failure (non-200 status, timeout, I/O error) yields an empty list rather than an exception. The
 * calls block on the network.
 */
package com.example.operaproxy

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

object FreeSocks5ProxyListFetcher {
    // jsdelivr + запасной raw.
    private const val LIST_URL =
        "https://cdn.jsdelivr.net/gh/proxifly/free-proxy-list@main/proxies/protocols/socks5/data.txt"
    private const val LIST_URL_DIRECT =
        "https://raw.githubusercontent.com/proxifly/free-proxy-list/main/proxies/protocols/socks5/data.txt"

    private const val CONNECT_MS = 10_000
    private const val READ_MS = 18_000
    /**
     * Caps lines read, including blank and comment lines, so at most 8,000 entries come back and
     * the rest of the stream is ignored.
     */
    private const val MAX_LINES = 8_000

    /** Список SOCKS5 через jsdelivr; пустые строки и комментарии `#` пропускаются. */
    fun fetchLines(): List<String> {
        return fetchFromUrl(LIST_URL)
    }

    private fun fetchFromUrl(listUrl: String): List<String> = try {
        // The cast assumes an https URL. Anything else throws, and the outer catch turns that into
        // an empty result.
        val conn = URL(listUrl).openConnection() as HttpsURLConnection
        conn.connectTimeout = CONNECT_MS
        conn.readTimeout = READ_MS
        conn.requestMethod = "GET"
        conn.useCaches = false
        conn.instanceFollowRedirects = true
        conn.setRequestProperty("User-Agent", "PortalConnect/1.1")
        // Redirects are followed, so this checks the status of the final response.
        if (conn.responseCode != 200) {
            conn.disconnect()
            emptyList()
        } else {
            try {
                conn.inputStream.use { input ->
                    BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { reader ->
                        buildList {
                            var n = 0
                            while (n < MAX_LINES) {
                                val line = reader.readLine() ?: break
                                // Counting happens before the skip, so comment lines also use up
                                // the cap.
                                n++
                                val t = line.trim()
                                if (t.isEmpty() || t.startsWith("#")) continue
                                add(t)
                            }
                        }
                    }
                }
            } finally {
                // The disconnect runs even if reading throws. The exception then reaches the outer
                // catch.
                conn.disconnect()
            }
        }
    } catch (_: Exception) {
        emptyList()
    }

    /** Основной jsdelivr, при пустом результате — raw.githubusercontent. */
    fun fetchLinesAll(): List<String> = try {
        val primary = fetchLines()
        // The fallback triggers on any empty result, including a reachable CDN list that holds
        // only comments.
        if (primary.isNotEmpty()) primary else fetchFromUrl(LIST_URL_DIRECT)
    } catch (_: Exception) {
        emptyList()
    }
}
