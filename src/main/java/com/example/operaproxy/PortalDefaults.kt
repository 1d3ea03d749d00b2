/*
 * Holds compile-time default values for the proxy: the local listen address and port, the API
 * host, the bootstrap resolver list, the preferences name and a benchmark URL.
 */
package com.example.operaproxy

/** Значения по умолчанию. */
object PortalDefaults {
    /**
     * The port here repeats DEFAULT_BIND_PORT, so a change to one must be made to the other.
     */
    const val BIND_ADDRESS = "127.0.0.1:18080"
    const val API_ADDRESS = "api2.sec-tunnel.com"

    /**
     * One comma-joined string with no spaces that mixes https DNS-over-HTTPS endpoints with a tls
     * host and port entry.
     */
    const val BOOTSTRAP_DNS =
        "https://1.1.1.3/dns-query," +
            "https://8.8.8.8/dns-query," +
            "https://dns.google/dns-query," +
            "tls://9.9.9.9:853," +
            "https://security.cloudflare-dns.com/dns-query," +
            "https://fidelity.vm-0.com/q," +
            "https://wikimedia-dns.org/dns-query," +
            "https://dns.adguard-dns.com/dns-query," +
            "https://dns.quad9.net/dns-query," +
            "https://dns.comss.one/dns-query," +
            "https://router.comss.one/dns-query"

    const val PREFS_NAME = "OperaProxyPrefs"

    const val DEFAULT_BIND_PORT = 18080
    const val BENCHMARK_TEST_URL = "http://www.example.com/"
}
