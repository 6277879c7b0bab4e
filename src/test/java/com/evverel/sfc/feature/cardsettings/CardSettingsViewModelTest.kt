/*
 * Builds CardSettingsViewModel from four stubbed use cases, passed in this order: feature flags,
 * card config, card activation and cached product URLs. It then checks the state after a
 * HomeIntent, which loads the card, and after an AcceptConditionsIntent, which switches the card.
 * flags(...) yields a flag set with only the given keys on. A loaded state carries the card, one
 * boolean for each option and the URLs. A failed load or a failed switch gives ErrorState.
 */
package com.evverel.sfc.feature.cardsettings

import app.card2.FunnelsProductsUrls
import app.card3.CardConfig
import app.core.FeatureKey
import com.evverel.sfc.answer
import com.evverel.sfc.card
import com.evverel.sfc.failure
import com.evverel.sfc.flags
import com.evverel.sfc.idle
import common.ActivateCardUseCase
import common.CardConfigRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Card settings: the card and its remote-config options load together; a failed switch shows the error. */
@RunWith(RobolectricTestRunner::class)
class CardSettingsViewModelTest {

    @Test
    fun loadedCardShowsTheOptionsItsFlagsEnable() {
        val card = card()
        val urls = FunnelsProductsUrls(legalDocumentationUrl = "https://portal.test/board")
        val config = answer<CardConfigRequest.Params, CardConfig>(card)
        val viewModel = CardSettingsViewModel(
            getFeatureFlagUseCase = answer(flags(FeatureKey.SFC_CARD_CONFIG_PIN_CARD, FeatureKey.SFC_CARD_CONFIG_LIBERTO)),
            getCardConfigUseCase = config,
            activateCardUseCase = failure(),
            getFunnelsProductsUrlsCachedUseCase = answer(urls),
        )

        viewModel.handleIntent(CardSettingsIntent.HomeIntent("c-1"))
        idle()

        // The card is asked for once, with the id from the HomeIntent.
        assertEquals(listOf(CardConfigRequest.Params("c-1")), config.asked)
        assertEquals(
            CardSettingsState.AcceptedState(card = card, pinCardEnabled = true, libertoEnabled = true, funnelsProductsUrls = urls),
            viewModel.state.value,
        )
    }

    @Test
    fun failedDeactivationShowsTheError() {
        val activate = failure<ActivateCardUseCase.Params, CardConfig>()
        val viewModel = CardSettingsViewModel(answer(flags()), answer(card()), activate, answer(FunnelsProductsUrls()))

        // isEnabled = false becomes the status string "disabled" in the activation params.
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent(cardId = "c-1", isEnabled = false))
        idle()

        assertEquals(listOf(ActivateCardUseCase.Params("c-1", "disabled")), activate.asked)
        assertEquals(CardSettingsState.ErrorState, viewModel.state.value)
    }

    @Test
    fun failedCardLoadShowsTheError() {
        // Flags and URLs succeed here, so the failing card load alone is what produces ErrorState.
        val viewModel = CardSettingsViewModel(answer(flags()), failure(), failure(), answer(FunnelsProductsUrls()))

        viewModel.handleIntent(CardSettingsIntent.HomeIntent("c-1"))
        idle()

        assertEquals(CardSettingsState.ErrorState, viewModel.state.value)
    }
}
