/*
 * Runs a screen for changing a monthly payment. Every intent passes through handleIntent, which
 * records it as the last intent and routes it to a handler. FetchData loads a MonthlyDataCard,
 * stores it and publishes it. AmountChanged and EnabledChanged update the shared amount and
 * enabled fields and republish whether submission is allowed. Submit sends the amount only when it
 * lies within the card's minMonthly to maxMonthly range, then publishes a ResultState or an
 * ErrorState. One-off signals go out on the effects flow, and both range checks need a successful
 * FetchData first.
 */
package com.evverel.sfc.feature.changemonthlypayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import shared.BaseViewModel3 as BaseViewModel
import app.card3.UpdateDataCard as ChangeMonthlyPaymentResult
import shared.ChangeMonthlyPaymentUseCase
import app.viewmodel.EffectQueue as EffectChannel
import shared.GetMonthlyDataCardUseCase
import app.card3.MonthlyDataCard
import common.UseCase
import app.convert.parseAmount
import app.convert.toAmount

class ChangeMonthlyPaymentViewModel(
    private val getMonthlyDataCardUseCase: UseCase<GetMonthlyDataCardUseCase.Request, MonthlyDataCard>,
    private val changeMonthlyPaymentUseCase: UseCase<ChangeMonthlyPaymentUseCase.Request, ChangeMonthlyPaymentResult>
) : BaseViewModel<ChangeMonthlyPaymentIntent, ChangeMonthlyPaymentState>(initialState = ChangeMonthlyPaymentState.LoadingState) {

    /**
     * One-off effects travel through this queue, apart from the screen state, and are read through
     * effects.
     */
    private val effectChannel: EffectChannel<ChangeMonthlyPaymentEffect> = EffectChannel()
    val effects: Flow<ChangeMonthlyPaymentEffect>
        get() = effectChannel.getEffects()

    /**
     * Only applyMonthlyData assigns this, and both range checks test isInitialized before reading
     * it.
     */
    private lateinit var monthlyDataCard: MonthlyDataCard
    /**
     * Text that does not parse leaves 0.0 here, and the enabled checks treat zero as no amount.
     */
    private var amount: Double = 0.0
    private var enabled: Boolean = false

    /**
     * Recorded before dispatch so that handleFailure has an intent to place in ErrorState; while
     * it is null, no error state is set.
     */
    private var lastIntent: ChangeMonthlyPaymentIntent? = null

    override fun handleIntent(intent: ChangeMonthlyPaymentIntent) {
        lastIntent = intent

        when (intent) {
            is ChangeMonthlyPaymentIntent.FetchData -> fetchMonthlyData(intent)
            is ChangeMonthlyPaymentIntent.AmountChanged -> onAmountChanged(intent)
            is ChangeMonthlyPaymentIntent.EnabledChanged -> onEnabledChanged(intent)
            is ChangeMonthlyPaymentIntent.Submit -> submitPayment(intent)
        }
    }

    private fun onEnabledChanged(intent: ChangeMonthlyPaymentIntent.EnabledChanged) {
        enabled = intent.enabled
        // For example, switching on while the text is unparseable keeps amount at 0.0, so
        // EnabledState(false) is published.
        val checkEnabled = intent.enabled && amount != 0.0
        setState(ChangeMonthlyPaymentState.EnabledState(checkEnabled))
    }

    private fun onAmountChanged(intent: ChangeMonthlyPaymentIntent.AmountChanged) {
        // The text is parsed, normalised through toAmount and turned into a Double; any null on
        // the way yields 0.0.
        val doubleAmount =
            intent.text.parseAmount()?.value?.let { balance ->
                return@let balance.toAmount().value.toDouble()
            } ?: 0.0

        amount = doubleAmount
        val checkEnabled = enabled && amount != 0.0
        setState(ChangeMonthlyPaymentState.EnabledState(checkEnabled))

        // Empty text publishes the enabled state but emits no range effect.
        if (intent.text.isNotEmpty() && ::monthlyDataCard.isInitialized) {
            // This reads monthlyDataCard, which is lateinit, so the check is skipped until
            // FetchData has applied the card.
            viewModelScope.launch {
                // The bounds are parsed again on every change. With min 50 and max 200, an amount
                // of 250 emits ShowEnabled(true) and 100 emits ShowEnabled(false).
                val min =
                    monthlyDataCard.minMonthly.parseAmount()?.value?.let { balance ->
                        return@let balance.toAmount().value.toDouble()
                    } ?: 0.0

                val max =
                    monthlyDataCard.maxMonthly.parseAmount()?.value?.let { balance ->
                        return@let balance.toAmount().value.toDouble()
                    } ?: 0.0

                // flags an amount outside the card's allowed range
                emitEffect(effect = ChangeMonthlyPaymentEffect.ShowEnabled(!(min <= amount && amount <= max)))
            }
        }
    }

    private fun fetchMonthlyData(intent: ChangeMonthlyPaymentIntent.FetchData): Job =
        viewModelScope.launch {
            // execute returns a Result, so failures arrive here as values and are not thrown.
            val result: Result<MonthlyDataCard> =
                getMonthlyDataCardUseCase.execute(GetMonthlyDataCardUseCase.Request(id = intent.id))
            result.onSuccess { success: MonthlyDataCard ->
                applyMonthlyData(monthlyData = success)
            }
            result.onFailure { failure: Throwable ->
                println(failure)
                handleFailure(failure = failure)
            }
        }

    /**
     * This runs in its own coroutine, so the card is assigned after the fetch coroutine has handed
     * it over.
     */
    private fun applyMonthlyData(monthlyData: MonthlyDataCard): Job =
        viewModelScope.launch {
            monthlyDataCard = monthlyData
            setState(ChangeMonthlyPaymentState.MonthlyDataLoadedState(monthlyData = monthlyData))
        }

    suspend fun emitEffect(effect: ChangeMonthlyPaymentEffect) {
        effectChannel.send(effect)
    }

    /**
     * Fields of the update result are copied into ResultState slots as named: requestedAmount to
     * time, tin to type, tae to message.
     */
    private fun showResult(result: ChangeMonthlyPaymentResult): Job =
        viewModelScope.launch {
            setState(
                ChangeMonthlyPaymentState.ResultState(
                    time = result.requestedAmount, type = result.tin, message = result.tae
                )
            )
        }

    private fun handleFailure(failure: Throwable): Job =
        viewModelScope.launch {
            lastIntent?.let { intent: ChangeMonthlyPaymentIntent ->
                setState(ChangeMonthlyPaymentState.ErrorState(intent = intent))
            }
        }

    /**
     * If the amount is out of range or the card is not yet loaded, Submit is dropped and the state
     * does not change.
     */
    private fun submitPayment(intent: ChangeMonthlyPaymentIntent.Submit) {
        if (isAmountInRange()) {
            viewModelScope.launch {
                // LoadingState is shown before the use case is called and is replaced by a result
                // or an error.
                setState(ChangeMonthlyPaymentState.LoadingState)
                val result: Result<ChangeMonthlyPaymentResult> =
                    changeMonthlyPaymentUseCase.execute(
                        ChangeMonthlyPaymentUseCase.Request(id = intent.id, amount = amount)
                    )
                result.onSuccess { success: ChangeMonthlyPaymentResult ->
                    showResult(result = success)
                }
                result.onFailure { failure: Throwable ->
                    handleFailure(failure = failure)
                }
            }
        }
    }

    /**
     * Returns false until the card is loaded, and otherwise parses the bounds the same way
     * onAmountChanged does.
     */
    private fun isAmountInRange(): Boolean {
        if (!::monthlyDataCard.isInitialized) return false
        val min =
            monthlyDataCard.minMonthly.parseAmount()?.value?.let { balance ->
                return@let balance.toAmount().value.toDouble()
            } ?: 0.0

        val max =
            monthlyDataCard.maxMonthly.parseAmount()?.value?.let { balance ->
                return@let balance.toAmount().value.toDouble()
            } ?: 0.0

        // Both ends are inclusive, so an amount equal to min or max passes.
        return min <= amount && amount <= max
    }
}
