package app.login3

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import app.theme.ProvideAppTheme
import backend.BackendStandIn
import biometric.BiometricActions
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.robolectric.android.controller.ActivityController

/** The compose login: e-mail and password against the sign-in service, then the app's session, on to home. */
@RunWith(AndroidJUnit4::class)
class LoginScreenTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private val email = "eva${System.nanoTime()}@example.com"
    private var host: ActivityController<ComponentActivity>? = null

    /** Frames come with the clock (16 ms each), so the button's endless spinner cannot keep the looper busy. */
    @org.junit.Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        // The screen closes, so that its animations do not run on into the next test.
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
    fun theRightPasswordSignsInAndGoesHome() {
        // The account's golden record (data.GR) comes back in the service's JWT, as the real accounts carry it.
        Gigya.getInstance().register(email, "right-pass-1", mapOf("data" to mapOf("GR" to "GR-7")), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        val payload = Base64.encodeToString("""{"data.GR":"GR-7"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        answer("POST/md-oauth-v1/token/session", """{"access_token":"h.$payload.s"}""")
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Eva","surname":"Gil","docType":"NIF","docId":"00000000T","email":"$email","profileId":"p7","marketingId":"m7",
              "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPoliciesText", """{"textPolicies":"Our policies"}""")
        answer("GET/md-profileClientApp-v1/profileClient/accessType", """{"showOnboarding":false,"accessType":"LOGIN"}""")
        backend.start()
        var wentHome = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { host = it }.get()
        val viewModel = (app.generatedComponent() as AppComponent).signInViewModel()
        activity.setContent {
            ProvideAppTheme {
                LoginScreen(BiometricActions({}, { _, _ -> }), onBackClick = {}, onNavigateToHome = { wentHome = true }, viewModel = viewModel)
            }
        }
        settle()

        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("right-pass-1"))
        settle()
        tap(activity, "Log in")

        // On a device with biometrics the login first offers to turn them on: the customer skips it.
        val skip = app.getString(com.vellarix.crfmobile.R.string.activate_biometrics_button_skip)
        waitFor({ viewModel.state.toString() }) {
            viewModel.state.showBiometricActivationSheet && nodes(activity).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == skip } }
        }
        tap(activity, skip)
        waitFor({ viewModel.state.toString() }) { wentHome }
        assertTrue(Gigya.getInstance().isLoggedIn)
        assertTrue(backend.log.any { it.startsWith("GET /md-profileClientApp-v1/profileClient/client?clientId=GR-7") })
    }

    private fun tap(activity: ComponentActivity, text: String) {
        nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun waitFor(state: () -> String, done: () -> Boolean) {
        repeat(100) {
            settle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("Not home in 10 s: ${state()} after ${backend.log}")
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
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
