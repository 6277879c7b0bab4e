package app.login.navigation

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.feature.onboarding.ui.compose.DynamicOnboardingActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import java.io.File
import java.nio.file.Files
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The compose login host after the dynamic onboarding (app routes, then the login's): the welcome's
 * sign-in opens the compose login, whose view models come from the host's entries; the right
 * password signs in and home opens.
 */
@RunWith(AndroidJUnit4::class)
class LoginNavigationTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private val email = "ana${System.nanoTime()}@example.com"

    private var host: ActivityController<DynamicOnboardingActivity>? = null

    /** Frames run only as the clock advances: a button's endless spinner would keep idle() busy for ever. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        host?.pause()?.stop()?.destroy()
        settle()
        backend.shutdown()
        Gigya.getInstance().logout()
        PreferenceStore.clearLoginData(true)
        // Skipping the biometrics offer declines it for good: the next sign-in would not offer it again.
        PreferenceStore.userNoFingerprint = false
        (app.generatedComponent() as AppComponent).myAccountManager().clearAll()
    }

    @Test
    fun theWelcomeSignInLeadsThroughTheLoginToHome() {
        backend.start()
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        logIn(activity)

        // The login offers to turn biometrics on first: the customer skips it.
        val skip = app.getString(R.string.activate_biometrics_button_skip)
        waitFor("the biometrics offer") { hasText(activity, skip) }
        tap(activity, skip)
        waitFor("home") { wentHome() }
        assertTrue(Gigya.getInstance().isLoggedIn)
        assertTrue(backend.log.any { it.startsWith("GET /md-profileClientApp-v1/profileClient/client?clientId=GR-8") })
    }

    @Test
    fun aDeviceTheBackendDoesNotKnowIsConfirmedWithTheCodeSentToIt() {
        // The backend refuses the client on this device (503 T-888) until a code confirms it.
        val sent = Collections.synchronizedList(ArrayList<String>())
        var confirmed = false
        answer("POST/md-profileClientApp-v1/profileClient/otp", """{"clientId":"GR-8","deviceId":"d","email":"$email","type":"t","transactionId":"T9"}""")
        answer("PUT/md-profileClientApp-v1/profileClient/client/profile", """{"finishActivate":true,"messageUser":""}""")
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                sent += "${request.method} $path ${request.body.readUtf8()}"
                if (request.method == "PUT" && path.endsWith("/client/profile")) confirmed = true
                if (!confirmed && request.method == "GET" && path.endsWith("/profileClient/client")) {
                    return MockResponse().setResponseCode(503).setBody("""{"code":"T-888"}""")
                }
                val file = File(answers, "${request.method}$path.json")
                return if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        })
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        logIn(activity)

        val verify = app.getString(R.string.check_device_validate_code)
        waitFor("the code step") { hasText(activity, verify) && sent.any { it.startsWith("POST /md-profileClientApp-v1/profileClient/otp") } }
        fields(activity).last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        settle()
        tap(activity, verify)
        waitFor("home") { wentHome() }
        val confirmation = sent.first { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/profile") }
        assertTrue(confirmation, confirmation.contains("\"otp\":\"123456\"") && confirmation.contains("\"transactionId\":\"T9\""))
    }

    @Test
    fun aWrongDeviceCodeIsToldUnderTheCodeField() {
        answer("POST/md-profileClientApp-v1/profileClient/otp", """{"clientId":"GR-8","deviceId":"d","email":"$email","type":"t","transactionId":"T9"}""")
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // The client stays unknown on this device, and the backend refuses the code.
                if (request.method == "GET" && path.endsWith("/profileClient/client")) {
                    return MockResponse().setResponseCode(503).setBody("""{"code":"T-888"}""")
                }
                if (request.method == "PUT" && path.endsWith("/client/profile")) {
                    return MockResponse().setResponseCode(400).setBody("""{"code":"OTP-1","message":"wrong code"}""")
                }
                val file = File(answers, "${request.method}$path.json")
                return if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        })
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        logIn(activity)

        val verify = app.getString(R.string.check_device_validate_code)
        waitFor("the code step") { hasText(activity, verify) }
        fields(activity).last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("000000"))
        settle()
        tap(activity, verify)

        waitFor("the code error") { hasText(activity, app.getString(R.string.login_invalid_code_error)) }
    }

    @Test
    fun consentsStillOpenAfterTheSignInAreAskedBeforeHome() {
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", """{"preferences":[
            {"name":"Account","listNewPreferenceData":[{"preferenceName":"terms","title":"Terms","value":true}]},
            {"name":"Communications","listNewPreferenceData":[{"preferenceName":"emailAds","title":"Offers by e-mail","value":false}]}]}""")
        answer("PUT/md-profileClientApp-v1/profileClient/client/communications", """{"clientId":"GR-8","preferencesData":{}}""")
        backend.start()
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        logIn(activity)

        val skip = app.getString(R.string.activate_biometrics_button_skip)
        waitFor("the biometrics offer or the consents") { hasText(activity, skip) || hasText(activity, "Offers by e-mail") }
        if (hasText(activity, skip)) tap(activity, skip)
        waitFor("the consents") { hasText(activity, "Offers by e-mail") }
        tap(activity, app.getString(R.string.register_stepper_button_three))

        waitFor("home") { wentHome() }
        assertTrue(backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") })
    }

    private fun wentHome() = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name }

    /** The sign-in account, the backend's answers for its session and client, and the host at its root (the welcome). */
    private fun openWelcome(): DynamicOnboardingActivity {
        Gigya.getInstance().register(email, "right-pass-2", mapOf("data" to mapOf("GR" to "GR-8")), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        val payload = Base64.encodeToString("""{"data.GR":"GR-8"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        answer("POST/md-oauth-v1/token/session", """{"access_token":"h.$payload.s"}""")
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","email":"$email","profileId":"p8","marketingId":"m8",
              "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPoliciesText", """{"textPolicies":"Our policies"}""")
        answer("GET/md-profileClientApp-v1/profileClient/accessType", """{"showOnboarding":false,"accessType":"LOGIN"}""")
        host = Robolectric.buildActivity(DynamicOnboardingActivity::class.java).setup()
        val activity = host!!.get()
        // The dynamic onboarding's steps come first; skipping them shows the host's welcome.
        waitFor("the onboarding") { hasText(activity, "Skip") }
        tap(activity, "Skip")
        return activity
    }

    private fun logIn(activity: DynamicOnboardingActivity) {
        waitFor("the login form") { fields(activity).size >= 2 }
        val fields = fields(activity)
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("right-pass-2"))
        settle()
        tap(activity, "Log in")
    }

    private fun fields(activity: DynamicOnboardingActivity) =
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun hasText(activity: DynamicOnboardingActivity, text: String) =
        nodes(activity).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }

    private fun tap(activity: DynamicOnboardingActivity, text: String) {
        nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("Not at $what in 10 s after ${backend.log}")
    }

    private fun nodes(activity: DynamicOnboardingActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
