/*
 * Pairs a SelnoraStatus card type with amount and availability text, both defaulting to empty.
 */
package app.home5

import app.balance.SelnoraStatus

data class HomeSavingsUiModel(
    val cardType: SelnoraStatus,
    val amount: String = "",
    val availableUntil: String = ""
)
