/*
 * Starts the VPN service automatically when a connectivity broadcast shows the default network is
 * Wi-Fi. onReceive runs a chain of early returns: the action check, the AUTO_WIFI flag, a running
 * check through ServiceState, VPN consent, the Wi-Fi transport check and an optional SSID match.
 * Only when every check passes does it copy the saved settings into Intent extras and start
 * ProxyVpnService. All settings come from the "OperaProxyPrefs" SharedPreferences file and are
 * read again on each broadcast.
 */
package com.example.operaproxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.net.wifi.WifiManager
import android.os.Build

class WifiConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        @Suppress("DEPRECATION")
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }

        val prefs = context.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
        val autoWifiEnabled = prefs.getBoolean("AUTO_WIFI", false)

        if (!autoWifiEnabled) {
            return
        }

        // Returning here keeps the receiver from starting the service a second time while it
        // already runs.
        if (ServiceState.isRunning(context)) {
            return
        }

        // prepare returns a non-null Intent while the user has not granted VPN consent; a receiver
        // cannot show that dialog, so the auto start is dropped.
        if (VpnService.prepare(context) != null) {
            return
        }

        // 1. Varsayılan ağ gerçekten Wi-Fi mi? (Ethernet, mobil veri,
        //    bluetooth tethering vb. bu dala girmez).
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        val activeNetwork = cm.activeNetwork ?: return
        val caps = cm.getNetworkCapabilities(activeNetwork) ?: return
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return
        }

        // 2. Belirli bir SSID istenmişse, bağlı Wi-Fi'nin SSID'ını doğrula.
        //    VPN yalnızca SSID eşleşirse başlatılır.
        val requiredSsid = prefs.getString("AUTO_WIFI_SSID", "")?.trim().orEmpty()
        // Because of the trim, a blank or whitespace-only preference counts as empty, and then any
        // Wi-Fi network qualifies.
        if (requiredSsid.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+: SSID burada okunmuyor, bu yüzden SSID isteniyorsa
                // Q+ cihazlarda otomatik başlatmayı atla.
                return
            }
            try {
                @Suppress("DEPRECATION")
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                    as? WifiManager ?: return
                @Suppress("DEPRECATION")
                val currentSsid = wifiManager.connectionInfo?.ssid ?: return
                // SSID'ı saran çift tırnakları (") kaldır.
                val normalized = currentSsid.trim('"')
                if (normalized != requiredSsid) {
                    return
                }
            } catch (_: Exception) {
                // Any exception thrown while reading Wi-Fi info cancels the auto start instead of
                // escaping from onReceive.
                return
            }
        }

        // 3. Tüm koşullar sağlandı: VPN servisini kayıtlı tercihlerle başlat.
        val serviceIntent = Intent(context, ProxyVpnService::class.java).apply {
            // The saved radio-button id is mapped to a region code; the rbAuto default and any
            // other unmatched id both fall to "EU".
            putExtra("COUNTRY", when (prefs.getInt("COUNTRY_ID", R.id.rbAuto)) {
                R.id.rbAS -> "AS"
                R.id.rbAM -> "AM"
                else -> "EU"
            })
            putExtra("DNS", prefs.getString("DNS", "8.8.8.8"))
            prefs.getStringSet("APPS", emptySet())?.let {
                // An empty set adds no extra at all, so the service sees ALLOWED_APPS as absent
                // rather than as an empty list.
                if (it.isNotEmpty()) {
                    putStringArrayListExtra("ALLOWED_APPS", ArrayList(it))
                }
            }
            putExtra("BIND_ADDRESS", prefs.getString("BIND_ADDRESS", "127.0.0.1:1085"))
            putExtra("FAKE_SNI", prefs.getString("FAKE_SNI", ""))
            putExtra("UPSTREAM_PROXY", prefs.getString("UPSTREAM_PROXY", ""))
            putExtra("UPSTREAM_PROXY_AUTO", prefs.getBoolean("UPSTREAM_PROXY_AUTO", true))
            putExtra("BOOTSTRAP_DNS", prefs.getString("BOOTSTRAP_DNS", "https://1.1.1.3/dns-query,https://8.8.8.8/dns-query,https://dns.google/dns-query,tls://9.9.9.9:853,https://security.cloudflare-dns.com/dns-query,https://fidelity.vm-0.com/q,https://wikimedia-dns.org/dns-query,https://dns.adguard-dns.com/dns-query,https://dns.quad9.net/dns-query,https://dns.comss.one/dns-query,https://router.comss.one/dns-query"))
            putExtra("SOCKS_MODE", prefs.getBoolean("SOCKS_MODE", false))
            putExtra("PROXY_ONLY", prefs.getBoolean("PROXY_ONLY", false))
            putExtra("VERBOSITY", prefs.getInt("VERBOSITY", 20))
            putExtra("TUN2PROXY_DNS_STRATEGY", prefs.getInt("TUN2PROXY_DNS_STRATEGY", 1))
            putExtra("TEST_URL", prefs.getString("TEST_URL", ""))
            putExtra("API_ADDRESS", prefs.getString("API_ADDRESS", ""))
            putExtra("MANUAL_CMD_MODE", prefs.getBoolean("MANUAL_CMD_MODE", false))
            putExtra("CUSTOM_CMD_STRING", prefs.getString("CUSTOM_CMD_STRING", ""))
            putExtra("PROXY_APP_MODE", prefs.getInt("PROXY_APP_MODE", 0))
            putExtra("KILL_SWITCH", prefs.getBoolean("KILL_SWITCH", false))
        }

        // From Android O on, startForegroundService is used, and the started service must then
        // call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
}
