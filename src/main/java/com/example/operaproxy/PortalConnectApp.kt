package com.example.operaproxy

import android.app.Application

class PortalConnectApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs before any activity or service starts, so they read migrated prefs.
        PrefsMigration.runIfNeeded(this)
    }
}
