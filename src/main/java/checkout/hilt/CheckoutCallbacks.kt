/*
 * Callbacks for checkout payment errors, retries and cancellation.
 */
package checkout.hilt

interface CheckoutCallbacks {
    fun onPaymentError(errorCode: String)
    fun onRetry()
    fun onCancel()
}
