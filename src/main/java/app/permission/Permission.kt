/*
 * Adds a Context extension that reports whether the app currently holds a given permission.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Checks whether a specific permission is granted.
 */
fun Context.isPermissionGranted(
    permission: String
): Boolean {
    // Any result other than PERMISSION_GRANTED yields false.
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
