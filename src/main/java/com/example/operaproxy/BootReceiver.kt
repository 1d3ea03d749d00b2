/*
 * Runs after the device finishes booting and, only if the user turned on auto-start, launches
 * ProxyVpnService with the saved settings. It reads the settings from the "OperaProxyPrefs"
 * preferences and copies each one into an intent extra under the same key. A setting that was
 * never saved falls back to the default written here. On Android O and later the service is
 * started as a foreground service.
 */
package com.example.operaproxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other broadcast action is ignored.
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED) return
        
        val prefs = context.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
        // Auto-start is opt-in, so a missing key counts as disabled.
        if (!prefs.getBoolean("AUTO_START_BOOT", false)) return

        val serviceIntent = Intent(context, ProxyVpnService::class.java).apply {
            // The country is stored as the id of the selected radio button, not as a code.
            val countryId = prefs.getInt("COUNTRY_ID", R.id.rbAuto)
            // Any id other than rbAM or rbAS maps to "EU", and that includes the default rbAuto.
            val country = when (countryId) {
                R.id.rbAM -> "AM"
                R.id.rbAS -> "AS"
                else -> "EU"
            }
            putExtra("COUNTRY", country)
            putExtra("DNS", prefs.getString("DNS", "8.8.8.8"))
            val apps = prefs.getStringSet("APPS", emptySet())
            // When the set is null or empty, the "ALLOWED_APPS" extra is left out entirely rather
            // than sent as an empty list.
            if (!apps.isNullOrEmpty()) {
                putStringArrayListExtra("ALLOWED_APPS", ArrayList(apps))
            }
            // загрузка полного набора параметров из SharedPreferences
            putExtra("BIND_ADDRESS",
                prefs.getString("BIND_ADDRESS", "127.0.0.1:1085"))
            // Text settings whose default is an empty string are still put, so these keys are
            // always present in the intent.
            putExtra("FAKE_SNI",
                prefs.getString("FAKE_SNI", ""))
            putExtra("UPSTREAM_PROXY",
                prefs.getString("UPSTREAM_PROXY", ""))
            putExtra("UPSTREAM_PROXY_AUTO",
                prefs.getBoolean("UPSTREAM_PROXY_AUTO", true))
            putExtra("BOOTSTRAP_DNS",
                prefs.getString("BOOTSTRAP_DNS",
                    "https://1.1.1.3/dns-query,https://8.8.8.8/dns-query,https://dns.google/dns-query,"
                    + "tls://9.9.9.9:853,https://security.cloudflare-dns.com/dns-query,"
                    + "https://fidelity.vm-0.com/q,https://wikimedia-dns.org/dns-query,"
                    + "https://dns.adguard-dns.com/dns-query,https://dns.quad9.net/dns-query,"
                    + "https://dns.comss.one/dns-query,https://router.comss.one/dns-query"))
            putExtra("SOCKS_MODE",
                prefs.getBoolean("SOCKS_MODE", false))
            putExtra("PROXY_ONLY",
                prefs.getBoolean("PROXY_ONLY", false))
            // The numeric defaults (verbosity 20, DNS strategy 1, app mode 0) are passed through
            // unchanged.
            putExtra("VERBOSITY",
                prefs.getInt("VERBOSITY", 20))
            putExtra("TUN2PROXY_DNS_STRATEGY",
                prefs.getInt("TUN2PROXY_DNS_STRATEGY",
                    1))
            putExtra("TEST_URL",
                prefs.getString("TEST_URL", ""))
            putExtra("API_ADDRESS",
                prefs.getString("API_ADDRESS", ""))
            putExtra("MANUAL_CMD_MODE",
                prefs.getBoolean("MANUAL_CMD_MODE", false))
            putExtra("CUSTOM_CMD_STRING",
                prefs.getString("CUSTOM_CMD_STRING", ""))
            putExtra("PROXY_APP_MODE",
                prefs.getInt("PROXY_APP_MODE", 0))
            putExtra("KILL_SWITCH",
                prefs.getBoolean("KILL_SWITCH", false))
        }
        // From Android O a receiver may not start a background service, so the foreground variant
        // is used. The service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
}
