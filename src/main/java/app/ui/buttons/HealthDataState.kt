/*
 * An immutable snapshot of the permission screen, where empty strings and false flags stand until
 * preferences or callbacks fill them.
 */
package app.ui.buttons

data class HealthDataState(
    val healthPermissionTitle: String = "",
    val healthPermissionText: String = "",
    val healthPermissionDiscardText: String = "",
    val healthPermissionImage: String = "",
    val isSignedIn: Boolean = false,
    val activityPermissionGranted: Boolean = false,
    val locationPermissionGranted: Boolean = false
)
