/*
 * Turns one geofencing broadcast into a separate GeofenceManager request for each geofence it
 * reports, tagged with the transition and the location that triggered it.
 */
package com.daltetra.geofencing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.GeofenceManager
import app.lifecycle.TransitionAction
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

/** Receives the geofence transitions registered by GeofenceManager and reports each one to the backend. */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) return
        // Only enter and exit have an action; any other transition type ends the broadcast with
        // nothing sent.
        val action = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> TransitionAction.ENTER
            Geofence.GEOFENCE_TRANSITION_EXIT -> TransitionAction.EXIT
            else -> return
        }
        // Every request carries the triggering fix, so an event without one is dropped whole.
        val location = event.triggeringLocation ?: return
        val manager = GeofenceManager(context)
        // A new manager is built for each broadcast, and each geofence is sent separately under
        // its own requestId.
        event.triggeringGeofences?.forEach { manager.sendGeofenceRequest(action, it.requestId, location) }
    }
}
