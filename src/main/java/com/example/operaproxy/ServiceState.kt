package com.example.operaproxy

import android.content.Context

/** Whether ProxyVpnService runs: set by the service from its start until onDestroy. */
object ServiceState {
    @Volatile
    internal var running = false

    @Suppress("UNUSED_PARAMETER")
    fun isRunning(context: Context): Boolean = running
}
