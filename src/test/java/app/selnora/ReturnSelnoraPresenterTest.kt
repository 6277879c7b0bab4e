/*
 * Runs ReturnSelnoraPresenter over a ClubTransferWithUserUseCase built on a hand-written
 * SelnoraTransferRepository, which records each transferSubChequeWithName call and returns a fixed
 * Result. run attaches a recording OtpView under a resumed lifecycle and calls returnSelnora with
 * fixed ids. It then idles the main looper so that the presenter's work and the view callbacks
 * finish before the view's events and the repository's calls are checked.
 */
package app.selnora

import alsavik.usecase.ClubTransferWithUserUseCase
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.payment.view.OtpView
import app.rewards2.SelnoraTransferRepository
import club.VellaVoBarData
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import com.evverel.core.domain.model.common.ApiError
import com.evverel.core.domain.model.common.ApiErrorException
import com.vellarix.crfmobile.base.net.error.FailureType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Returning a received selnora: the sub-cheque goes back to its giver; success clears the OTP field,
// a server error shows the server's message.
@RunWith(RobolectricTestRunner::class)
class ReturnSelnoraPresenterTest {

    /**
     * Only transferSubChequeWithName is implemented. Every other member throws, so a presenter
     * that reached one would fail the test.
     */
    private class Repository(val answer: Result<Unit>) : SelnoraTransferRepository {
        val calls = mutableListOf<List<String>>()
        override suspend fun getClubBalance(clubId: String): Result<VellaVoBarData> = throw UnsupportedOperationException()
        override suspend fun giveSelnora(
            amountToGive: Double, fromIdClub: String, idCheck: String, toPhoneNumber: String, userName: String,
            otp: String?, deviceId: String, transactionId: String?, clientID: String, clientEmail: String
        ): Result<GiveSelnoraResponse> = throw UnsupportedOperationException()
        override suspend fun redeemSelnora(fromIdClub: String, idSubCheque: String, operator: String, toIdClub: String): Result<Unit> =
            throw UnsupportedOperationException()
        override suspend fun transferSubChequeWithName(fromIdClub: String, idSubCheque: String, toIdClub: String, userName: String): Result<Unit> {
            // Each call is stored as its arguments in order: from club, sub-cheque, to club, name.
            calls += listOf(fromIdClub, idSubCheque, toIdClub, userName)
            return answer
        }
        override suspend fun transferSubCheque(fromIdClub: String, idSubCheque: String, toIdClub: String): Result<Unit> =
            throw UnsupportedOperationException()
    }

    private class View : OtpView {
        /**
         * Only loading, OTP reset and OTP errors are recorded. hideLoading and the other view
         * calls leave no trace, so the expected lists omit them.
         */
        val events = mutableListOf<String>()
        override fun resetOtpField() { events += "reset" }
        override fun showOtpError(msg: String?) { events += "error:$msg" }
        override fun isActive() = true
        override fun showLoading() { events += "loading" }
        override fun hideLoading() {}
        override fun showMessage(message: String) {}
        override fun showFailure(failureType: FailureType) {}
    }

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, and the ON_RESUME event puts the lifecycle in
         * RESUMED before attachView receives it.
         */
        val registry = LifecycleRegistry.createUnsafe(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        override val lifecycle: Lifecycle get() = registry
    }

    // Called as ReceiveSelnoraDialog calls it: giver id, receiver id, sub-cheque id, giver name.
    private fun run(answer: Result<Unit>, giverName: String? = "Ana"): Pair<View, Repository> {
        val repository = Repository(answer)
        val presenter = ReturnSelnoraPresenter(ClubTransferWithUserUseCase(repository))
        val view = View()
        presenter.attachView(view, Owner().lifecycle)
        presenter.returnSelnora("giver-club", "receiver-club", "sub-1", giverName)
        // Idling the main looper lets the presenter's posted work and its view calls run before
        // the results are returned.
        shadowOf(Looper.getMainLooper()).idle()
        return view to repository
    }

    @Test
    fun theSubChequeGoesBackFromTheReceiverToTheGiverAndSuccessResetsTheOtpField() {
        val (view, repository) = run(Result.success(Unit), giverName = null)
        // The transfer runs from the receiver's club back to the giver's club. A null giver name
        // reaches the repository as an empty string.
        assertEquals(listOf(listOf("receiver-club", "sub-1", "giver-club", "")), repository.calls)
        // Success shows as loading followed by a single reset, with no error line.
        assertEquals(listOf("loading", "reset"), view.events)
    }

    @Test
    fun aServerErrorShowsItsMessageAndAnyOtherFailureAnEmptyOne() {
        // The ApiError body is the server's JSON, and its "message" field, Wrong code, is the text
        // the view receives.
        val apiError = ApiErrorException(ApiError(400, "{\"code\":\"KO\",\"message\":\"Wrong code\"}", "/selnora"))
        assertEquals(listOf("loading", "error:Wrong code"), run(Result.failure(apiError)).first.events)
        // A failure that is not an ApiErrorException gives showOtpError an empty text, logged as
        // "error:" rather than "error:null".
        assertEquals(listOf("loading", "error:"), run(Result.failure(IllegalStateException("offline"))).first.events)
    }
}
