package com.vellarix.crfmobile.feature.launch.worker

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Switches the launcher icon while the app is in the background: enables the launcher alias named
 * by the "target_alias_key" input and disables the other aliases of the same activity.
 */
class IconWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val key = inputData.getString("target_alias_key") ?: return Result.failure()
        val packageName = applicationContext.packageName
        val target = if (key.contains('.')) key else "$packageName.$key"
        val packageManager = applicationContext.packageManager
        val aliases = packageManager
            .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_DISABLED_COMPONENTS)
            .activities.orEmpty()
            .filter { it.targetActivity != null }
        val targetAlias = aliases.firstOrNull { it.name == target }
        if (targetAlias == null) {
            Log.i("DynamicIcon", "doWork: no launcher alias $target")
            return Result.failure()
        }
        packageManager.setComponentEnabledSetting(
            ComponentName(packageName, target),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        aliases.filter { it.name != target && it.targetActivity == targetAlias.targetActivity }.forEach {
            packageManager.setComponentEnabledSetting(
                ComponentName(packageName, it.name),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        return Result.success()
    }
}
