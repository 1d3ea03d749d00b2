/*
 * Brings the saved settings in OperaProxyPrefs up to schema 20 without resetting them. runIfNeeded
 * reads the stored schema number, which is 0 when absent, and runs each step whose threshold is
 * above it in ascending order. All steps queue their changes on one editor, and one commit writes
 * them together with the new version. Each step reads the unedited prefs, so it does not see
 * values that an earlier step queued.
 */
package com.example.operaproxy

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

/**
 * Синхронизация SharedPreferences с текущей версией схемы без полного сброса настроек.
 */
object PrefsMigration {
    private const val KEY_SCHEMA = "PREFS_SCHEMA_VERSION"
    /**
     * No step uses threshold 16, so a user stored at 16 only gets steps 17 and above.
     */
    private const val SCHEMA_VERSION = 20

    fun runIfNeeded(context: Context) {
        val prefs = context.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
        val stored = prefs.getInt(KEY_SCHEMA, 0)
        // Fresh installs also store 0 and run every step, so their empty bind, API and
        // auto-upstream values get defaults here.
        if (stored >= SCHEMA_VERSION) return

        val ed = prefs.edit()
        if (stored < 11) {
            migrateTo110(prefs, ed)
        }
        if (stored < 12) {
            migrateTo112ClearHealerUpstream(prefs, ed)
        }
        if (stored < 13) {
            migrateTo113ApiSecToApi2(prefs, ed)
        }
        if (stored < 14) {
            migrateTo114UpstreamAutoDefault(prefs, ed)
        }
        if (stored < 15) {
            migrateTo115UpstreamAutoOnUpdate(prefs, ed)
        }
        if (stored < 17) {
            migrateTo117BadServerSelectionTestUrl(prefs, ed)
        }
        if (stored < 18) {
            migrateTo118ExpiredOkRuBenchmarkTestUrl(prefs, ed)
        }
        if (stored < 19) {
            migrateTo119HttpBenchmarkMitmSafe(prefs, ed)
        }
        if (stored < 20) {
            migrateTo120BenchmarkMustBeHttp200Not204(prefs, ed)
        }
        // commit writes synchronously and its result is ignored; if it fails, the version is not
        // saved and the steps run again on the next call.
        ed.putInt(KEY_SCHEMA, SCHEMA_VERSION).commit()
    }

    /**
     * Новый адрес привязки вместо пустого или старого, API на api2 вместо пустого или net-healer,
     * сброс upstream net-healer и выключение SOCKS-режима.
     */
    private fun migrateTo110(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val bind = prefs.getString("BIND_ADDRESS", null)?.trim().orEmpty()
        if (bind.isEmpty() || bind == "127.0.0.1:1085") {
            ed.putString("BIND_ADDRESS", "127.0.0.1:18080")
        }
        val api = prefs.getString("API_ADDRESS", null)?.trim().orEmpty()
        if (api.isEmpty()) {
            ed.putString("API_ADDRESS", "api2.sec-tunnel.com")
        } else if (api.lowercase().contains("net-healer")) {
            ed.putString("API_ADDRESS", "api2.sec-tunnel.com")
        }
        clearUpstreamIfNetHealer(prefs, ed)
        // The check skips the write when the flag is already false or missing, so no new key is
        // created.
        if (prefs.getBoolean("SOCKS_MODE", false)) {
            ed.putBoolean("SOCKS_MODE", false)
        }
    }

    /** Снять сохранённые upstream с net-healer. */
    private fun migrateTo112ClearHealerUpstream(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        clearUpstreamIfNetHealer(prefs, ed)
    }

    /** Перейти с api.sec-tunnel.com на api2. */
    private fun migrateTo113ApiSecToApi2(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val api = prefs.getString("API_ADDRESS", null)?.trim().orEmpty()
        if (api.isEmpty()) return
        if (extractApiHost(api) == "api.sec-tunnel.com") {
            ed.putString("API_ADDRESS", "api2.sec-tunnel.com")
        }
    }

    /** По умолчанию авто-upstream, если ключ ещё не задавали. */
    private fun migrateTo114UpstreamAutoDefault(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        // contains tells a key that was never set apart from an explicit false, so this step keeps
        // a false the user chose.
        if (!prefs.contains("UPSTREAM_PROXY_AUTO")) {
            ed.putBoolean("UPSTREAM_PROXY_AUTO", true)
        }
    }

    /**
     * При обновлении включаем авто-upstream всем.
     */
    private fun migrateTo115UpstreamAutoOnUpdate(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        // Overwrites unconditionally, including an explicit false, for anyone stored below 15.
        ed.putBoolean("UPSTREAM_PROXY_AUTO", true)
    }

    /**
     * Перейти со старого URL бенчмарка на новый.
     */
    private fun migrateTo117BadServerSelectionTestUrl(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val t = prefs.getString("TEST_URL", null)?.trim().orEmpty()
        if (t.isEmpty()) return
        if (t.contains("ajax.googleapis.com/ajax/libs/indefinite-observable", ignoreCase = true)) {
            ed.putString("TEST_URL", "http://www.example.com/")
        }
    }

    /**
     * Заменить URL бенчмарка ok.ru/favicon.ico.
     */
    private fun migrateTo118ExpiredOkRuBenchmarkTestUrl(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val t = prefs.getString("TEST_URL", null)?.trim().orEmpty()
        if (t.isEmpty()) return
        if (t.contains("ok.ru/favicon.ico", ignoreCase = true)) {
            ed.putString("TEST_URL", "http://www.example.com/")
        }
    }

    /**
     * Бенчмарк на https://example.com переводится на обычный HTTP.
     */
    private fun migrateTo119HttpBenchmarkMitmSafe(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val t = prefs.getString("TEST_URL", null)?.trim().orEmpty()
        if (t.isEmpty()) return
        val lower = t.lowercase()
        if (lower.startsWith("https://example.com")) {
            ed.putString("TEST_URL", "http://www.example.com/")
        }
    }

    /**
     * Заменить старый URL бенчмарка gstatic generate_204.
     */
    private fun migrateTo120BenchmarkMustBeHttp200Not204(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val t = prefs.getString("TEST_URL", null)?.trim().orEmpty()
        if (t.isEmpty()) return
        val lower = t.lowercase()
        // Both substrings must appear, compared in lowercase.
        if (lower.contains("connectivitycheck.gstatic.com") && lower.contains("generate_204")) {
            ed.putString("TEST_URL", "http://www.example.com/")
        }
    }

    private fun clearUpstreamIfNetHealer(prefs: SharedPreferences, ed: SharedPreferences.Editor) {
        val u = prefs.getString("UPSTREAM_PROXY", null)?.trim().orEmpty()
        // The key is set to an empty string rather than removed, so prefs.contains still reports
        // it.
        if (u.isNotEmpty() && u.lowercase().contains("net-healer")) {
            ed.putString("UPSTREAM_PROXY", "")
        }
    }
    /**
     * Without a scheme, the value is cut at the first slash and then at the first colon, so
     * API.sec-tunnel.com:443/x gives api.sec-tunnel.com. With a scheme, the host comes from
     * Uri.parse; null means no usable host.
     */
    internal fun extractApiHost(api: String): String? {
        val trimmed = api.trim()
        if (trimmed.isEmpty()) return null
        if (!trimmed.contains("://")) {
            return trimmed.substringBefore('/').substringBefore(':').lowercase()
        }
        return try {
            // A parse exception returns null, which never equals the target host, so step 13
            // leaves the value unchanged.
            Uri.parse(trimmed)?.host?.lowercase()
        } catch (_: Exception) {
            null
        }
    }
}
