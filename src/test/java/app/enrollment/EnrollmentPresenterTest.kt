/*
 * Drives EnrollmentPresenter through the step after the card form. The presenter is wired by hand
 * with repositories from the app's component and attached to a view that logs its calls in order.
 * It is started at the tokenization-form step for transaction T-1. Sending the card form posts to
 * validateCreditCard, the only path the server answers. The answer's next step and transaction id
 * decide whether the 3-D Secure form listener is registered or the transaction error is shown.
 */
package app.enrollment

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.engage.ResourceProvider
import app.failure.FailureHandler.FailureListener
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData.StepType
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * Adding a payment card: once the card form (the payment provider's page) has answered, the card
 * is sent to the backend, whose answer leads to the next step, or ends in an error when it belongs
 * to another enrollment.
 */
@RunWith(AndroidJUnit4::class)
class EnrollmentPresenterTest {

    /**
     * Each entry is "METHOD path body"; the dispatcher's threads append while the test reads,
     * hence the synchronized list.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /** What the enrollment screen was told, in order. */
    private class Screen : EnrollmentPresenter.EnrollmentView {
        // Each register call is logged under the label of the step it opens; showBin logs the bin
        // it got, even an empty one.
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        override fun setToolbarTextColor(color: Int) {}
        override fun registerStepListener(stepListener: EnrollmentStepPresenter.EnrollmentOrchestrator) { calls += "card form" }
        override fun registerValidationListener(validationListener: EnrollmentStepPresenter.EnrollmentOrchestrator) { calls += "validation" }
        override fun registerActivateListener(validationListener: EnrollmentStepPresenter.EnrollmentOrchestrator) { calls += "3ds form" }
        override fun registerSuccessListener(successListener: EnrollmentStepPresenter.EnrollmentOrchestrator) { calls += "success" }
        override fun registerDefaultListener(successListener: EnrollmentStepPresenter.EnrollmentOrchestrator) { calls += "initial" }
        override fun registerAliasListener(aliasListener: EnrollmentStepPresenter.EnrollmentOrchestrator) { calls += "alias" }
        override fun resetView() {}
        override fun showBin(bin: String) { calls += "bin $bin" }
        override fun showTitle(title: String) {}
        override fun setStatusBarColor(colorResource: Int) {}
        override fun setToolbarBackground(colorResource: Int) {}
        override fun setWindowFlags(flag: Int) {}
        override fun setToolbarTitle(title: Int) {}
        // Only the message is kept; the transaction-error test compares it with the app's string
        // resource.
        override fun showError(failureType: FailureType, failureListener: FailureListener, errorMessage: String, showAdditionalText: Boolean) {
            calls += "error $errorMessage"
        }
        override fun showCardDetail(card: Card) {}
        override fun showSecurityConfiguration() {}
        override fun showEmptyState() { calls += "empty" }
        override fun setProgressVisible(progressVisible: Boolean) {}
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showFailure(failureType: FailureType) { calls += "failure $failureType" }
    }

    /**
     * Sets the resource helper and three repositories on the presenter, attaches the screen under
     * a RESUMED lifecycle, and starts enrollment, so the screen's first two calls are already
     * logged on return.
     */
    private fun presenter(screen: Screen, answer: String): EnrollmentPresenter {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Reading the body consumes it, so it is read once here and logged.
                sent += "${request.method} $path ${request.body.readUtf8()}"
                // An exact path match, unlike a suffix; every other request is still logged but
                // gets 404.
                return if (path == "/md-creditCard-v1/creditcard/validateCreditCard") MockResponse().setBody(answer)
                else MockResponse().setResponseCode(404)
            }
        })
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val component = app.generatedComponent() as AppComponent
        val presenter = EnrollmentPresenter(component.sessionUserProvider())
        presenter.mAndroidResourcesHelper = ResourceProvider(app)
        presenter.mEnrollmentRepository = component.enrollmentRepository()
        presenter.mCustomerRepository = component.customerRepository()
        presenter.mCardRepository = component.creditCardRepository()
        // createUnsafe skips LifecycleRegistry's main-thread checks, so the state can be set to
        // RESUMED from the test thread.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The view is attached before startEnrollment, so the calls that start makes are recorded.
        presenter.attachView(screen, owner.lifecycle)
        // The provider's card form was shown for the transaction the backend opened.
        presenter.startEnrollment(EnrollmentGetUrlOgoneData(StepType.SHOW_TOKENIZATION_FORM).apply { transactionId = "T-1" },
            Card(), false)
        return presenter
    }

    /** The provider's page answered the form: the card goes to the backend (as the card form's presenter sends it). */
    private fun sendCardForm(presenter: EnrollmentPresenter) =
        presenter.goToNextStep(EnrollmentValidateCardData(StepType.SEND_CARD_FORM, docId = "00000000T", docType = "NIF",
            urlResponse = "https://pay.example/respuestaOgone?Alias.Status=0"))

    /**
     * Up to 100 rounds of draining the main looper with 100 ms pauses, about 10 s; on timeout it
     * returns and the assertions report what was logged.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theSentCardGoesOnToTheSecureCheckTheBackendAsksFor() {
        val screen = Screen()
        // The answer names T-1, the transaction the enrollment was started with, so the flow is
        // expected to go on.
        val presenter = presenter(screen, """{"next":"SHOW_3DS_FORM","transactionId":"T-1","typeCard":"VISA","bin":"411111",
            "panOfuscated":"411111******1111","expirationDate":"0929","htmlAnswer3DS":"<form></form>"}""")
        // Before any request, start showed an empty bin and then registered the card form.
        assertEquals(listOf("bin ", "card form"), screen.calls)

        sendCardForm(presenter)
        waitFor { "3ds form" in screen.calls }

        // The answer shows bin 411111 twice before the 3-D Secure listener is registered; the
        // exact list pins both that order and that count.
        assertEquals(listOf("bin ", "card form", "bin 411111", "bin 411111", "3ds form"), screen.calls)
        // The masked PAN from the answer is copied onto the presenter's card.
        assertEquals("411111******1111", presenter.card.pan)
        assertEquals(StepType.SHOW_3DS_FORM, presenter.enrollmentData.currentStep)
        // single() proves the card was posted once; the body must carry step SEND_CARD_FORM,
        // transaction T-1 and the provider's response URL.
        val request = sent.single { it.contains("/validateCreditCard") }
        assertTrue(request, request.startsWith("POST /md-creditCard-v1/creditcard/validateCreditCard")
                && "\"next\":\"SEND_CARD_FORM\"" in request && "\"transactionId\":\"T-1\"" in request && "respuestaOgone" in request)
    }

    @Test
    fun anAnswerForAnotherTransactionEndsInTheTransactionError() {
        val screen = Screen()
        // T-2 differs from the T-1 the enrollment was started with.
        val presenter = presenter(screen, """{"next":"SHOW_3DS_FORM","transactionId":"T-2","typeCard":"VISA"}""")

        sendCardForm(presenter)
        waitFor { screen.calls.any { it.startsWith("error") } }

        // The expected text is read from the app's resources, so the test does not depend on the
        // string's wording.
        val message = ApplicationProvider.getApplicationContext<MainApplication>().getString(R.string.enrollment_step_error_transaction_id)
        assertEquals("error $message", screen.calls.last())
        // The mismatch must stop the flow before the next step's listener is registered.
        assertTrue("3ds form" !in screen.calls)
    }
}
