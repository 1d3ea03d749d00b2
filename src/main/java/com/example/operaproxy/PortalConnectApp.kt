package com.example.operaproxy

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager

class PortalConnectApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs before any activity or service starts, so they read migrated prefs.
        PrefsMigration.runIfNeeded(this)
        // Android 7+ delivers CONNECTIVITY_CHANGE only to receivers registered at run time.
        @Suppress("DEPRECATION")
        registerReceiver(WifiConnectivityReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
