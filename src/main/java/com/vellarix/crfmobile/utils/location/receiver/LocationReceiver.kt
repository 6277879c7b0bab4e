/*
 * Turns each location-providers broadcast into a yes-or-no GPS state for the callback set last.
 * setCallback has to run before a broadcast arrives, or that broadcast's state is dropped.
 */
package com.vellarix.crfmobile.utils.location.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import location.callbacks.GpsStatusCallback

/**
 * Registered for the system's location-providers change: tells the callback whether GPS is on.
 */
class LocationReceiver : BroadcastReceiver() {

    private var callback: GpsStatusCallback? = null

    fun setCallback(callback: GpsStatusCallback) {
        this.callback = callback
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Without a LocationManager from the context, the broadcast is ignored.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        callback?.onGpsStatusChanged(manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
