/*
 * Runs a screen for changing a card's monthly payment. processIntent routes each intent to a
 * handler, and the handlers share the typed amount, the toggle flag and the loaded card, then push
 * a new state. A card must be loaded through a select intent before any range check or
 * confirmation can pass. Confirming syncs the amount and turns the result into an installment
 * state. Any failure sets a state carrying the last recorded intent, and bottom-sheet effects are
 * sent through a queue that is exposed as a flow.
 */
package app.ui.payments

import androidx.lifecycle.viewModelScope
import app.card.sync.CardLimitSyncUseCase
import app.card.sync.ItemNameFetcher
import app.card3.MonthlyDataCard
import app.card3.UpdateDataCard
import app.convert.parseAmount
import app.convert.toAmount
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.ui.payments.FieldCorners as ChangeMonthlyPaymentsState

internal class MonthlyPaymentViewModel(
    private val getMonthlyDataCardUseCase: ItemNameFetcher,
    private val changeMonthlyPaymentUseCase: CardLimitSyncUseCase,
) : StateViewModel<CardIntent, ChangeMonthlyPaymentsState>(ChangeMonthlyPaymentsState.IdleState) {

  private val effects: EffectQueue<BottomSheetIntent> = EffectQueue()

  /**
   * Every intent is recorded before dispatch, so an error reports the latest intent, which may not
   * be the one whose call failed.
   */
  private var lastIntent: CardIntent? = null
  private var amount: Double = 0.0
  /**
   * Holds the raw toggle value; the published enabled state also needs a non-zero amount.
   */
  private var enabled: Boolean = false
  /**
   * Set only once a card has loaded; range checks before that report the amount as out of range.
   */
  private lateinit var monthlyDataCard: MonthlyDataCard

  fun getEffects(): Flow<BottomSheetIntent> =
      effects.getEffects()

  override fun processIntent(intent: CardIntent) {
    lastIntent = intent
    if (intent is CardIntent.CardSelectIntent) {
      loadMonthlyDataCard(intent)
    }

    if (intent is CardIntent.QuantityChangedIntent) {
      handleAmountChanged(intent)
    }

    if (intent is CardIntent.CardCheckedIntent) {
      handleToggleChanged(intent)
    }

    if (intent is CardIntent.CardDetailsIntent) {
      handleConfirmIntent(intent)
    }
  }

  suspend fun emitEffect(effect: BottomSheetIntent) {
    effects.send(effect)
  }

  private fun loadMonthlyDataCard(intent: CardIntent.CardSelectIntent) = viewModelScope.launch {
    getMonthlyDataCardUseCase.fetchItemName(intent.cardId)
        .onSuccess { monthlyDataCard ->
          applyMonthlyDataCard(monthlyDataCard)
        }
        .onFailure {
          println(it)
          launchErrorHandler(it)
        }
  }

  private fun applyMonthlyDataCard(monthlyDataCard: MonthlyDataCard) = viewModelScope.launch {
    this@MonthlyPaymentViewModel.monthlyDataCard = monthlyDataCard
    setState(ChangeMonthlyPaymentsState.DataCardState(monthlyDataCard))
  }

  private fun handleAmountChanged(intent: CardIntent.QuantityChangedIntent) {
    val value = intent.quantity
    // Text that parseAmount rejects gives 0.0, so the published state stays disabled even with the
    // toggle on.
    amount = value.parseAmount()?.value?.let { it.toAmount().value.toDouble() } ?: 0.0
    val enabled = enabled && amount != 0.0
    setState(ChangeMonthlyPaymentsState.EnabledState(enabled = enabled))
    if (value.isNotEmpty()) {
      viewModelScope.launch {
        // The effect's flag is true when the amount is out of range or no card has loaded yet;
        // empty text sends no effect.
        emitEffect(BottomSheetIntent.ShowBottomSheetIntent(!isAmountInRange()))
      }
    }
  }

  private fun isAmountInRange(): Boolean {
    if (!::monthlyDataCard.isInitialized) return false
    // Unparseable bounds fall back to 0.0, so if both fail only an amount of 0.0 is in range.
    val min: Double = monthlyDataCard.minMonthly.parseAmount()?.value?.let { it.toAmount().value.toDouble() } ?: 0.0
    val max: Double = monthlyDataCard.maxMonthly.parseAmount()?.value?.let { it.toAmount().value.toDouble() } ?: 0.0
    // Both ends are inclusive, so with min 50 and max 500 an amount of 500 passes and 500.01
    // fails.
    return amount in min..max
  }

  private fun handleToggleChanged(intent: CardIntent.CardCheckedIntent) {
    enabled = intent.checked
    val enabled = intent.checked && amount != 0.0
    setState(ChangeMonthlyPaymentsState.EnabledState(enabled = enabled))
  }

  private fun handleConfirmIntent(intent: CardIntent.CardDetailsIntent) {
    // An out-of-range amount or an unloaded card makes confirmation do nothing.
    if (isAmountInRange()) {
      viewModelScope.launch {
        // The idle state is set before the sync call, so it shows while the call is pending.
        setState(ChangeMonthlyPaymentsState.IdleState)
        changeMonthlyPaymentUseCase.syncCardLimit(intent.cardId, amount)
            .onSuccess { updateDataCard -> emitChangeResult(updateDataCard) }
            .onFailure { error -> launchErrorHandler(error) }
      }
    }
  }

  private fun emitChangeResult(updateDataCard: UpdateDataCard) = viewModelScope.launch {
    setState(ChangeMonthlyPaymentsState.InstallmentState(updateDataCard.requestedAmount, updateDataCard.tin, updateDataCard.tae))
  }

  private fun launchErrorHandler(error: Throwable) = viewModelScope.launch {
    // If no intent has been recorded, no state is set.
    lastIntent?.also { setState(ChangeMonthlyPaymentsState.IntentState(it)) }
  }
}
