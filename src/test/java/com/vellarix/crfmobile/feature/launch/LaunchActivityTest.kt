/*
 * Starts LaunchActivity with Robolectric and checks where its launch checks lead. Each test gets a
 * new temp directory for BackendStandIn; answer writes one file per method and path into it, so
 * "GET/x" becomes GET/x.json there. Without launchConnected the checks end in the contingency
 * dialog. launchConnected gives the active network an internet capability and returns the next
 * started Intent, which the tests compare by class name or build themselves. Session tests store a
 * token before launching, and the After hook clears login data again.
 */
package com.vellarix.crfmobile.feature.launch

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.login.view.LoginActivity
import com.vellarix.crfmobile.onboarding.views.OnBoardingActivity
import com.vellarix.crfmobile.onboarding.views.PaperZeroFragment
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppLaunch
import testsupport.Finger

/** The launcher as the manifest starts it, on the component's own launch checks. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class LaunchActivityTest {

    /**
     * The test application, cast to BaseApplication later to reach its generated component.
     */
    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance per test, so each test gets its own answers directory.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        // The store keeps its preferences across tests: no session stays for the next one.
        PreferenceStore.clearLoginData(true)
    }

    @Test
    fun withoutConnectionTheRetryDialogShows() {
        // No network capability is set up, so the checks cannot treat the device as connected.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()

        // The dialog comes from background checks, so the test polls until one is showing.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val message = dialog.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.launch_contingency_message), message.text.toString())
        Finger.seen(message, app.getString(R.string.launch_contingency_message))
    }

    @Test
    fun theRetryDialogShowsAgainWhenThePhoneTurns() {
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val first = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

        // "+land" adds landscape to the current qualifiers, and configurationChange then applies
        // them to the launcher.
        RuntimeEnvironment.setQualifiers("+land")
        launcher.configurationChange()

        // The showing dialog must be a new instance, not the one shown before turning.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== first && it.isShowing } }
        Finger.seen(dialog.findViewById<TextView>(android.R.id.message), app.getString(R.string.launch_contingency_message))
    }

    @Test
    fun aFirstRunGoesToOnboardingWhenTheBackendHasNoSession() {
        // No answers are registered, so there is no session to restore.
        val next = launchConnected()
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)

        // The legacy onboarding starts at the paper-zero step for a customer with no stored choice.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single requires exactly one fragment, the first onboarding step.
        val step = onboarding.supportFragmentManager.fragments.single()
        assertTrue(step is PaperZeroFragment)
        assertTrue(step.requireView().isShown)
    }

    @Test
    fun aStoredSessionTheBackendDoesNotRenewGoesToLogin() {
        // An encrypted "login_token" with no answer for the session renewal, so the launch goes to
        // login.
        PreferenceStore.putEncrypted("login_token", "stored-token")

        assertEquals(LoginActivity::class.java.name, launchConnected().component?.className)
    }

    @Test
    fun aStoredSessionTheBackendRenewsGoesToHome() {
        PreferenceStore.putEncrypted("login_token", "stored-token")
        // The account's user id, as the last sign-in stored it.
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        // The stored user id under "ACCOUNT_REGISTRATION", which the profile answer's profileId
        // matches.
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "client-1")
        // The renewal answers a new access token.
        answer("POST/md-oauth-v1/token/session", """{"access_token": "renewed-token"}""")
        answer("GET/md-profileClientApp-v1/profileClient/client",
            """{"customer": {"profileId": "client-1", "name": "Ana", "email": "ana@example.com", "surname": "Ruiz", "docType": "NIF",
                "docId": "00000000T", "phoneNumber": "600000000", "marketingId": "m1"}, "preferences": {}, "misDatos": {}, "canary": {}}""")
        // showOnboarding false, so the launch goes to home rather than onboarding.
        answer("GET/md-profileClientApp-v1/profileClient/accessType", """{"showOnboarding": false, "accessType": "AUTOLOGIN"}""")

        val next = launchConnected()
        assertEquals(HomeActivity::class.java.name, next.component?.className)

        // The home opens on its Home tab, with the four tabs of its bottom bar; More moves its
        // navigation to the More destination.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Gives the home 500 ms of main-looper time to compose its bottom bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The bottom bar is Compose inside a View, so findRoot locates its ViewRootForTest and the
        // unmerged semantics tree is read.
        val bar = findRoot(home.findViewById(R.id.modular_bottom_navigation))!!.semanticsOwner.unmergedRootSemanticsNode
        // Texts are collected depth-first, so the list follows the tabs' order.
        assertEquals(listOf("Home", "Club", "Buy", "More"), bar.texts())
        val navController = home.navHostFragment.navController
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
        // A click on the "More" text moves the NavController to the More destination.
        AppLaunch.clickText(home.findViewById(R.id.modular_bottom_navigation), "More")
        assertEquals(R.id.moreFragment, navController.currentDestination?.id)
    }

    /**
     * Depth-first search that returns the first ViewRootForTest in the hierarchy, or null if there
     * is none.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * A node's own texts come first and then its children's, recursively, without merging.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * "POST/md-oauth-v1/token/session" is written as POST/md-oauth-v1/token/session.json under
     * answers. Missing parent directories are created first.
     */
    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    /** Starts the launcher on a connected device and returns the screen it opens. */
    private fun launchConnected(): Intent {
        // Gives the active network the INTERNET capability, so the launch checks see a connected
        // device.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        // nextStartedActivity is null until the launcher starts something, so the test polls for
        // it.
        return waitFor { shadowOf(activity).nextStartedActivity }
    }

    /** The launch checks run on background threads and post their events to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T {
        // 100 rounds of idling and probing with 100 ms sleeps, about 10 s. After one last probe, a
        // null result throws an AssertionError.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("The launch checks gave nothing in 10 s")
    }
}
