package app.flags

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.prefs2.PreferenceStore
import app.registration.RegistrationFormStateIntent
import backend.BackendStandIn
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.JsonParser
import com.vellarix.crfmobile.login.view.LoginActivity
import com.vellarix.crfmobile.login.view.LoginPresenter
import identity.document.DocumentType
import java.util.Base64
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The registration form: data, e-mail code, REGISTER; the new user's session is then opened, and a
 * later login with the same e-mail and password works.
 */
@RunWith(AndroidJUnit4::class)
class RegistrationFormViewModelTest {

    /**
     * System.nanoTime gives each test instance its own address, so REGISTER does not reuse an
     * account registered earlier in the same process.
     */
    private val email = "new${System.nanoTime()}@example.com"
    /**
     * The dispatcher appends from the mock server's thread while the test reads on its own thread,
     * so the list is synchronized and every search below also locks it.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun tearDown() {
        // Serving stops before the sessions are cleared, so no late request can act on a
        // half-cleared state.
        BackendStandIn.stopServing()
        Gigya.getInstance().logout()
        PreferenceStore.clearLoginData(true)
        // The signed-in client is kept in MyAccountManager's companion, shared by the next tests.
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).myAccountManager().clearAll()
    }

    /** The backend's register process; its REGISTER step creates the account at the sign-in service, as the real one does. */
    private fun serveBackend() {
        // Replies are chosen by path with any query string removed; an unmatched path or step
        // gives a null body and so a 404.
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body can be read only once, so it is kept for both the log and the step
                // parsing.
                val body = request.body.readUtf8()
                // Each entry is "METHOD path body"; the REGISTER assertion finds its JSON by the
                // first " {" in the entry.
                requests += "${request.method} ${request.path} $body"
                val json = when (request.path?.substringBefore('?')) {
                    "/md-profileClientApp-v1/anonymous/login20/process" -> {
                        val sent = JsonParser.parseString(body).asJsonObject
                        // SEND_OTP opens transaction T2. REGISTER answers in T2 with a cookie and
                        // a token whose payload carries GR-9. Any other step falls through to
                        // null.
                        when (sent["step"].asString) {
                            "SEND_OTP" -> """{"transactionId":"T2"}"""
                            "REGISTER" -> {
                                // Both callbacks ignore the outcome; the login at the end of the
                                // test is what shows the account exists.
                                Gigya.getInstance().register(sent["email"].asString, sent["password"].asString, emptyMap(),
                                    object : GigyaCallback<GigyaAccount>() {
                                        override fun onSuccess(obj: GigyaAccount) = Unit
                                        override fun onError(error: GigyaError) = Unit
                                    })
                                // The service's session stays on the backend's side.
                                Gigya.getInstance().logout()
                                """{"transactionId":"T2","cookie":"glt_1","token":"${token("GR-9")}"}"""
                            }
                            else -> null
                        }
                    }
                    "/md-profileClientApp-v1/profileClient/accessType" -> """{"showOnboarding":false,"accessType":"LOGIN"}"""
                    "/md-oauth-v1/token/session" -> """{"access_token":"${token("GR-9")}"}"""
                    else -> null
                }
                // Only matched paths get a JSON content type; everything else is answered with 404
                // and no body.
                return json?.let { MockResponse().setHeader("Content-Type", "application/json").setBody(it) }
                    ?: MockResponse().setResponseCode(404)
            }
        })
    }

    @Test
    fun theFormRegistersTheUserWhoCanThenLogIn() {
        serveBackend()
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = component.registrationFormViewModel()

        // Initialize gives the e-mail, a DNI document type, transaction T1 and the document
        // number; the assertions later require the REGISTER body to carry T2 instead of T1.
        viewModel.sendIntent(RegistrationFormStateIntent.Initialize(email, DocumentType.DNI, null, "T1", "12345678Z", false))
        viewModel.sendIntent(RegistrationFormStateIntent.UpdateCurrentStep(
            viewModel.state.copy(name = "Ana", surname = "Sanz", phone = "600111222", password = PASSWORD)))
        // Two Continue intents move the form on; settle then waits for step 3, idling the main
        // looper so that work posted there can run.
        viewModel.sendIntent(RegistrationFormStateIntent.Continue)
        viewModel.sendIntent(RegistrationFormStateIntent.Continue)
        settle { viewModel.state.currentStep == 3 }
        // The code typed at step 3 must reach the REGISTER body as otpCode.
        viewModel.sendIntent(RegistrationFormStateIntent.UpdateCurrentStep(viewModel.state.copy(otp = "123456")))
        viewModel.sendIntent(RegistrationFormStateIntent.Continue)
        // settle fails with the request log if step 4 is not reached within about 10 s.
        settle { viewModel.state.currentStep == 4 }

        assertEquals(4, viewModel.state.currentStep)
        assertFalse(viewModel.state.isCompletingAutologin)
        // The first REGISTER entry is cut after " {" and the brace is put back, which leaves just
        // its JSON body to parse.
        val register = JsonParser.parseString(synchronized(requests) { requests.first { it.contains("\"REGISTER\"") } }.substringAfter(" {").let { "{$it" }).asJsonObject
        assertEquals("T2", register["transactionId"].asString)
        assertEquals("123456", register["otpCode"].asString)
        assertEquals("12345678Z", register["documentNumber"].asString)
        // The new user's session was stored as the app's sign-in.
        assertEquals(email, PreferenceStore.getValue("user_mail", ""))
        assertEquals("GR-9", PreferenceStore.getValue("account_uid", ""))

        // Signed out, the user logs in with the e-mail and password just registered.
        PreferenceStore.clearLoginData(true)
        // setup drives the activity through its lifecycle; idling the main looper lets the
        // fragment transaction run, so the fragment can then be found by its tag.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentByTag("TAG_NATIVE_LOGIN_FRAGMENT") as LoginPresenter
        form.binding.email.setText(email)
        form.binding.password.setText(PASSWORD)
        form.binding.loginAction.performClick()
        settle { synchronized(requests) { requests.any { it.startsWith("POST /md-oauth-v1/token/session") } } }
        assertTrue(Gigya.getInstance().isLoggedIn)
    }

    /**
     * Builds three dot-joined parts: a base64url header with alg none, a payload with data.GR set
     * to clientId, and the literal text "unsigned" in place of a signature.
     */
    private fun token(clientId: String): String {
        // The URL-safe alphabet without padding yields the "=", "+" and "/"-free parts that JWT
        // segments use.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val part = { s: String -> encoder.encodeToString(s.toByteArray()) }
        return part("""{"alg":"none"}""") + "." + part("""{"data.GR":"$clientId"}""") + ".unsigned"
    }

    /**
     * Up to 100 rounds of idle, check and a 100 ms sleep give about 10 s. On timeout the error
     * lists the recorded requests, so it shows how far the flow got.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("Nothing in 10 s: $requests")
    }

    private companion object {
        /**
         * The same password is used to register and then to log in.
         */
        const val PASSWORD = "Right-pass-1"
    }
}
