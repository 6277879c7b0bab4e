/*
 * Drives the app from the launcher through the dynamic onboarding and the compose login host to
 * home, against a local backend that is given JSON answer files per test or a dispatcher the test
 * installs. Screens are read by walking the Compose semantics tree found in the activity's views,
 * and typing or tapping invokes the nodes' semantics actions. Frames stay paused and the main
 * looper's clock is advanced by hand. Every test begins with openWelcome, and tearDown undoes the
 * login, preferences and remote config so that the next test meets a first run again.
 */
package app.login.navigation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import app.network.cache.ResponseCache as AppResponseCache
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.gigya.android.sdk.Gigya
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.feature.launch.LaunchActivity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppLaunch
import testsupport.Finger
import java.time.Duration

/**
 * The compose login host after the dynamic onboarding, which the launcher opens on a first run with
 * the remote config's new access on (app routes, then the login's): the welcome (its campaign from
 * the app config, sign-in and create account); its
 * sign-in opens the compose login, whose view models come from the host's entries; the right
 * password signs in and home opens; the login's "forgot password" recovers the password and shows
 * the login again.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class LoginNavigationTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance gets its own directory of answer files; answer writes into it by method
     * and path.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    /**
     * nanoTime makes the address differ between tests, so each test registers an account of its
     * own.
     */
    private val email = "ana${System.nanoTime()}@example.com"

    /**
     * Set by openWelcome. tearDown takes it through pause, stop and destroy, and waitFor lists its
     * texts on failure; both cope with it still being null.
     */
    private var host: ActivityController<DynamicOnboardingActivity>? = null

    /** Frames run only as the clock advances: a button's endless spinner would keep idle() busy for ever. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Frames run again before the host is destroyed, and settle lets work posted on the main
     * looper run before the backend shuts down. The cleared URL property and the reset remote
     * config keep no address or value from this test, and the logout, cleared login data and
     * cleared accounts leave the next launch signed out.
     */
    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        host?.pause()?.stop()?.destroy()
        settle()
        backend.shutdown()
        System.clearProperty(FirebaseRemoteConfig.URL_SETTING)
        FirebaseRemoteConfig.getInstance().reset()
        Gigya.getInstance().logout()
        PreferenceStore.clearLoginData(true)
        // Skipping the biometrics offer declines it for good: the next sign-in would not offer it again.
        PreferenceStore.userNoFingerprint = false
        (app.generatedComponent() as AppComponent).myAccountManager().clearAll()
    }

    @Test
    fun theWelcomeSignInLeadsThroughTheLoginToHome() {
        // The welcome's campaign comes from the app config the backend gives (none cached from an earlier test).
        AppResponseCache.configCache.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }
            .forEach { it.isAccessible = true; (it.get(AppResponseCache.configCache) as MutableMap<*, *>).clear() }
        // An answer path is the method followed by the route; the campaign text here is what the
        // welcome must show.
        answer("GET/md-appConfig-v1/config", """{"welcomeScreen":{"backgroundColor":"#FFFFFF","campaign":{"text":"Two for one this week","textColor":"#E20613"}}}""")
        // This test and the consents test start the backend with file answers only; the other
        // tests install a dispatcher through serve instead.
        backend.start()
        val activity = openWelcome()
        // Both texts must be present in the same round, so the campaign is checked on the same
        // welcome that offers sign-in.
        waitFor("the welcome's campaign") { hasText(activity, "Sign in") && hasText(activity, "Two for one this week") }
        // seen additionally requires the campaign's node to lie within the window, not merely
        // exist in the tree.
        seen(activity, "Two for one this week")
        assertTrue(hasText(activity, app.getString(R.string.welcome_to_create_account)))
        tap(activity, "Sign in")
        logIn(activity)

        // The login offers to turn biometrics on first: the customer skips it.
        val skip = app.getString(R.string.activate_biometrics_button_skip)
        waitFor("the biometrics offer") { hasText(activity, skip) }
        tap(activity, skip)
        waitFor("home") { wentHome() }
        assertTrue(Gigya.getInstance().isLoggedIn)
        // GR-8 is the id carried by both the registered account's data and the session token's
        // claim, so this shows the profile was fetched for the signed-in client.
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
                // Each request is recorded as method, path and body, which the later checks search
                // by prefix.
                sent += "${request.method} $path ${request.body.readUtf8()}"
                // Once the confirming PUT arrives, the client lookup goes to the file answers
                // instead of being refused.
                if (request.method == "PUT" && path.endsWith("/client/profile")) confirmed = true
                if (!confirmed && request.method == "GET" && path.endsWith("/profileClient/client")) {
                    return MockResponse().setResponseCode(503).setBody("""{"code":"T-888"}""")
                }
                return backend.answer(request)
            }
        })
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        logIn(activity)

        val verify = app.getString(R.string.check_device_validate_code)
        // The wait also covers the OTP request, so the code is typed only after the backend has
        // issued transaction T9.
        waitFor("the code step") { hasText(activity, verify) && sent.any { it.startsWith("POST /md-profileClientApp-v1/profileClient/otp") } }
        // The code field is the last text field in tree order, and the code is set through its
        // SetText action.
        fields(activity).last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        settle()
        tap(activity, verify)
        waitFor("home") { wentHome() }
        // T9 came from the OTP answer, so the PUT must echo it together with the typed code; the
        // assertion message shows the whole request when it does not.
        val confirmation = sent.first { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/profile") }
        assertTrue(confirmation, confirmation.contains("\"otp\":\"123456\"") && confirmation.contains("\"transactionId\":\"T9\""))
    }

    @Test
    fun aWrongDeviceCodeIsToldUnderTheCodeField() {
        // Only the OTP request is answered from a file; the dispatcher keeps the client unknown
        // and refuses every code with a 400.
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
                return backend.answer(request)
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

        // The refused code keeps the flow on the code step with the invalid-code message, instead
        // of going home.
        waitFor("the code error") { hasText(activity, app.getString(R.string.login_invalid_code_error)) }
        seen(activity, app.getString(R.string.login_invalid_code_error))
    }

    @Test
    fun consentsStillOpenAfterTheSignInAreAskedBeforeHome() {
        // Two groups: Account holds the accepted terms, and Communications holds two offers still
        // off, the own-offers opt-out off and push already on.
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", """{"preferences":[
            {"name":"Account","listNewPreferenceData":[{"preferenceName":"terms","title":"Terms","value":true}]},
            {"name":"Communications","listNewPreferenceData":[
              {"preferenceName":"emailAds","title":"Offers by e-mail","value":false},
              {"preferenceName":"smsAds","title":"Offers by SMS","value":false},
              {"preferenceName":"noComunicacionesPropias","title":"No own offers","value":false},
              {"preferenceName":"pushAds","title":"Offers by push","value":true}]}]}""")
        answer("PUT/md-profileClientApp-v1/profileClient/client/communications", """{"clientId":"GR-8","preferencesData":{}}""")
        backend.start()
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        logIn(activity)

        val skip = app.getString(R.string.activate_biometrics_button_skip)
        // The biometrics offer may or may not come before the consents, so either one ends the
        // wait, and the offer is skipped only when shown.
        waitFor("the biometrics offer or the consents") { hasText(activity, skip) || hasText(activity, "Offers by e-mail") }
        if (hasText(activity, skip)) tap(activity, skip)
        waitFor("the consents") { hasText(activity, "Offers by e-mail") }
        // Only the offers consents still open show: not the accepted ones, the own-offers opt-out or push.
        assertTrue(hasText(activity, "Offers by SMS"))
        seen(activity, "Offers by e-mail")
        seen(activity, "Offers by SMS")
        assertTrue(!hasText(activity, "No own offers") && !hasText(activity, "Offers by push") && !hasText(activity, "Terms"))
        // With none switched on the button accepts them all; the customer switches on the e-mail offers only, and it saves the choices.
        seen(activity, "Accept all")
        // The first node with a toggle state in tree order is taken as the e-mail offers' row, and
        // its OnClick switches it on, as the saved body below confirms.
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        tap(activity, "Save my choices")

        waitFor("home") { wentHome() }
        // single also requires exactly one save. emailAds is sent as the string true, smsAds stays
        // false, and push, which was never shown, is left out.
        val put = backend.log.single { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") }
        assertTrue(put, put.contains("\"emailAds\":\"true\"") && put.contains("\"smsAds\":\"false\"") && !put.contains("pushAds"))
    }

    @Test
    fun aForgottenPasswordIsRecoveredWithTheCodeSentToTheChosenChannelAndTheLoginShowsAgain() {
        // Every recovery body, parsed, in the order the dispatcher received them; synchronized for
        // the same cross-thread reads.
        val steps = Collections.synchronizedList(ArrayList<JsonObject>())
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Only the recovery path is handled here, and the step field picks the reply.
                // RECOVER_PASSWORD gets T1 with an SMS and an e-mail channel, SELECT_CHANNEL gets
                // the chosen e-mail, VALIDATE_OTP gets T2, and the final save gets T2 with OK.
                // Every other request falls to the file answers.
                if (path == "/md-profileClientApp-v1/anonymous/recoverPassword") {
                    val step = JsonParser.parseString(request.body.readUtf8()).asJsonObject.also { steps += it }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(when (step["step"].asString) {
                        "RECOVER_PASSWORD" -> """{"transactionId":"T1","nextStep":"SELECT_CHANNEL",
                            "channels":[{"channel":"SMS","data":"*****321"},{"channel":"EMAIL","data":"a***@example.com"}]}"""
                        "SELECT_CHANNEL" -> """{"transactionId":"T1","channelSelected":{"channel":"EMAIL","data":"a***@example.com"}}"""
                        "VALIDATE_OTP" -> """{"transactionId":"T2"}"""
                        else -> """{"transactionId":"T2","message":"OK"}"""
                    })
                }
                return backend.answer(request)
            }
        })
        val activity = openWelcome()
        waitFor("the welcome") { hasText(activity, "Sign in") }
        tap(activity, "Sign in")
        // Only the e-mail is typed; the password field stays empty for a forgotten password.
        waitFor("the login form") { fields(activity).size >= 2 }
        fields(activity)[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        settle()

        // The login's "forgot password" starts the recovery on the e-mail the form holds.
        tap(activity, app.getString(R.string.login_reset_pass))
        val recover = app.getString(R.string.generic_recovery_password)
        // The login may carry the e-mail straight to the channels, or show the recovery's own
        // e-mail step first; either ends the wait.
        waitFor("the recovery") { hasText(activity, "a***@example.com") || hasText(activity, recover) }
        if (!hasText(activity, "a***@example.com")) {
            // The recovery's e-mail step: the e-mail is typed again where the form did not carry it.
            fields(activity).last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
            settle()
            tap(activity, recover)
        }
        // The recorded steps go into the message, so a failed wait shows how far the recovery got.
        waitFor("the channels (sent: $steps)") { hasText(activity, "a***@example.com") && hasText(activity, "*****321") }
        seen(activity, "*****321")
        // Tapping the masked address picks the e-mail channel, which the second recorded step must
        // name.
        tap(activity, "a***@example.com")
        tap(activity, app.getString(R.string.recovery_password_recept_code))
        val validate = app.getString(R.string.otp_validate_code)
        waitFor("the code step") { hasText(activity, validate) }
        fields(activity).last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        settle()
        tap(activity, validate)
        val save = app.getString(R.string.recovery_password_save_new_password)
        waitFor("the new password") { hasText(activity, save) }
        fields(activity).last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Clave#2024x"))
        settle()
        tap(activity, save)

        waitFor("the password changed") { hasText(activity, app.getString(R.string.recovery_password_updated_OK)) }
        seen(activity, app.getString(R.string.recovery_password_updated_OK))
        tap(activity, app.getString(R.string.recovery_password_access_app))
        waitFor("the login again") { hasText(activity, app.getString(R.string.login_reset_pass)) }
        // Checks the four steps in order, then what each carried: the channel chosen, the code
        // typed and the new password.
        assertEquals(listOf("RECOVER_PASSWORD", "SELECT_CHANNEL", "VALIDATE_OTP", "SAVE_NEW_PASSWORD"), steps.map { it["step"].asString })
        assertEquals("EMAIL", steps[1]["channel"].asString)
        assertEquals("123456", steps[2]["verificationCode"].asString)
        assertEquals("Clave#2024x", steps[3]["newPassword"].asString)
    }

    /**
     * Reads Robolectric's queue of started activities until it is empty or a home intent turns up.
     * Every intent it reads is taken off the queue, so a later poll only sees starts made after
     * it.
     */
    private fun wentHome() = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name }

    /** The sign-in account, the backend's answers for its session and client, and the host at its root (the welcome). */
    private fun openWelcome(): DynamicOnboardingActivity {
        // Registers the account with GR-8 in its data; an error from the registration is thrown as
        // an AssertionError from the callback.
        Gigya.getInstance().register(email, "right-pass-2", mapOf("data" to mapOf("GR" to "GR-8")), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Logged out again so that the test's own sign-in through the login form is what opens the
        // session.
        Gigya.getInstance().logout()
        // The token's middle part, between h and s, carries the claim data.GR = GR-8, encoded
        // URL-safe with no padding or line breaks, in the way JWT parts are laid out.
        val payload = Base64.encodeToString("""{"data.GR":"GR-8"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        answer("POST/md-oauth-v1/token/session", """{"access_token":"h.$payload.s"}""")
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","email":"$email","profileId":"p8","marketingId":"m8",
              "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPoliciesText", """{"textPolicies":"Our policies"}""")
        answer("GET/md-profileClientApp-v1/profileClient/accessType", """{"showOnboarding":false,"accessType":"LOGIN"}""")
        // A first run from the launcher, with the remote config's new access on: the launch opens the dynamic onboarding.
        answer("GET/remote-config", """{"DYNAMIC_NEWACCESS_ENABLED": true}""")
        // The backend's base address, read from its system property, plus remote-config gives the
        // route the GET/remote-config answer is written for.
        System.setProperty(FirebaseRemoteConfig.URL_SETTING, System.getProperty(BackendStandIn.PROPERTY) + "remote-config")
        // The active network is given the internet capability, so connectivity checks see the
        // device online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The launch screen draws its frames; the onboarding's start with them paused again.
        ShadowChoreographer.setPaused(false)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Waits for the launcher to start its next activity; if none comes, the error carries the
        // backend's request log.
        val next = runCatching { AppLaunch.waitFor { shadowOf(launcher).nextStartedActivity } }
            .getOrElse { throw AssertionError("The launch opened nothing after ${backend.log}", it) }
        ShadowChoreographer.setPaused(true)
        assertEquals(DynamicOnboardingActivity::class.java.name, next.component?.className)
        // Built from the launcher's own intent so that its extras reach the onboarding, and kept
        // in host for tearDown and waitFor.
        host = Robolectric.buildActivity(DynamicOnboardingActivity::class.java, next).setup()
        val activity = host!!.get()
        // The dynamic onboarding's steps come first; skipping them shows the host's welcome.
        waitFor("the onboarding") { hasText(activity, "Skip") }
        tap(activity, "Skip")
        return activity
    }

    /**
     * Waits for the e-mail and password fields, fills them in tree order, and lets the new text
     * settle before tapping Log in.
     */
    private fun logIn(activity: DynamicOnboardingActivity) {
        waitFor("the login form") { fields(activity).size >= 2 }
        val fields = fields(activity)
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("right-pass-2"))
        settle()
        tap(activity, "Log in")
    }

    /**
     * Every node that accepts SetText, in tree order. The tests take the first as the e-mail field
     * and the last as the current step's code or password field.
     */
    private fun fields(activity: DynamicOnboardingActivity) =
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * Exact match against every text of every node in the unmerged tree. A node counts even when
     * off screen, which seen and tap check separately.
     */
    private fun hasText(activity: DynamicOnboardingActivity, text: String) =
        nodes(activity).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }

    /** Taps the entry showing [text], found on screen as a finger finds it (a scrolling parent brings it there). */
    private fun tap(activity: DynamicOnboardingActivity, text: String) {
        // Takes the last node showing the text in tree order, then the nearest of it and its
        // ancestors that has a click action; first throws when none has one.
        fun entry() = nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        // A screen sliding in is tapped once it has arrived.
        var frames = 0
        // Up to 40 rounds of one 16 ms frame each, about 640 ms of looper time, while
        // Finger.onScreen fails. The check then runs once more outside runCatching, so a node that
        // never arrives fails the test with Finger's own error.
        while (frames++ < 40 && runCatching { Finger.onScreen(entry(), activity.window.decorView) }.isFailure) settle()
        val entry = entry()
        Finger.onScreen(entry, activity.window.decorView)
        // The click goes through the semantics action rather than a touch event.
        entry.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** The served [text] is read on screen. */
    private fun seen(activity: DynamicOnboardingActivity, text: String) {
        // Unlike tap, this takes the first matching node and needs no click action; the node only
        // has to reach the screen within the same 40 frames.
        fun node() = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        var frames = 0
        while (frames++ < 40 && runCatching { Finger.onScreen(node(), activity.window.decorView) }.isFailure) settle()
        Finger.onScreen(node(), activity.window.decorView)
    }

    private fun answer(path: String, json: String) {
        // A path such as GET/md-appConfig-v1/config becomes GET/md-appConfig-v1/config.json under
        // the answers directory, with its folders made first; an existing file is overwritten.
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    /**
     * While frames are paused, advancing the main looper's clock by 16 ms, about one frame at 60
     * Hz, is what lets animations and due posted work move on.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /**
     * Each of the 100 rounds advances the looper clock by 100 ms and sleeps 100 ms of real time.
     * The 10 s in the message is therefore the real wait, with the same again in looper time. On
     * failure it lists the backend's requests and every text the host shows, or null when there is
     * no host yet.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        val shown = host?.get()?.let { a -> nodes(a).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        throw AssertionError("Not at $what in 10 s after ${backend.log}; shown: $shown")
    }

    private fun nodes(activity: DynamicOnboardingActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // Laid out first, as the compose test rule does: the bounds a finger finds are the drawn ones.
        walk(findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Searches depth-first over the view tree and returns the first view that is a compose test
     * root, or null when there is none.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
