/*
 * Defines the screen states for a list of movement records as a sealed set: loading, a pending
 * intent, a filled list, and two empty variants, so a Kotlin `when` over them can be exhaustive.
 */
package app.ui.quota

import app.card2.Card as Card2
import app.card2.CreditType
import app.card2.Filter as Filter2
import app.card2.FinancialBanner
import app.card2.LineOfCredit
import app.card2.MovementRecord
import app.card2.ProgrammingPurchases

sealed interface MovementItemsState {
    data object LoadingState : MovementItemsState
    /**
     * A plain class rather than a data class, so two instances holding the same intent are equal
     * only by identity.
     */
    class CurrentIntentState(val currentIntent: MovementIntent) : MovementItemsState
    /**
     * Only `loadMore`, `cardPosition`, `url`, `cards` and both banners have defaults; every other
     * field must be passed.
     */
    data class RenderMovementItemsState(
        val movementItems: List<MovementRecord>,
        val filters: Filter2?,
        val loadMore: Boolean = false,
        val cardPosition: Int = 0,
        val url: String = "",
        val cards: List<Card2> = emptyList(),
        val lineOfCredit: LineOfCredit?,
        val lineType: CreditType,
        val isDeferredFlagAllowedEnabledState: Boolean,
        val programmingPurchases: ProgrammingPurchases?,
        val putOffShoppingUrl: String,
        val firstFinancialBanner: FinancialBanner? = null,
        val secondFinancialBanner: FinancialBanner? = null
    ) : MovementItemsState

    /**
     * Has the same fields as `SearchEmptyMovementItemsState`, so only the type tells the two
     * states apart.
     */
    data class EmptyMovementItemsState(
        val cards: List<Card2>,
        val filters: Filter2?,
        val lineOfCredit: LineOfCredit?,
        val lineType: CreditType,
        val putOffShoppingUrl: String
    ) : MovementItemsState
    data class SearchEmptyMovementItemsState(
        val cards: List<Card2>,
        val filters: Filter2?,
        val lineOfCredit: LineOfCredit?,
        val lineType: CreditType,
        val putOffShoppingUrl: String
    ) : MovementItemsState
}
