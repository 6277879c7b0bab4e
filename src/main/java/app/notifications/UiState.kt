/*
 * Immutable screen state that starts out loading, with an empty amount input and the button
 * enabled; as a data class, its equality and copy cover all nine fields.
 */
package app.notifications

data class UiState(
    val loading: Boolean = true,
    val alertSuccess: Boolean = false,
    val amountPurchases: Boolean = false,
    val inputAmountPurchases: String = "",
    val errorInputAmountPurchases: Boolean = false,
    val foreignPurchases: Boolean = false,
    val onlinePurchases: Boolean = false,
    val withdrawal: Boolean = false,
    val buttonEnabled: Boolean = true
)
