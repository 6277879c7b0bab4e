/*
 * Retry and cancel callbacks, separate from the login view hierarchy.
 */
package login.view.contract

interface ActionCallbacks {
    fun onRetryClicked()
    fun onCancelClicked()
}
