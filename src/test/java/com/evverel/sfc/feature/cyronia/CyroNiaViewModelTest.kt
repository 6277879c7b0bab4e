/*
 * CyroNiaViewModel asks its single use case for a payment gateway when it receives
 * AcceptConditionsIntent, here an object with no arguments. The gateway's address ends up in
 * AcceptedState. A failure gives ErrorState holding that intent, so the request can be retried.
 */
package com.evverel.sfc.feature.cyronia

import app.card3.PaymentGateway
import com.evverel.sfc.answer
import com.evverel.sfc.failure
import com.evverel.sfc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paying now: the payment gateway's address opens, or the failed request can be retried. */
@RunWith(RobolectricTestRunner::class)
class CyroNiaViewModelTest {

    @Test
    fun gatewayAddressOrRetry() {
        val viewModel = CyroNiaViewModel(answer(PaymentGateway("https://pay.test/session/1")))
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent)
        idle()
        assertEquals(CardSettingsState.AcceptedState("https://pay.test/session/1"), viewModel.state.value)

        val failing = CyroNiaViewModel(failure())
        failing.handleIntent(CardSettingsIntent.AcceptConditionsIntent)
        idle()
        assertEquals(CardSettingsState.ErrorState(CardSettingsIntent.AcceptConditionsIntent), failing.state.value)
    }
}
