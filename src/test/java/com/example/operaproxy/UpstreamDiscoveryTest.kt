/*
 * Exercises upstream proxy discovery against local servers. An HTTPS server answers the API and
 * serves proxy lists. Real SOCKS5 servers relay traffic, and a SOCKS5 listener accepts a connect
 * and then closes. Every server is added to running and closed after each test. The checks cover
 * direct API reachability, reuse of the saved upstream, picking from a fetched list, list fetching
 * and parsing, probe limits and loops, and region failover.
 */
package com.example.operaproxy

import android.content.Context
import android.os.Looper
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import javax.net.ServerSocketFactory
import kotlin.concurrent.thread
import org.bbottema.javasocksproxyserver.SocksServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.HttpsStandIn

/** Upstream discovery against the stand-ins: stubs/servers' HTTPS server and SOCKS5 servers on loopback. */
@RunWith(RobolectricTestRunner::class)
class UpstreamDiscoveryTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
    private val service = Robolectric.setupService(ProxyVpnService::class.java)
    /**
     * Closed in order after each test by stopStandIns.
     */
    private val running = mutableListOf<AutoCloseable>()

    @After
    fun stopStandIns() = running.forEach { it.close() }

    /**
     * A port that was free a moment ago; nothing listens on it afterwards, so it serves as a dead
     * proxy.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    private fun httpsStandIn() = HttpsStandIn(System.getProperty("javax.net.ssl.trustStore"), "changeit").also { running += it }

    /**
     * Binds to loopback whatever interface is requested, keeping the SOCKS servers off other
     * networks.
     */
    private object Loopback : ServerSocketFactory() {
        override fun createServerSocket(port: Int) = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        override fun createServerSocket(port: Int, backlog: Int) = ServerSocket(port, backlog, InetAddress.getLoopbackAddress())
        override fun createServerSocket(port: Int, backlog: Int, ifAddress: InetAddress?) =
            ServerSocket(port, backlog, InetAddress.getLoopbackAddress())
    }

    private fun socksProxy(): String {
        val port = freePort()
        val server = SocksServer(port).setFactory(Loopback)
        server.start()
        running += AutoCloseable { server.stop() }
        // Waits until the server accepts, since start() returns before it listens.
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) Thread.sleep(20)
        return "socks5://127.0.0.1:$port"
    }

    /**
     * Answers the SOCKS5 connect with success, then closes: reachable over TCP, never through TLS.
     * Each requested destination goes into [requested], a name as the client sent it.
     */
    private fun socksWithoutTunnel(requested: MutableList<String> = mutableListOf()): String {
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { running += it }
        thread(isDaemon = true) {
            while (!server.isClosed) runCatching {
                server.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    // The greeting's second byte is the count of auth methods, which are read and
                    // ignored.
                    input.readNBytes(input.readNBytes(2)[1].toInt())
                    // Chooses no authentication.
                    s.getOutputStream().write(byteArrayOf(5, 0))
                    // A name (address type 3) as sent, else an IPv4 address.
                    val host = if (input.readNBytes(4)[3].toInt() == 3) String(input.readNBytes(input.read()))
                    else InetAddress.getByAddress(input.readNBytes(4)).hostAddress
                    requested += "$host:${input.readUnsignedShort()}"
                    // Reports success with an all-zero bound address, then use closes the socket,
                    // so a later TLS handshake fails.
                    s.getOutputStream().write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
                }
            }
        }
        return "socks5://127.0.0.1:${server.localPort}"
    }

    /**
     * Fixed 1000 timeout and no progress callback; relay null means no TLS check through the
     * proxy.
     */
    private fun pick(bind: String, lines: List<String>, maxProbe: Int, relay: String?, isLoop: (String, String) -> Boolean = { _, _ -> false }) =
        UpstreamProxyAutoPicker.pickFirstReachable(service, bind, lines, maxProbe, 1000, isLoop, null, relay)

    @Test
    fun canReachApiDirectOnlyWhileApiAnswers() {
        // No HTTPS server is running yet, so the probe fails.
        assertFalse(ProxyUpstreamBootstrap.canReachApiDirect(service, 2000))
        httpsStandIn()
        assertTrue(ProxyUpstreamBootstrap.canReachApiDirect(service, 2000))
    }

    @Test
    fun savedUpstreamIsReusedOnlyWhileItReachesTheApi() {
        httpsStandIn()
        val bind = "127.0.0.1:18080"
        // Nothing is saved yet, so there is nothing to reuse.
        assertNull(ProxyUpstreamBootstrap.tryReuseSavedUpstreamIfValid(service, bind))
        val proxy = socksProxy()
        prefs.edit().putString("UPSTREAM_PROXY", proxy).commit()
        assertEquals(proxy, ProxyUpstreamBootstrap.tryReuseSavedUpstreamIfValid(service, bind))
        // A saved proxy at the bind address counts as a loop and is not reused.
        assertNull(ProxyUpstreamBootstrap.tryReuseSavedUpstreamIfValid(service, proxy.removePrefix("socks5://")))
        // The saved proxy now points at a port where nothing listens.
        prefs.edit().putString("UPSTREAM_PROXY", "socks5://127.0.0.1:${freePort()}").commit()
        assertNull(ProxyUpstreamBootstrap.tryReuseSavedUpstreamIfValid(service, bind))
    }

    @Test
    fun resolveBlockingPicksWorkingProxyFromListAndStoresIt() {
        val https = httpsStandIn()
        val loop = socksProxy().removePrefix("socks5://")
        val working = setOf(socksProxy(), socksProxy())
        val dead = "127.0.0.1:${freePort()}"
        // The list mixes a comment, a blank line, a dead port, the bind address, and two working
        // proxies.
        https.serveList("cdn.jsdelivr.net", "# SOCKS5\n\n$dead\n$loop\n" + working.joinToString("\n") { it.removePrefix("socks5://") })
        val picked = ProxyUpstreamBootstrap.resolveBlocking(service, loop)
        assertTrue(picked, picked in working)
        // The pick is stored through the main looper, so it is idled before the read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(picked, prefs.getString("UPSTREAM_PROXY", null))

        prefs.edit().remove("UPSTREAM_PROXY").commit()
        https.serveList("cdn.jsdelivr.net", "")
        // An empty list yields an empty string and stores nothing.
        assertEquals("", ProxyUpstreamBootstrap.resolveBlocking(service, loop))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prefs.getString("UPSTREAM_PROXY", null))
    }

    @Test
    fun listFallsBackToSecondHostAndCapsLinesRead() {
        val https = httpsStandIn()
        https.serveList("raw.githubusercontent.com", "10.1.1.1:1080\n")
        // Only the second host serves a list, so its entry is used.
        assertEquals(listOf("10.1.1.1:1080"), FreeSocks5ProxyListFetcher.fetchLinesAll())
        https.serveList("cdn.jsdelivr.net", "# none today\n\n   \n")
        // A first host with only comments and blank lines still falls back to the second.
        assertEquals(listOf("10.1.1.1:1080"), FreeSocks5ProxyListFetcher.fetchLinesAll())
        https.serveList("cdn.jsdelivr.net", "#\n".repeat(7_999) + "10.2.2.2:1080\n10.3.3.3:1080\n")
        // 7,999 comment lines plus one entry make 8,000 lines read; the line after that is
        // dropped.
        assertEquals(listOf("10.2.2.2:1080"), FreeSocks5ProxyListFetcher.fetchLinesAll())
    }

    @Test
    fun proxyLinesAreNormalizedOrRejected() {
        assertEquals("SOCKS5h://user:pass@[::1]:0", UpstreamProxyAutoPicker.normalizeToSocks5Url("  SOCKS5h://user:pass@[::1]:0 "))
        assertEquals("socks5://proxy.example:1080", UpstreamProxyAutoPicker.normalizeToSocks5Url("proxy.example:1080"))
        // Rejected: port 0 or above 65535, bare IPv6 with or without brackets, credentials without
        // a scheme, comments, and blanks.
        for (bad in listOf("proxy.example:0", "proxy.example:99999", "[::1]:1080", "::1:1080", "user:pass@proxy.example:1080", "# x", " ")) {
            assertNull(bad, UpstreamProxyAutoPicker.normalizeToSocks5Url(bad))
        }
        // The host comes back lowercased; a URL without a port gives null.
        assertEquals("proxy.example" to 1080, UpstreamProxyAutoPicker.hostPortFromProxyUrl("socks5://Proxy.Example:1080"))
        assertNull(UpstreamProxyAutoPicker.hostPortFromProxyUrl("socks5://proxy.example"))
    }

    @Test
    fun pickFirstReachableKeepsToMaxProbeSkipsLoopsAndPrefersTls() {
        val progress = mutableListOf<Pair<Int, Int>>()
        val dead = List(4) { "127.0.0.1:${freePort()}" }
        // With maxProbe 2 only two of the four dead proxies are probed. Progress arrives once, as
        // 2 done of 2.
        assertNull(UpstreamProxyAutoPicker.pickFirstReachable(service, "127.0.0.1:1", dead, 2, 1000, { _, _ -> false },
            { done, total -> progress += done to total }))
        assertEquals(listOf(2 to 2), progress)

        val working = socksProxy()
        val loops = List(3) { "socks5://127.0.0.1:${freePort()}" }
        // Loops are skipped without using up the single probe, so the working proxy is still
        // reached.
        assertEquals(working, pick("127.0.0.1:1", loops + working, 1, null) { _, u -> u in loops })

        httpsStandIn()
        val noTunnel = socksWithoutTunnel()
        // Without a relay host, a SOCKS connect reply is enough; with one, TLS through the proxy
        // must work.
        assertEquals(noTunnel, pick("127.0.0.1:1", listOf(noTunnel), 5, null))
        assertNull(pick("127.0.0.1:1", listOf(noTunnel), 5, "api2.sec-tunnel.com"))
        assertEquals(working, pick("127.0.0.1:1", listOf(noTunnel, working), 5, "api2.sec-tunnel.com"))
    }

    @Test
    fun relayHostIsResolvedByTheProxyNotTheDevice() {
        val requested = Collections.synchronizedList(mutableListOf<String>())
        assertNull(pick("127.0.0.1:1", listOf(socksWithoutTunnel(requested)), 5, "api2.sec-tunnel.com"))
        // The relay name reaches the proxy as a name on port 443, once per attempt, two times
        // here.
        assertEquals(listOf("api2.sec-tunnel.com:443", "api2.sec-tunnel.com:443"), requested)
    }

    @Test
    fun regionsFailOverInFixedOrder() {
        // Regions are handed out in the order EU, AS, AM, skipping those tried; null once all
        // three are tried.
        assertEquals("EU", RegionFailover.nextUntriedRegion(emptySet()))
        assertEquals("AS", RegionFailover.nextUntriedRegion(setOf("EU")))
        assertEquals("AM", RegionFailover.nextUntriedRegion(setOf("AS", "EU")))
        assertNull(RegionFailover.nextUntriedRegion(setOf("EU", "AS", "AM")))
    }
}
