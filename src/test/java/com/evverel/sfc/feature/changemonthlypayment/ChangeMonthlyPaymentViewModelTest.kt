/*
 * Checks ChangeMonthlyPaymentViewModel, built from a stubbed monthly-data fetch and a change use
 * case. loaded() fetches the card's data and asserts the loaded state, so each test starts from
 * the limits in monthly. Typed amounts are strings with a decimal comma. EnabledState reports
 * whether submitting is possible, and a ShowEnabled effect is collected on a main-dispatcher
 * scope. A failed fetch or a failed change leaves an ErrorState that holds the intent to resend.
 */
package com.evverel.sfc.feature.changemonthlypayment

import app.card3.MonthlyDataCard
import app.card3.UpdateDataCard
import com.evverel.sfc.Answer
import com.evverel.sfc.answer
import com.evverel.sfc.failure
import com.evverel.sfc.idle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.ChangeMonthlyPaymentUseCase
import shared.GetMonthlyDataCardUseCase

/** Changing the monthly payment: typed amounts are rounded down to cents and must lie within the card's limits. */
@RunWith(RobolectricTestRunner::class)
class ChangeMonthlyPaymentViewModelTest {

    /**
     * The limits are 50,00 and 200,00. Amounts are strings with a decimal comma.
     */
    private val monthly = MonthlyDataCard(
        available = "800,00", currentMonthly = "60,00", maxMonthly = "200,00", minMonthly = "50,00",
        spent = "200,00", suggestedMonthly = "80,00", tae = "21,84", tin = "19,92", termsAndConditions = "",
    )

    private fun loaded(change: Answer<ChangeMonthlyPaymentUseCase.Request, UpdateDataCard>): ChangeMonthlyPaymentViewModel {
        val viewModel = ChangeMonthlyPaymentViewModel(answer<GetMonthlyDataCardUseCase.Request, MonthlyDataCard>(monthly), change)
        viewModel.handleIntent(ChangeMonthlyPaymentIntent.FetchData("c-1"))
        idle()
        assertEquals(ChangeMonthlyPaymentState.MonthlyDataLoadedState(monthly), viewModel.state.value)
        return viewModel
    }

    @Test
    fun amountsAreRoundedDownAndCheckedAgainstTheLimits() {
        val change = answer<ChangeMonthlyPaymentUseCase.Request, UpdateDataCard>(UpdateDataCard("75,99", "21,84", "19,92"))
        val viewModel = loaded(change)
        val outOfRange = mutableListOf<Boolean>()
        // The collector runs on the main dispatcher and is cancelled at the end, so it does not
        // outlive the test.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.effects.collect { outOfRange += (it as ChangeMonthlyPaymentEffect.ShowEnabled).enabled } }

        // With no amount typed yet, submitting stays disabled.
        viewModel.handleIntent(ChangeMonthlyPaymentIntent.EnabledChanged(true))
        assertEquals(ChangeMonthlyPaymentState.EnabledState(false), viewModel.state.value)

        // 250 lies above the 200,00 maximum, so the Submit that follows sends nothing.
        viewModel.handleIntent(ChangeMonthlyPaymentIntent.AmountChanged("250"))
        idle()
        viewModel.handleIntent(ChangeMonthlyPaymentIntent.Submit("c-1"))
        idle()
        assertEquals(emptyList<ChangeMonthlyPaymentUseCase.Request>(), change.asked)

        // 75,999 lies within the limits and is sent as 75.99, rounded down rather than up to
        // 76.00.
        viewModel.handleIntent(ChangeMonthlyPaymentIntent.AmountChanged("75,999"))
        idle()
        assertEquals(ChangeMonthlyPaymentState.EnabledState(true), viewModel.state.value)
        // Two effects arrive: true for the out-of-range 250, then false for 75,999.
        assertEquals(listOf(true, false), outOfRange)

        viewModel.handleIntent(ChangeMonthlyPaymentIntent.Submit("c-1"))
        idle()
        assertEquals(listOf(ChangeMonthlyPaymentUseCase.Request("c-1", 75.99)), change.asked)
        // The response's first field becomes time, its third becomes type and its second becomes
        // message.
        assertEquals(ChangeMonthlyPaymentState.ResultState(time = "75,99", type = "19,92", message = "21,84"), viewModel.state.value)
        scope.cancel()
    }

    @Test
    fun failedChangeOffersARetry() {
        val viewModel = loaded(failure())
        // 50 is exactly the card's minimum.
        viewModel.handleIntent(ChangeMonthlyPaymentIntent.AmountChanged("50"))
        val submit = ChangeMonthlyPaymentIntent.Submit("c-1")
        viewModel.handleIntent(submit)
        idle()
        // The failing change leaves the same Submit intent in the error state, ready to be sent
        // again.
        assertEquals(ChangeMonthlyPaymentState.ErrorState(submit), viewModel.state.value)
    }

    @Test
    fun failedLoadOffersARetry() {
        val viewModel = ChangeMonthlyPaymentViewModel(failure(), answer(UpdateDataCard("75,99", "21,84", "19,92")))
        val fetch = ChangeMonthlyPaymentIntent.FetchData("c-1")
        viewModel.handleIntent(fetch)
        idle()
        assertEquals(ChangeMonthlyPaymentState.ErrorState(fetch), viewModel.state.value)
    }
}
