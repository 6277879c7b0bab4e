/*
 * Drives a card payment-method change screen: handleIntent routes each intent to a handler that
 * loads the card's current settings, records the chosen payment term and card kind, or submits
 * them. paymentType and cardBrand are shared fields, filled first from the loaded config and then
 * overwritten by selections, so a submit sends whatever was set last. Analytics mark the start,
 * the first non-silent selection, completion and error, and all results reach the UI through
 * setState.
 */
package com.evverel.sfc.feature.changepaymentmethod

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker as AnalyticsManager
import app.payment.changePaymentCompleteEvent
import app.payment.changePaymentErrorEvent
import app.payment.changePaymentProgressEvent
import app.payment.changePaymentStartEvent
import shared.BaseViewModel3
import app.card3.CardConfig as Card
import common.UseCase
import kotlinx.coroutines.launch

@Suppress("UNUSED_PARAMETER")
class ChangePaymentMethodViewModel(
    private val analyticsManager: AnalyticsManager,
    private val getCardConfigUseCase: UseCase<CardConfigRequest, Card>,
    private val changePaymentMethodUseCase: UseCase<ChangePaymentMethodRequest, Unit>
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(CardSettingsState.Loaded) {

    /**
     * Read by trackCancel to rebuild AcceptedState after a failed submit.
     */
    private var lastIntent: CardSettingsIntent? = null
    /**
     * Keeps its default until a config load or a term selection sets it.
     */
    private var paymentType: String = ""
    private var cardBrand: String = ""

    // Only the first selection made by the user is tracked
    private var trackingPending = true

    override fun handleIntent(intent: CardSettingsIntent) {
        // Stored before dispatch, so every intent replaces it, the submit intent included.
        lastIntent = intent

        when (intent) {
            is CardSettingsIntent.HomeIntent -> loadCardConfig(intent)
            is CardSettingsIntent.RefreshExtracts -> handlePaymentTerm(intent)
            is CardSettingsIntent.OpenExtract -> handlePaymentType(intent)
            is CardSettingsIntent.ClearExtracts -> handleCardSelected(intent)
            is CardSettingsIntent.AcceptConditionsIntent -> submitPayment(intent)
        }
    }

    private fun loadCardConfig(
        intent: CardSettingsIntent.HomeIntent
    ) {
        analyticsManager.dispatch(changePaymentStartEvent())

        viewModelScope.launch {
            // On failure the state becomes AcceptedState wrapping this HomeIntent.
            getCardConfigUseCase(CardConfigRequest(intent.cardId))
                .onSuccess { applyCardConfig(it) }
                .onFailure { println(it); setState(CardSettingsState.AcceptedState(intent)) }
        }
    }

    private fun applyCardConfig(
        card: Card
    ) {
        paymentType = card.debitLinePaymentMethod
        cardBrand = card.outsidePaymentMethod

        setState(
            CardSettingsState.LoadingState(
                paymentTerm = paymentType,
                cardType = cardBrand
            )
        )
    }

    private fun handlePaymentTerm(
        intent: CardSettingsIntent.RefreshExtracts
    ) {
        // Only the exact label "Fin de mes" gives "debit_eom"; any other label, including
        // differently cased text, gives "debit_imm".
        paymentType =
            if (intent.paymentTerm == "Fin de mes")
                "debit_eom"
            else
                "debit_imm"

        // The flag is shared with handlePaymentType, so a single progress event fires per view
        // model, from whichever non-silent selection comes first; silent updates leave it set.
        if (trackingPending && !intent.isSilent) {
            analyticsManager.dispatch(changePaymentProgressEvent())
            trackingPending = false
        }
    }

    private fun handlePaymentType(
        intent: CardSettingsIntent.OpenExtract
    ) {
        // Only the exact label "Contado" gives "debit"; every other label gives "credit".
        cardBrand =
            if (intent.cardType == "Contado")
                "debit"
            else
                "credit"

        if (trackingPending && !intent.isSilent) {
            analyticsManager.dispatch(changePaymentProgressEvent())
            trackingPending = false
        }
    }

    private fun handleCardSelected(
        intent: CardSettingsIntent.ClearExtracts
    ) {
        setState(
            CardSettingsState.ErrorState(intent.error)
        )
    }

    private fun submitPayment(
        intent: CardSettingsIntent.AcceptConditionsIntent
    ) = viewModelScope.launch {

        setState(CardSettingsState.Loaded)

        // The fields are read here, at submit time, so later selections do not change a request
        // already sent.
        changePaymentMethodUseCase(
            ChangePaymentMethodRequest(
                cardId = intent.cardId,
                paymentType = paymentType,
                cardBrand = cardBrand
            )
        )
            .onSuccess { trackConfirm(it) }
            .onFailure { trackCancel(it) }
    }

    private fun trackCancel(
        error: Throwable
    ) = viewModelScope.launch {

        analyticsManager.dispatch(changePaymentErrorEvent())

        // This is usually the submitting intent, unless another intent arrived while the request
        // was running.
        lastIntent?.let {
            setState(
                CardSettingsState.AcceptedState(it)
            )
        }
    }

    private fun trackConfirm(
        value: Unit
    ) = viewModelScope.launch {

        analyticsManager.dispatch(changePaymentCompleteEvent())

        // Reports the same values that were sent in the request.
        setState(
            CardSettingsState.ActivatingState(
                paymentTerm = paymentType,
                cardType = cardBrand
            )
        )
    }
}
