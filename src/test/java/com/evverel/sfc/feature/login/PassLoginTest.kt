package com.evverel.sfc.feature.login

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.sfc.MainActivity
import com.evverel.sfc.SfcSection
import com.evverel.sfc.feature.HostActivity
import com.evverel.sfc.feature.publiclanding.PublicLandingFragment
import com.evverel.sfc.feature.publiclanding.WebViewBridge
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import java.time.Duration
import org.junit.After
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts

/**
 * The financial section's sign-in as a customer without a financial session meets it: the app's SFC
 * destination, the landing page, its "enter", the pass login with the password of the customer's
 * sign-in account, then the global position page (the web flow, the section's default).
 */
@RunWith(AndroidJUnit4::class)
class PassLoginTest {

    private val section = SfcSection(financialSession = false)

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        section.close()
        Gigya.getInstance().logout()
    }

    @Test
    fun theLandingsEnterSignsInWithThePasswordAndOpensTheGlobalPosition() {
        // The customer's sign-in account: the profile's document and the password; a device without a fingerprint.
        register()
        Shadow.extract<ShadowBiometricManager>(section.launch.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // The section's pages: its landing and, signed in, the customer's global position.
        section.launch.answer("GET/md-profileClientApp-v1/profileClient/credentialIntegration", """{"webviewsUrls":
            {"publicLandingUrl": "https://cards.test/landing", "globalPosition": "https://cards.test/position"}}""")
        val host = section.openHost(mapOf("SFC_WEB_FLOW" to true))
        // The page's "enter": the form greets the customer by the profile's name.
        val login = enter(host)

        // A wrong password: the form stays, with the service's error.
        type(login.requireView(), "wrong")
        submit(login.requireView())
        waitFor { root(login.requireView())?.takeIf { r -> r.texts().any { "Invalid LoginID" in it } } }

        type(login.requireView(), "pass-1234")
        submit(login.requireView())

        // Signed in with the section's key: the customer's global position page in the section's web view.
        val toPage = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toPage.component?.className)
        assertEquals("global_webview_screen", toPage.getStringExtra("DESTINATION"))
        assertEquals("https://cards.test/position", toPage.getStringExtra("url"))
    }

    @Test
    fun aSavedPasswordSignsInWithTheFingerprint() {
        register()
        // The device has a fingerprint.
        val biometrics = Shadow.extract<ShadowBiometricManager>(section.launch.app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(true)
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val host = section.openHost(mapOf("SFC_WEB_FLOW" to true))
        val login = enter(host)
        type(login.requireView(), "pass-1234")
        submit(login.requireView())

        // Signed in with no saved password: the sheet offers to save it for the fingerprint.
        tap(login.requireView(), "Save password")
        // Saved: the form asks for the fingerprint, which signs in with the saved password.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val toPage = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("global_webview_screen", toPage.getStringExtra("DESTINATION"))
    }

    private fun register() {
        Gigya.getInstance().register("00000000T", "pass-1234", emptyMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            // The service keeps its accounts for the JVM: an earlier test may have registered it.
            override fun onError(error: GigyaError) = check(error.errorCode == Gigya.ERROR_UNIQUE_IDENTIFIER_EXISTS)
        })
        Gigya.getInstance().logout()
    }

    /** The landing page's "enter": the pass login, once it greets the customer. */
    private fun enter(host: HostActivity): PassLoginFragment {
        // The launch drew its frames; the form's loading indicator runs endlessly: its frames come with the clock only.
        ShadowChoreographer.setPaused(true)
        val landing = waitFor { current(host) as? PublicLandingFragment }
        val web = landing.requireView().findViewById<WebView>(com.evverel.sfc.R.id.sfcLandingWebView)
        waitFor { shadowOf(web).lastLoadedUrl }
        (shadowOf(web).getJavascriptInterface("Android") as WebViewBridge).OnBoardingSFC("")
        val login = waitFor { current(host) as? PassLoginFragment }
        waitFor { root(login.requireView())?.takeIf { r -> r.texts().any { "Ana" in it } } }
        return login
    }

    private fun tap(view: View, text: String) {
        val node = waitFor {
            root(view)?.all()?.firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it.equals(text, ignoreCase = true) }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { true }
    }

    /** Background work posts to the main looper, and the screen recomposes on the next frames: lets both run until [probe] gives something. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()
    }

    private fun current(host: HostActivity): Fragment? =
        host.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

    /** The screen's Compose root, measured and laid out as the Compose test rule does before it reads the screen. */
    private fun root(view: View): SemanticsNode? =
        composeRoot(view)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Types [text] into the password field. */
    private fun type(view: View, text: String) {
        val field = waitFor { root(view)?.all()?.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor { true }
    }

    /** Taps the form's sign-in button (the first enabled button after the field). */
    private fun submit(view: View) {
        val button = root(view)!!.all().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it.equals("Back", ignoreCase = true) }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { true }
    }
}
