/*
 * The states a card screen can be in: two loading states, a loaded state, and a card deactivation
 * error. The loaded state holds an optional card config, feature flags, product URLs and up to two
 * banners.
 */
package app.card

import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card3.CardConfig

sealed interface CardScreenState {
    data object LoadingActiveState : CardScreenState
    data object LoadingState : CardScreenState
    /**
     * Every flag defaults to false and both banners to null, so a caller passes only what applies.
     */
    class CardScreenUiState(
        val cardConfig: CardConfig?,
        val isGetPinActive: Boolean = false,
        val isChangeLimitCreditActive: Boolean = false,
        val isProgramPurchasesActive: Boolean = false,
        val isChangeLimitDebitActive: Boolean = false,
        val isPostponePurchasesActive: Boolean = false,
        val isReceiptsManagementActive: Boolean = false,
        val isAnticipatePaymentActive: Boolean = false,
        val funnelsProductsUrls: FunnelsProductsUrls = FunnelsProductsUrls(),
        val financialBanner1: FinancialBanner? = null,
        val financialBanner2: FinancialBanner? = null,
    ) : CardScreenState

    data object DeactivateCardErrorState : CardScreenState
}
