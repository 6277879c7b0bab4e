/*
 * Drives GetCardPinViewModel with AcceptConditionsIntents that carry the card id, the card number
 * and the typed digits, then reads its state. answer wraps a fixed result and records each request
 * in asked, and failure gives a use case that fails. The digit check is synchronous, while the PIN
 * request needs idle() to finish.
 */
package com.evverel.sfc.feature.cardpin

import app.card3.CardPin
import com.evverel.sfc.R
import com.evverel.sfc.answer
import com.evverel.sfc.domain.CardPinContract
import com.evverel.sfc.failure
import com.evverel.sfc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Showing the card PIN: the typed digits are checked against the card number before the PIN is asked for. */
@RunWith(RobolectricTestRunner::class)
class GetCardPinViewModelTest {

    private val cardNumber = "4000123412345678"

    @Test
    fun digitsAreCheckedAgainstTheCardNumber() {
        val pin = answer<CardPinContract.Request, CardPin>(CardPin("c-1", "0000"))
        val viewModel = GetCardPinViewModel(pin)

        // Three digits, "567", give the empty-entry message rather than a comparison.
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent("c-1", cardNumber, "567"))
        assertEquals(CardSettingsState.FileReady(R.string.enter_card_empty_message_error), viewModel.state.value)

        // Four digits that differ from the number's last four, "5678", give the invalid-entry
        // message.
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent("c-1", cardNumber, "1234"))
        assertEquals(CardSettingsState.FileReady(R.string.enter_card_invalid_message_error), viewModel.state.value)
        // Neither rejected entry reached the PIN use case.
        assertEquals(emptyList<CardPinContract.Request>(), pin.asked)
    }

    @Test
    fun matchingDigitsShowThePinAndAFailureOffersARetry() {
        val viewModel = GetCardPinViewModel(answer(CardPin("c-1", "4821")))
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent("c-1", cardNumber, "5678"))
        idle()
        assertEquals(CardSettingsState.ActivatingState("4821"), viewModel.state.value)

        val failing = GetCardPinViewModel(failure())
        val intent = CardSettingsIntent.AcceptConditionsIntent("c-1", cardNumber, "5678")
        failing.handleIntent(intent)
        idle()
        // On failure the state keeps the same intent, so the screen can send it again.
        assertEquals(CardSettingsState.AcceptedState(intent), failing.state.value)
    }
}
