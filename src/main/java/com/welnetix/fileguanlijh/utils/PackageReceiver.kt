package com.welnetix.fileguanlijh.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Reports apps added, removed or replaced on the device, so the app list can be reloaded.
 */
class PackageReceiver : BroadcastReceiver() {
    var listener: ((PackageEvent) -> Unit)? = null
    private var registered = false

    class PackageEvent

    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")
        context.registerReceiver(this, filter)
        registered = true
    }

    /** Does nothing when not registered, so a second call (back, then destroy) is harmless. */
    fun unregister(context: Context) {
        if (!registered) return
        registered = false
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.invoke(PackageEvent())
    }
}
