/*
 * Holds a Context and passes each permission check to isPermissionGranted.
 */
package app.permission

import android.content.Context

class PermissionChecker(
    private val context: Context
) {
    fun hasPermission(permission: String): Boolean {
        return context.isPermissionGranted(permission)
    }
}
