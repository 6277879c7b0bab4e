/*
 * Reacts to the observed lifecycle stopping: on Android 8.0 (API 26) and above, it reads the
 * remote config value APP_ICON_ACTIVE and schedules a one-time IconWorker with that value as
 * target_alias_key. Below API 26 it only logs.
 */
package app.dynamicicon

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.vellarix.crfmobile.feature.launch.worker.IconWorker
import app.remoteconfig2.RemoteConfig

class DynamicIconObserver(private val context: Context, private val remoteConfig: RemoteConfig) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val key = remoteConfig.getString("APP_ICON_ACTIVE")

            // A null or blank value schedules nothing, so the worker never starts without a target
            // key.
            if (!key.isNullOrBlank()) {
                val data = Data.Builder().putString("target_alias_key", key).build()

                val workRequest = OneTimeWorkRequest.Builder(IconWorker::class.java).setInputData(data).build()

                // The unique name with REPLACE cancels a still-pending request from an earlier
                // stop instead of queueing a second one.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("change_icon_on_background", ExistingWorkPolicy.REPLACE, workRequest)
            }
        } else {
            Log.i("DynamicIcon", "onStop: no Worker for icon as skd is lower ${Build.VERSION_CODES.O}")
        }
    }

}
