/*
 * Carries the purchase data that the view model needs to build the financing page request.
 */
package app.financing

sealed interface FinancingWebViewIntent {
    class LoadPurchaseIntent(
        val url: String,
        val uSfc: String,
        val purchaseId: String,
        val purchaseDate: String,
        val purchaseAmount: Float
    ): FinancingWebViewIntent
}
