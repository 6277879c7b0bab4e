package app.navigation4

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.feature.onboarding.ui.compose.DynamicOnboardingActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppLaunch
import testsupport.Finger

/**
 * The compose login host after the dynamic onboarding, which the launcher opens on a first run with
 * the remote config's new access on: the welcome's "create account" leads through
 * the club question and the document lookup to the registration form: its data and account steps, the e-mail code
 * (the registration), the consents, and the new member's welcome.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class RegistrationFlowTest {

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private lateinit var controller: ActivityController<DynamicOnboardingActivity>

    /** Buttons show endless spinners while loading: frames come with the clock only. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() {
        ShadowChoreographer.setPaused(false)
        controller.pause().stop().destroy()
        settle()
        backend.shutdown()
        System.clearProperty(FirebaseRemoteConfig.URL_SETTING)
        FirebaseRemoteConfig.getInstance().reset()
        PreferenceStore.clearLoginData(true)
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).myAccountManager().clearAll()
    }

    @Test
    fun aClubMemberFoundByDocumentGoesOnToTheRegistrationForm() {
        answer("POST/md-profileClientApp-v1/anonymous/login20/process", """{"transactionId":"T1","migrationUserOutput":{"clientStatus":"OFF","maskedEmail":"a***@example.com"}}""")
        backend.start()
        openMemberLookup()
        // A number that is no document is refused on the screen, without asking the backend.
        type(fields().last(), "123")
        tap("Continue")
        assertEquals(0, backend.log.count { it.contains("login20/process") })
        type(fields().last(), "12345678Z")
        tap("Continue")
        waitFor { shows("Your data") }
        settle(40)
        assertTrue(backend.log.any { it.contains("\"documentNumber\":\"12345678Z\"") })

        val form = fields()
        type(form[0], "Ana")
        type(fields()[1], "Ruiz")
        type(fields().last(), "12345678Z")
        tap("Continue")
        waitFor { shows("Your account") }
        settle(40)

        // The account step: the club's e-mail comes prefilled; a phone and a password; then the code is sent to the e-mail.
        type(fields()[0], "612345678")
        type(fields().last(), "Trigo-2024x")
        // The code step is used as soon as it shows, while the account step still slides out.
        tap("Send code", frames = 1)
        waitFor { shows("Verify your e-mail") }
        assertTrue(backend.log.toString(), backend.log.count { it.contains("login20/process") } == 2)

        // The code step registers (REGISTER): the answer's cookie and token open the new user's session.
        answer("POST/md-profileClientApp-v1/anonymous/login20/process", """{"transactionId":"T2","cookie":"glt_1","token":"${token("GR-9")}"}""")
        answer("GET/md-profileClientApp-v1/profileClient/accessType", """{"showOnboarding":false,"accessType":"LOGIN"}""")
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences",
            """{"preferences":[{"name":"Account","listNewPreferenceData":[]},{"name":"Communications","listNewPreferenceData":[{"preferenceName":"emailAds","title":"Offers by e-mail","value":false}]}]}""")
        answer("PUT/md-profileClientApp-v1/profileClient/client/communications", """{"clientId":"GR-9","preferencesData":{}}""")
        type(fields().last(), "123456")
        tap("Confirm")
        waitFor { shows("Offers by e-mail") }
        settle(40)
        seen("Offers by e-mail")
        assertEquals("GR-9", PreferenceStore.getValue("account_uid", ""))

        // The consents step, none switched on, accepts them all; the form ends on the new member's welcome.
        tap("Accept all")
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Welcome to the club") } } }
        seen("Welcome to the club")
        assertTrue(backend.log.single { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") }.contains("\"emailAds\":\"true\""))
        // The registration is sent once, with the typed code.
        assertTrue(backend.log.toString(), backend.log.single { it.contains("\"REGISTER\"") }.contains("\"otpCode\":\"123456\""))

        // The welcome's continue goes on to the onboarding's steps.
        tap("Continue")
        assertTrue(shadowOf(controller.get()).nextStartedActivity.component!!.className.contains("OnBoarding", ignoreCase = true))
    }

    @Test
    fun aClubMemberWithAnAccountIsSentToSignIn() {
        answer("POST/md-profileClientApp-v1/anonymous/login20/process",
            """{"transactionId":"T1","migrationUserOutput":{"clientStatus":"ON","maskedEmail":"a***@example.com"}}""")
        backend.start()
        openMemberLookup()
        type(fields().last(), "12345678Z")
        tap("Continue")

        waitFor { shows("You already have an account") }
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "a***@example.com" in it.text } })
        seen("a***@example.com")
        tap("Sign in")
        waitFor { shows("Forgot your password?") }
    }

    /** A first run from the launcher with the remote config's new access on: the dynamic onboarding, skipped, then create account -> already a member. */
    private fun openMemberLookup() {
        answer("GET/remote-config", """{"DYNAMIC_NEWACCESS_ENABLED": true}""")
        System.setProperty(FirebaseRemoteConfig.URL_SETTING, System.getProperty(BackendStandIn.PROPERTY) + "remote-config")
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ShadowChoreographer.setPaused(false)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = AppLaunch.waitFor { shadowOf(launcher).nextStartedActivity }
        ShadowChoreographer.setPaused(true)
        assertEquals(DynamicOnboardingActivity::class.java.name, next.component?.className)
        controller = Robolectric.buildActivity(DynamicOnboardingActivity::class.java, next).setup()
        settle(10)
        tap("Skip")
        tap("Create account")
        tap("I am already a member")
    }

    private fun answer(path: String, json: String) = File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)

    private fun token(clientId: String): String {
        val part = { s: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray()) }
        return part("""{"alg":"none"}""") + "." + part("""{"data.GR":"$clientId"}""") + ".unsigned"
    }

    private fun shows(text: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Taps the entry showing [text], found on screen as a finger finds it (a scrolling parent brings it there). */
    private fun tap(text: String, frames: Int = 40) {
        val entry = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        Finger.onScreen(entry, controller.get().window.decorView)
        entry.config[SemanticsActions.OnClick].action!!.invoke()
        settle(frames)
    }

    /** The served words holding [text] are read on screen. */
    private fun seen(text: String) {
        Finger.onScreen(nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } },
            controller.get().window.decorView)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            settle(2)
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("not shown: ${nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }}; backend: ${backend.log}")
    }

    /** Each frame is 16 ms of the clock; screen transitions take about 250 ms. */
    private fun settle(frames: Int = 1) = repeat(frames) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // Laid out first, as the compose test rule does: lazy lists compose their rows while measured.
        val root = findRoot(controller.get().findViewById<ViewGroup>(android.R.id.content))!!.apply { measureAndLayoutForTest() }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
