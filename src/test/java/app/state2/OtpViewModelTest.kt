/*
 * Drives OtpViewModel with a use case whose every call fails with a chosen error, then reads the
 * state the view model settles in after the main looper has run. Each call to the helper builds a
 * fresh view model, so the two assertions share no state.
 */
package app.state2

import android.os.Looper
import app.payment2.TransactionRequest
import auth.AuthException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session5.OtpLoginUseCase
import usecase2.SuspendUseCase

/** Requesting a login OTP: a rate-limited request and any other failure end in their own states. */
@RunWith(RobolectricTestRunner::class)
class OtpViewModelTest {

    private fun stateAfterFailure(error: Throwable): ScreenState {
        val useCase = object : SuspendUseCase<OtpLoginUseCase.OtpRequestParams, TransactionRequest> {
            // The failure comes back as a failed Result rather than a thrown exception, so the
            // view model has to read the error out of the Result.
            override suspend fun executeSuspend(params: OtpLoginUseCase.OtpRequestParams) =
                Result.failure<TransactionRequest>(error)
        }
        val viewModel = OtpViewModel(useCase)
        viewModel.handleIntent(OtpSendTarget.ChannelTarget(OtpLoginUseCase.OtpType.SIMPLY_OTP_SMS, "600000000"))
        // The view model's work is posted to the main looper; idling the looper runs it before
        // currentState is read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.currentState
    }

    @Test
    fun failedRequestsEndInTheirState() {
        assertEquals(ScreenState.TooManyAttempts, stateAfterFailure(AuthException.RateLimitedException()))
        assertEquals(ScreenState.ServiceUnavailable, stateAfterFailure(IllegalStateException("offline")))
    }
}
