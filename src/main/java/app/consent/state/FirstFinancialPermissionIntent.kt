/*
 * Lists the actions the consent view model handles: load the profile, toggle a condition by index,
 * and confirm.
 */
package app.consent.state

sealed interface FirstFinancialPermissionIntent {
    object LoadProfileIntent : FirstFinancialPermissionIntent
    class ToggleConditionIntent(val index: Int, val checked: Boolean) :
        FirstFinancialPermissionIntent

    object ConfirmIntent : FirstFinancialPermissionIntent
}
