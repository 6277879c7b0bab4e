/*
 * Checks whether activity recognition may be used and returns the on-device Fitness recording
 * client. The two methods share no state, so they can be called in any order.
 */
package app.core2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.fitness.FitnessLocal
import com.google.android.gms.fitness.LocalRecordingClient
import logging.Logger2

class ActivityRecognitionModule() {

    fun hasActivityPermission(context: Context): Boolean {
        // Before Android 10 (API 29) activity recognition is not a runtime permission, so older
        // devices skip the check, log and return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED)
        Logger2.debug("<< HealthModule", "No activity recognition permission needed")
        return true
    }


    fun getRecordingClient(context: Context): LocalRecordingClient {
        return FitnessLocal.getLocalRecordingClient(context)
    }

}
