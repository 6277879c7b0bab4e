/*
 * Turns screen intents into states, starting from IdleState. handleIntent records each intent and
 * then dispatches it. A load intent sets LoadingState and calls the injected fetcher, which ends
 * in either OpenUrlState with the gateway url or IntentState wrapping the last intent. A click
 * intent resets the state to IdleState. Each state change runs in its own viewModelScope
 * coroutine.
 */
package cyronia

import androidx.lifecycle.viewModelScope
import cyronia.CyroNiaIntent.ClickIntent
import cyronia.CyroNiaIntent.LoadIntent
import cyronia.CyroNiaState.IdleState
import cyronia.CyroNiaState.IntentState
import cyronia.CyroNiaState.LoadingState
import cyronia.CyroNiaState.OpenUrlState
import app.card.sync.ItemListFetcher
import app.card3.PaymentGateway
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch

/** View model for the [CyroNiaScrn] . */
internal class CyroNiaViewModel(private val getPaymentGatewayUseCase: ItemListFetcher) :
	StateViewModel<CyroNiaIntent, CyroNiaState>(IdleState) {

	/**
	 * Every handleIntent call overwrites this field, and only emitPendingIntent reads it. On a
	 * failed load it therefore holds whichever intent arrived most recently, which may be a click
	 * received during the fetch.
	 */
	private var lastIntent: CyroNiaIntent? = null

	override fun handleIntent(intent: CyroNiaIntent) {
		lastIntent = intent
		if (intent is LoadIntent) {
			fetchPaymentGateway(intent)
		}

		if (intent is ClickIntent) {
			handleClick(intent)
		}
	}

	/** Emits the last received intent again, if any. */
	private fun emitPendingIntent(throwable: Throwable) = viewModelScope.launch {
		// The field is copied to a local so the null check and the use apply to the same value.
		val pendingIntent = lastIntent
		if (pendingIntent != null) {
			setState(IntentState(pendingIntent))
		}
	}

	private fun emitUrlState(paymentGateway: PaymentGateway) = viewModelScope.launch {
		setState(OpenUrlState(paymentGateway.url))
	}

	private fun handleClick(intent: ClickIntent) {
		viewModelScope.launch {
			setState(IdleState)
		}
	}

	private fun fetchPaymentGateway(intent: CyroNiaIntent.LoadIntent) =
		viewModelScope.launch {
			setState(LoadingState)
			// Get and set state
			val result = getPaymentGatewayUseCase.fetchItemList()
			// Both callbacks are registered, and the one matching the outcome launches a further
			// coroutine to set the state.
			result.onSuccess(::emitUrlState)
			result.onFailure(::emitPendingIntent)
		}
}
