/*
 * Saves an upstream proxy string received in an explicit broadcast under UPSTREAM_PROXY in the
 * OperaProxyPrefs preferences; buildIntent creates the matching intent.
 */
package com.example.operaproxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Stores the upstream proxy passed in the intent extra into local preferences.
 */
class UpstreamProxyPrefsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val upstream = intent?.getStringExtra(EXTRA_UPSTREAM)?.trim().orEmpty()
        // Missing or whitespace-only values leave the stored setting untouched; commit writes
        // synchronously before onReceive returns.
        if (upstream.isEmpty()) return
        context.getSharedPreferences("OperaProxyPrefs", Context.MODE_PRIVATE)
            .edit()
            .putString("UPSTREAM_PROXY", upstream)
            .commit()
    }

    companion object {
        const val EXTRA_UPSTREAM: String = "upstream"

        fun buildIntent(context: Context, upstream: String): Intent =
            Intent(context, UpstreamProxyPrefsReceiver::class.java)
                .putExtra(EXTRA_UPSTREAM, upstream)
    }
}
