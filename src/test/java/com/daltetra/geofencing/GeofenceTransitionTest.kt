package com.daltetra.geofencing

import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.location.Geofence
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor

/**
 * A geofence transition as Play services deliver it (the registered pending intent's broadcast, with
 * the transition, the triggering geofences and location): the app's receiver reports it to the
 * backend's geofencing service, which notifies the customer.
 */
@RunWith(AndroidJUnit4::class)
class GeofenceTransitionTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun tearDown() = launch.close()

    @Test
    fun enteringAStoresGeofenceIsReportedToTheBackend() {
        val fence = Geofence.Builder().setRequestId("store-M1").setCircularRegion(40.45, -3.69, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val fenceBytes = parcel.marshall().also { parcel.recycle() }
        val delivery = Intent(launch.app, GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(fenceBytes))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply { latitude = 40.45; longitude = -3.69 })

        // A phone's id, which Robolectric's device leaves unset.
        Settings.Secure.putString(launch.app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        launch.app.sendBroadcast(delivery)

        val sent = waitFor { launch.backend.log.lastOrNull { "geofencing/fence" in it } }
        assertTrue(sent, sent.contains("\"direction\":\"enter\"") && sent.contains("\"poiId\":\"store-M1\"") && sent.contains("\"deviceId\":\"android-1\""))
        // The app's id (the one its points are asked with) and the customer's.
        assertTrue(sent, sent.contains("\"appId\":\"6178\"") && sent.contains("\"clientId\":\"client-1\""))
    }
}
