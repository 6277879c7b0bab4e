/*
 * Drives the card settings screen through intents. A HomeIntent loads the card and shows it at
 * once, then fetches feature flags and product URLs and emits the accepted state again with them.
 * An AcceptConditionsIntent sends an enabled or disabled status to activate the card and shows the
 * returned card. Each step runs in its own coroutine on viewModelScope, and later steps read
 * private fields that earlier ones set. A failed card load or activation moves the screen to
 * ErrorState.
 */
package com.evverel.sfc.feature.cardsettings

import androidx.lifecycle.viewModelScope
import common.ActivateCardUseCase
import shared.BaseViewModel3 as BaseViewModel
import app.card3.CardConfig as Card
import common.CardConfigRequest
import app.core.FeatureKey as FeatureFlag
import app.core.FeatureFlags
import app.card2.FunnelsProductsUrls
import common.UseCase
import app.convert.orFalse
import kotlinx.coroutines.launch

/**
 * The screen starts as AcceptedState with a null card before any intent arrives.
 */
class CardSettingsViewModel(
    private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>,
    private val getCardConfigUseCase: UseCase<CardConfigRequest.Params, Card>,
    private val activateCardUseCase: UseCase<ActivateCardUseCase.Params, Card>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>,
) : BaseViewModel<CardSettingsIntent, CardSettingsState>(
    initialState = CardSettingsState.AcceptedState(card = null)
) {

    /**
     * Set only by a successful load; activation passes its returned card straight to updateCard
     * and leaves this field as it was.
     */
    private var card: Card? = null
    /**
     * These flags stay false until a flag fetch succeeds, so updateCard run before that shows
     * every toggle as false.
     */
    private var pinCardEnabled = false
    private var creditLimitEnabled = false
    private var programPurchaseEnabled = false
    private var debitLimitEnabled = false
    private var postponePurchaseEnabled = false
    private var basculeEnabled = false
    private var libertoEnabled = false
    /**
     * Holds an empty FunnelsProductsUrls until the fetch in applyFeatureFlags completes;
     * updateCard reads this field.
     */
    private var productsUrls = FunnelsProductsUrls()

    override fun handleIntent(intent: CardSettingsIntent) {
        // Any other intent type is ignored.
        when (intent) {
            is CardSettingsIntent.HomeIntent -> loadCardConfig(intent)
            is CardSettingsIntent.AcceptConditionsIntent -> activateCard(intent)
            else -> return
        }
    }

    private fun loadCardConfig(intent: CardSettingsIntent.HomeIntent) = viewModelScope.launch {

        setState(CardSettingsState.LoadingState)

        // The use case returns a Result, so only one of the two callbacks below runs.
        val cardFlow = getCardConfigUseCase(CardConfigRequest.Params(intent.cardId))

        cardFlow.onSuccess {
            onCardLoaded(it)
        }
        // A load failure is logged and moves the screen to ErrorState.
        cardFlow.onFailure {
            logError(it)
            showError(it)
        }
    }

    private fun onCardLoaded(card: Card) = viewModelScope.launch {
        // The card is stored before the flag fetch because applyFeatureFlags builds its state from
        // this field, not from a parameter.
        this@CardSettingsViewModel.card = card
        setState(CardSettingsState.AcceptedState(card = card))

        val flagFlow: Result<FeatureFlags> = getFeatureFlagUseCase(Unit)
        // On a failed flag fetch nothing more happens: the state set above remains and no URLs are
        // fetched.
        flagFlow.onSuccess {
            applyFeatureFlags(it)
        }
    }

    private fun applyFeatureFlags(flags: FeatureFlags) {
        pinCardEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_PIN_CARD].orFalse()
        creditLimitEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_CREDIT_LIMIT].orFalse()
        programPurchaseEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_PROGRAM_PURCHASE].orFalse()
        debitLimitEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_DEBIT_LIMIT].orFalse()
        postponePurchaseEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_POSTPONE_PURCHASE].orFalse()
        basculeEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_BASCULE].orFalse()
        libertoEnabled = flags[FeatureFlag.SFC_CARD_CONFIG_LIBERTO].orFalse()

        // The URL fetch runs in a new coroutine, so the flag fields above are already set when its
        // state is built.
        viewModelScope.launch {
            val funnelsProductsUrls: Result<FunnelsProductsUrls> = getFunnelsProductsUrlsCachedUseCase(Unit)
            val finalUrls =
                if (funnelsProductsUrls.isSuccess) {
                    funnelsProductsUrls.getOrDefault(FunnelsProductsUrls())
                } else { FunnelsProductsUrls() }
            productsUrls = finalUrls

            setState(
                CardSettingsState.AcceptedState(
                    card = card,
                    pinCardEnabled = pinCardEnabled,
                    creditLimitEnabled = creditLimitEnabled,
                    programPurchaseEnabled = programPurchaseEnabled,
                    debitLimitEnabled = debitLimitEnabled,
                    postponePurchaseEnabled = postponePurchaseEnabled,
                    basculeEnabled = basculeEnabled,
                    libertoEnabled = libertoEnabled,
                    funnelsProductsUrls = finalUrls
                )
            )
        }
    }

    private fun activateCard(intent: CardSettingsIntent.AcceptConditionsIntent) =
        viewModelScope.launch {
            setState(CardSettingsState.ActivatingState)

            // For example, isEnabled true sends "enabled" and false sends "disabled".
            val status = if (intent.isEnabled) "enabled" else "disabled"
            val flagFlow: Result<Card> = activateCardUseCase(
                ActivateCardUseCase.Params(
                    cardId = intent.cardId,
                    data = status
                )
            )

            flagFlow.onSuccess {
                // On success the returned card is shown with the stored flags and URLs.
                updateCard(it)
            }
            flagFlow.onFailure {
                showError(it)
            }
        }

    private fun updateCard(card: Card) = viewModelScope.launch {
        // The URLs from the earlier load are reused, so activation keeps the fetched ones.
        setState(
            CardSettingsState.AcceptedState(
                card = card,
                pinCardEnabled = pinCardEnabled,
                creditLimitEnabled = creditLimitEnabled,
                programPurchaseEnabled = programPurchaseEnabled,
                debitLimitEnabled = debitLimitEnabled,
                postponePurchaseEnabled = postponePurchaseEnabled,
                basculeEnabled = basculeEnabled,
                libertoEnabled = libertoEnabled,
                funnelsProductsUrls = productsUrls
            )
        )
    }

    /**
     * The throwable is not read; every call sets the same ErrorState.
     */
    private fun showError(it: Throwable) = viewModelScope.launch {
        setState(CardSettingsState.ErrorState)
    }

    // Only logs; the caller surfaces a card config failure through showError.
    private fun logError(it: Throwable) = viewModelScope.launch {
    }
}
