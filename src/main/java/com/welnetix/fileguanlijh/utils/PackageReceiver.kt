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

    class PackageEvent(val action: String?, val packageName: String?)

    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")
        context.registerReceiver(this, filter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.invoke(PackageEvent(intent.action, intent.data?.schemeSpecificPart))
    }
}
