/*
 * Turns PaymentIntent values into PaymentState updates for a card's payment-method settings and
 * dispatches analytics events along the way. Selecting a card fetches its config and seeds the
 * private fields paymentPlan and paymentType. Plan and type intents overwrite those fields with
 * mapped codes. A CardIdIntent then sends both fields to the sync use case and emits a
 * confirmation or an error state. Those fields are what link the fetch, the edits and the sync, so
 * a sync before any fetch or edit sends empty strings.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.card.sync.CardFlagsSyncUseCase
import app.card.sync.ItemFetcher
import app.card3.CardConfig
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch

class CardConfigViewModel(
    private val analyticsManager: EventTracker,
    private val getCardConfigUseCase: ItemFetcher,
    private val changePaymentMethodUseCase: CardFlagsSyncUseCase
) : StateViewModel<PaymentIntent, PaymentState>(
    initialState = PaymentState.EmptyState,
) {

    /**
     * Starts empty and is set from the fetched config or by onPaymentPlanChanged; loadCardConfig
     * sends whatever it holds when it runs.
     */
    private var paymentPlan = ""


    private var paymentType = ""


    // The progress event is sent only once, on the first change the user makes
    private var analyticsPending = true
    /**
     * Set before each dispatch, so showError reports the intent processed last.
     */
    private var lastIntent: PaymentIntent? = null


    override fun processIntent(intent: PaymentIntent) {
        // Kept so that the error state can carry the last intent.
        lastIntent = intent

        when (intent) {

        is PaymentIntent.CardActionIntent -> onCardSelected(intent)

            is PaymentIntent.DebitPaymentIntent -> {
                onPaymentPlanChanged(intent)
            }

            is PaymentIntent.OutsidePaymentIntent -> {
                onPaymentTypeChanged(intent)
            }

            is PaymentIntent.ToggleIntent -> {
                onOptionChanged(intent)
            }

            is PaymentIntent.CardIdIntent -> {
                loadCardConfig(intent)
            }
        }

    }

    private fun onCardSelected(intent: PaymentIntent.CardActionIntent) {
        // Dispatched before the fetch starts, so the start event is counted even when the fetch
        // fails.
        analyticsManager.dispatch(changePaymentStartEvent())

        viewModelScope.launch {
            getCardConfigUseCase.fetchItem(intent.cardId)
                .onSuccess { applyCardConfig(it) }.onFailure { showError(it) }
        }
    }

    private fun loadCardConfig(intent: PaymentIntent.CardIdIntent) = viewModelScope.launch {
        // Observers see EmptyState while the sync call is in flight.
        setState(PaymentState.EmptyState) // Reset state
        changePaymentMethodUseCase.syncCardFlags(
            intent.cardId,
            paymentPlan,
            paymentType
        ).apply {
            // A success emits the plan and type that were just sent; an exception goes to
            // showError.
            if (isSuccess) sendConfirmation(Unit)
            exceptionOrNull()?.let { showError(it) }
        }

    }

    private fun sendConfirmation(unit: Unit) = viewModelScope.launch {
        analyticsManager.dispatch(changePaymentCompleteEvent())
        setState(
            PaymentState.PaymentMethodState(
                paymentPlan,
                paymentType
            )
        )

    }

    private fun showError(throwable: Throwable) = viewModelScope.launch {
        analyticsManager.dispatch(changePaymentErrorEvent())
        // If another intent arrived while a call was pending, this carries that newer intent
        // rather than the one whose call failed.
        lastIntent?.let { setState(PaymentState.IntentState(it)) }
    }


    private fun applyCardConfig(cardConfig: CardConfig) {
        paymentPlan = cardConfig.debitLinePaymentMethod
        paymentType = cardConfig.outsidePaymentMethod
        setState(
            PaymentState.PaymentMethodPairState(
                typeDebitPaymentMethod = paymentPlan,
                typeOutsidePaymentMethod = paymentType
            )
        )
    }


    private fun onPaymentPlanChanged(intent: PaymentIntent.DebitPaymentIntent) {
        // Any text other than "Fin de mes", including an empty string, maps to "debit_imm".
        paymentPlan = if (intent.typeDebitPaymentMethod == "Fin de mes")"debit_eom" else "debit_imm"
        // analyticsPending is shared with onPaymentTypeChanged, so one progress event is sent
        // across both handlers; intents flagged initSetOfPayment leave it pending.
        if (analyticsPending && !intent.initSetOfPayment) {
            analyticsManager.dispatch(changePaymentProgressEvent())
            analyticsPending = false
        }
    }


    private fun onPaymentTypeChanged(intent: PaymentIntent.OutsidePaymentIntent) {
        // Any value other than "Contado" maps to "credit".
        paymentType = if (intent.typeOutsidePaymentMethod == "Contado") "debit"  else "credit"
        if (analyticsPending  && !intent.initSetOfPayment) {
            analyticsManager.dispatch(changePaymentProgressEvent())
            analyticsPending = false
        }
    }

    private fun onOptionChanged(intent: PaymentIntent.ToggleIntent) {
        // Changes only the button state and leaves the plan and type fields untouched.
        setState(PaymentState.ButtonEnabledState(intent.checked))
    }


}
