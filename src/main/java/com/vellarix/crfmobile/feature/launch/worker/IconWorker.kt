/*
 * A WorkManager task that reads the target name from the input data and lists every launcher
 * activity of the app, disabled ones included. It enables the first entry that matches and
 * disables all the others, without killing the app. A missing or blank target, or no match, fails
 * before any setting changes.
 */
package com.vellarix.crfmobile.feature.launch.worker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Switches the launcher icon: enables the launcher entry (activity alias) whose name ends with the
 * "target_alias_key" input and disables the app's other launcher entries.
 */
class IconWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val target = inputData.getString("target_alias_key")?.takeIf { it.isNotBlank() } ?: return Result.failure()
        val pm = applicationContext.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(applicationContext.packageName)
        // Without MATCH_DISABLED_COMPONENTS a disabled entry would not be listed, so it could be
        // neither picked nor disabled.
        val entries = pm.queryIntentActivities(launcher, PackageManager.MATCH_DISABLED_COMPONENTS).map { it.activityInfo.name }
        // The match is exact or on a dotted suffix: target "Dark" matches "a.b.Dark" but not
        // "a.b.NoDark".
        val chosen = entries.firstOrNull { it == target || it.endsWith(".$target") } ?: return Result.failure()
        entries.forEach { name ->
            val state = if (name == chosen) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            pm.setComponentEnabledSetting(ComponentName(applicationContext.packageName, name), state, PackageManager.DONT_KILL_APP)
        }
        return Result.success()
    }
}
