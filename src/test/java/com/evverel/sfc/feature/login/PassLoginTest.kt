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
import com.evverel.sfc.feature.login.otp.OtpFragment
import com.evverel.sfc.feature.login.validateaccount.ValidateAccountFragment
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts

/**
 * The financial section's sign-in as a customer without a financial session meets it: the app's SFC
 * destination, the landing page, its "enter", the pass login with the password of the customer's
 * sign-in account, then the global position page (the web flow, the section's default).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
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
    fun theSectionsCheckAsksTheCodeAndThenTheAccountsValidation() {
        register()
        Shadow.extract<ShadowBiometricManager>(section.launch.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        section.launch.answer("GET/md-profileClientApp-v1/profileClient/credentialIntegration", """{"webviewsUrls":
            {"publicLandingUrl": "https://cards.test/landing", "globalPosition": "https://cards.test/position"}}""")
        // The section's check of the sign-in asks for a code by SMS, which the service then accepts.
        check("1")
        section.launch.answer("POST/mic4sfc/scaAuthenticationOtpSfc", """{"response": {"status": "AUTHENTICATION_SUCCESS"}}""")
        val host = section.openHost(mapOf("SFC_WEB_FLOW" to true))
        type(enter(host).requireView(), "pass-1234")
        submit(current(host)!!.requireView())
        // The code page, read through the host each time (the one it shows now).
        val code = waitFor { (current(host) as? OtpFragment)?.takeIf { f -> f.view?.let { root(it) }?.texts()?.any { "Enter the code" in it } == true } }
        type(code.requireView(), "654321")

        // Accepted: the form again; signed in once more, the check asks for the account's validation on the phone.
        check("2")
        val login = waitFor { current(host) as? PassLoginFragment }
        waitFor { root(login.requireView())?.takeIf { r -> r.texts().any { "Ana" in it } } }
        type(login.requireView(), "pass-1234")
        submit(login.requireView())
        val validation = waitFor { current(host) as? ValidateAccountFragment }
        // Approved on the phone: confirming signs in with the password and opens the global position page.
        section.launch.answer("POST/mic4sfc/scaAuthenticationCallbackResultSfc", """{"response": {"status": "AUTHENTICATION_SUCCESS"}}""")
        check("0")
        tap(validation.requireView(), "Confirm")
        val toPage = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("https://cards.test/position", toPage.getStringExtra("url"))
        val sent = section.launch.backend.log.filter { "mic4sfc/scaAuthentication" in it }
        assertEquals(2, sent.size)
        // Each step sends back the check's session and transaction.
        assertTrue(sent[0], "654321" in sent[0] && "ID-1" in sent[0] && "\"transactionId\":\"T-1\"" in sent[0] && "\"jsessionSCA\":\"J-1\"" in sent[0])
        assertTrue(sent[1], "CLOUDCARD" in sent[1] && "\"transactionId\":\"T-1\"" in sent[1] && "\"jsessionSCA\":\"J-1\"" in sent[1])
    }

    @Test
    fun aCodeTypedAfterANewCodeAndATurnOfThePhoneIsCheckedWithTheNewCode() {
        val host = passwordSent("1")
        val code = counting(host)

        // Once the countdown ends, a new code: the check now names another unit.
        check("1", "ID-2")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        tap(code.requireView(), "Send new code")
        waitFor { section.launch.backend.log.filter { "mic4sfc/scaMotorSfc" in it }.takeIf { it.size == 2 } }
        AppLaunch.settled()

        val turned = section.turnHost()
        val again = waitFor { (current(turned) as? OtpFragment)?.takeIf { f -> f.view?.let { root(it) }?.texts()?.any { "Enter the code" in it } == true } }
        type(again.requireView(), "654321")
        val sent = waitFor { section.launch.backend.log.firstOrNull { "mic4sfc/scaAuthenticationOtpSfc" in it } }
        assertTrue(sent, "654321" in sent && "ID-2" in sent)
    }

    @Test
    fun aNewCodeThatCannotBeSentShowsTheErrorAndFreesTheSendButton() {
        val host = passwordSent("1")
        val code = counting(host)

        // Once the countdown ends, a new code the service cannot give: the check has no answer now.
        assertTrue(section.launch.answers.resolve("POST/mic4sfc/scaMotorSfc.json").delete())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        tap(code.requireView(), "Send new code")

        // The page shows the error, and the button sends again at once (no countdown holds it).
        waitFor { root(code.requireView())?.takeIf { r -> r.texts().any { "The code could not be checked" in it } } }
        tap(code.requireView(), "Send new code")
        val asked = waitFor { section.launch.backend.log.filter { "mic4sfc/scaMotorSfc" in it }.takeIf { it.size == 3 } }
        assertTrue(asked[1], asked[1].contains("-> 404"))
        AppLaunch.settled()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aConfirmationAfterANewNotificationAndATurnOfThePhoneNamesTheNewDevice() {
        val host = passwordSent("2")
        val validation = waitFor { current(host) as? ValidateAccountFragment }

        // A new notification: the check now names another device.
        check("2", "ID-2")
        fun asked() = section.launch.backend.log.count { "mic4sfc/scaMotorSfc" in it }
        val before = asked()
        val link = "Send a new notification"
        Finger.tapText(onScreen(validation.requireView()) {
            root(validation.requireView())?.all()?.lastOrNull { n -> n.config.getOrNull(SemanticsActions.GetTextLayoutResult) != null && n.texts().any { link in it } }
        }, validation.requireView(), link)
        waitFor { (asked() > before).takeIf { it } }
        AppLaunch.settled()

        val turned = section.turnHost()
        val again = waitFor { current(turned) as? ValidateAccountFragment }
        tap(again.requireView(), "Confirm")
        val sent = waitFor { section.launch.backend.log.firstOrNull { "mic4sfc/scaAuthenticationCallbackResultSfc" in it } }
        assertTrue(sent, "ID-2" in sent && "ID-1" !in sent)
        AppLaunch.settled()
    }

    /** A customer with the sign-in account and no fingerprint sends the form's password, which the section's check answers with [typeAuth]. */
    private fun passwordSent(typeAuth: String): HostActivity {
        register()
        Shadow.extract<ShadowBiometricManager>(section.launch.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        check(typeAuth)
        val host = section.openHost(mapOf("SFC_WEB_FLOW" to true))
        type(enter(host).requireView(), "pass-1234")
        submit(current(host)!!.requireView())
        return host
    }

    /** The section's check of a sign-in (the kind of validation it asks for): [typeAuth] 0 none, 1 a code, 2 the push validation. */
    private fun check(typeAuth: String, unit: String = "ID-1") = section.launch.answer("POST/mic4sfc/scaMotorSfc", """{"transactionId": "T-1",
        "jsessionSCA": "J-1", "state": "PENDING", "typeAuth": "$typeAuth", "validationUnits": [{"SMS_VALIDATION": [{"id": "$unit"}]}]}""")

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

    @Test
    fun theFormsForgottenPasswordSavesANewOneForTheProfilesEmail() {
        register()
        Shadow.extract<ShadowBiometricManager>(section.launch.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val host = section.openHost(mapOf("SFC_WEB_FLOW" to true))
        val login = enter(host).requireView()

        // The recovery's steps, each answered in turn: the channels, the chosen one, the code, the new password.
        recovery("""{"transactionId":"T1","nextStep":"SELECT_CHANNEL","channels":[{"channel":"SMS","data":"*****321"}]}""")
        tap(login, "Forgot your password?")
        tap(login, "*****321")
        recovery("""{"transactionId":"T1","channelSelected":{"channel":"SMS","data":"*****321"}}""")
        tap(login, "Send code")
        waitFor { root(login)?.takeIf { r -> r.texts().any { "Enter the code sent by SMS to *****321" in it } } }
        recovery("""{"transactionId":"T2","message":"OK"}""")
        type(login, "123456")
        tap(login, "Confirm")
        waitFor { root(login)?.takeIf { r -> r.texts().any { "Repeat password" in it } } }
        type(login, "Clave#2024x", 2)
        type(login, "Clave#2024x")
        tap(login, "Save password")

        // The new-password step is sent for the e-mail of the profile the form was opened for.
        val steps = waitFor { section.launch.backend.log.filter { "anonymous/recoverPassword" in it }.takeIf { it.size == 4 } }
        assertTrue(steps[3], "\"email\":\"ana@example.com\"" in steps[3])
    }

    private fun recovery(json: String) = section.launch.answer("POST/md-profileClientApp-v1/anonymous/recoverPassword", json)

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
        // The form's loading indicator runs endlessly: from here frames come with the clock only.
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
        val node = onScreen(view) {
            root(view)?.all()?.lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it.equals(text, ignoreCase = true) }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { true }
    }

    /** The node [find] gives once it is on screen, as a finger finds it (a sheet that carries it comes up first). */
    private fun onScreen(view: View, find: () -> SemanticsNode?): SemanticsNode =
        runCatching { waitFor { find()?.takeIf { runCatching { Finger.onScreen(it, view) }.isSuccess } } }
            .getOrElse { find()!!.also { Finger.onScreen(it, view) } }

    /** Background work posts to the main looper, and the screen recomposes on the next frames: lets both run until [probe] gives something. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()
    }

    /** The code page once its countdown runs: the page asks the profile first, and the countdown starts when the answer is in. */
    private fun counting(host: HostActivity): OtpFragment = waitFor {
        (current(host) as? OtpFragment)?.takeIf { f -> f.view?.let { root(it) }?.texts()?.any { it.isNotEmpty() && it.all(Char::isDigit) } == true }
    }

    private fun current(host: HostActivity): Fragment? =
        host.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

    /** The screen's Compose root, measured and laid out as the Compose test rule does before it reads the screen. */
    private fun root(view: View): SemanticsNode? =
        composeRoot(view)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Types [text] into the [fromLast]th last field (the form's password field is under the sheets). */
    private fun type(view: View, text: String, fromLast: Int = 1) {
        val field = onScreen(view) { root(view)?.all()?.filter { it.config.getOrNull(SemanticsActions.SetText) != null }?.let { it.getOrNull(it.size - fromLast) } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor { true }
    }

    /** Taps the form's sign-in button (the first enabled button after the field). */
    private fun submit(view: View) {
        val button = onScreen(view) {
            root(view)!!.all().first { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it.equals("Log in", ignoreCase = true) }
            }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { true }
    }
}
