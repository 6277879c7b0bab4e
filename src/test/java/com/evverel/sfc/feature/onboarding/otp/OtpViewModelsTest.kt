/*
 * Checks the onboarding one-time-code view models, the sender and the validator, against canned
 * use-case answers. Each case builds a view model on one answer, sends one intent, calls idle(),
 * then reads currentState or the effects it collected. For sending, a success gives both a state
 * and an event, a NetworkAuthException gives Offline, and any other failure gives Error. For
 * validation, the request is recorded as sent, and the result becomes Verified or Invalid with the
 * backend's reason.
 */
package com.evverel.sfc.feature.onboarding.otp

import com.evverel.sfc.Answer
import com.evverel.sfc.answer
import com.evverel.sfc.core.OtpCode
import com.evverel.sfc.core.OtpSendResult
import com.evverel.sfc.core.ValidateOtp
import com.evverel.sfc.core.ValidateResult
import com.evverel.sfc.idle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import auth.AuthException

/** The onboarding one-time code: sending it and checking it; a refused request shows offline, others the error. */
@RunWith(RobolectricTestRunner::class)
class OtpViewModelsTest {

    @Test
    fun sentCodeIsAnnouncedAndRefusalShowsOffline() {
        val viewModel = OtpSendMethodViewModel(answer(OtpSendResult("Code sent")))
        val events = mutableListOf<OnBoardingEvent>()
        // The collector runs on the main dispatcher and starts before the intent, so the event
        // sent in answer to it lands in the list.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.getEffects().collect { events += it } }
        viewModel.onIntent(OtpSendMethodIntent.SendOtp(OtpCode.Method.SMS, "600000000"))
        idle()
        assertEquals(OtpSendMethodState.Loading(false), viewModel.currentState)
        // The backend's message travels in the event together with the chosen method and number.
        assertEquals(listOf(OnBoardingEvent.ShowError("Code sent", OtpCode.Method.SMS, "600000000")), events)
        // Cancelling stops the collector so it does not outlive this case.
        scope.cancel()

        // Only this exception type maps to Offline. The failing case below shows that any other
        // throwable lands in Error.
        val refused = OtpSendMethodViewModel(Answer(Result.failure(AuthException.NetworkAuthException())))
        refused.onIntent(OtpSendMethodIntent.SendOtp(OtpCode.Method.SMS, "600000000"))
        idle()
        assertEquals(OtpSendMethodState.Offline, refused.currentState)

        val broken = OtpSendMethodViewModel(Answer(Result.failure(IllegalStateException("500"))))
        broken.onIntent(OtpSendMethodIntent.SendOtp(OtpCode.Method.EMAIL, ""))
        idle()
        assertEquals(OtpSendMethodState.Error, broken.currentState)
    }

    @Test
    fun codeIsVerifiedOrRefusedWithItsReason() {
        val validate = answer<ValidateOtp.Request, ValidateResult>(ValidateResult(isValid = true, reason = null))
        val viewModel = OtpValidationCodeViewModel(validate)
        viewModel.onIntent(OtpValidationCodeIntent.ValidateCode(OtpCode.Method.SMS, "123456", "600000000"))
        idle()
        // The recorded request shows that the intent's method, code and number reach the use case
        // unchanged and in that order.
        assertEquals(listOf(ValidateOtp.Request(OtpCode.Method.SMS, "123456", "600000000")), validate.asked)
        assertEquals(OtpValidationCodeState.Verified, viewModel.currentState)

        // When isValid is false, the reason string is copied into the Invalid state.
        val wrong = OtpValidationCodeViewModel(answer(ValidateResult(isValid = false, reason = "expired")))
        wrong.onIntent(OtpValidationCodeIntent.ValidateCode(OtpCode.Method.SMS, "000000", "600000000"))
        idle()
        assertEquals(OtpValidationCodeState.Invalid("expired"), wrong.currentState)
    }
}
