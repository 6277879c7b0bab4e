package com.evverel.sfc

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import android.view.View
import app.core.SessionData
import app.navigation2.DestinationType
import com.evverel.sfc.feature.HostActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.home.view.HomeActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testsupport.AppLaunch
import testsupport.seen
import testsupport.tap

/**
 * The financial section as a signed-in customer reaches it: the launch, the home, the app's SFC
 * destination (as its navigator sends it), the section's host on a stored financial session, and
 * the section's screens the host opens on the global position.
 */
class SfcSection(val launch: AppLaunch = AppLaunch().signedIn(), financialSession: Boolean = true) {

    private var host: ActivityController<HostActivity>? = null
    private var section: ActivityController<MainActivity>? = null

    /** The answers of a customer (with a financial session unless told otherwise): the landing's settings. */
    init {
        if (financialSession) launch.component.getSecureStorage().putValue("ACCOUNT_SESSION_DATA", SessionData(session = "sfc-session"))
        launch.answer("GET/md-profileClientApp-v1/profileClient/credentialIntegration",
            """{"webviewsUrls": {"publicLandingUrl": "https://cards.test/landing"}}""")
    }

    /** The customer's dashboard: two cards (the first active with a returned receipt), two loans and a financing. */
    fun answerDashboard() = launch.answer("POST/dashboardbff/globalPosition/pages/1", """{"globalPosition": {
        "customer": {"name": "ANA GARCÍA"},
        "cards": [{"id": "C1", "number": "4000123412345678", "role": "HOLDER", "status": "ACTIVE", "fidelity": "2000111122223333",
            "lines": [{"type": "credit", "available": 700.0, "spent": 300.0, "limit": 1000.0,
                "returnedReceipt": {"existReturnedReceipt": true, "returnedReceiptAmount": "25,00 €"}}]},
            {"id": "C2", "number": "4000123487654321", "role": "HOLDER", "status": "BLOCKED"}],
        "loans": [{"netAmount": 1000.0, "netPaidAmount": 400.0, "pendingAmount": 600.0, "paymentRate": 50.0},
            {"netAmount": 2000.0, "netPaidAmount": 500.0, "pendingAmount": 1500.0, "paymentRate": 80.0}],
        "financing": [{"netAmount": 300.0, "netPaidAmount": 100.0, "pendingAmount": 200.0, "paymentRate": 20.0}]}}""")

    /**
     * Starts the app, sends the SFC destination from the home and opens the section it leads to;
     * [remoteDefaults] are the remote config's values once the host has checked the session.
     */
    fun open(remoteDefaults: Map<String, Any> = emptyMap()): MainActivity {
        val started = openHost()
        // The host's own start (from the home) is on the started list too: the section is the MainActivity one.
        val toSection = AppLaunch.waitFor {
            generateSequence { shadowOf(started).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == MainActivity::class.java.name }
        }
        // The section comes over the host, which goes to the background.
        host!!.pause().stop()
        if (remoteDefaults.isNotEmpty()) FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteDefaults)
        section = Robolectric.buildActivity(MainActivity::class.java, toSection.intent).setup()
        return section!!.get()
    }

    /** Starts the app and sends the SFC destination from the home: the section's host it opens ([remoteDefaults] once the home shows). */
    fun openHost(remoteDefaults: Map<String, Any> = emptyMap()): HostActivity {
        val home: HomeActivity = launch.home()
        if (remoteDefaults.isNotEmpty()) FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteDefaults)
        home.navigator2!!.navigateTo(DestinationType.SFC, home, null, null)
        // The destination opens the home again (single top): the home on top takes it.
        val toHome = shadowOf(home).nextStartedActivity
        ReflectionHelpers.callInstanceMethod<Any>(home, "onNewIntent", ClassParameter.from(Intent::class.java, toHome))
        val toHost = AppLaunch.waitFor { shadowOf(home).nextStartedActivity }
        home.finish()
        host = Robolectric.buildActivity(HostActivity::class.java, toHost).setup()
        return host!!.get()
    }

    /** The host once the phone turns: the same host rebuilt, its screens' view models kept. */
    fun turnHost(): HostActivity = host!!.configurationChange(Configuration(host!!.get().resources.configuration).apply {
        orientation = Configuration.ORIENTATION_LANDSCAPE }).visible().get()

    /** The window the section shows (the host's until the section opens): a finger's screen. */
    val window: View get() = (section?.get() ?: host!!.get()).window.decorView

    /** The section from the app's SFC destination, once the global position shows the first card. */
    fun openSection(compose: ComposeTestRule, remoteDefaults: Map<String, Any> = emptyMap()): MainActivity {
        val main = open(remoteDefaults)
        waitFor(compose) { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        return main
    }

    /** One of the first card's options, from the global position's options button. */
    fun openOption(compose: ComposeTestRule, option: String, remoteDefaults: Map<String, Any> = emptyMap()) {
        openSection(compose, remoteDefaults)
        compose.onNodeWithText("Options").tap(window)
        waitFor(compose) { runCatching { compose.onNodeWithText(option).assertExists() }.getOrNull() }
        compose.onNodeWithText(option).tap(window)
    }

    fun close() {
        section?.pause()?.stop()?.destroy()
        host?.destroy()
        AppLaunch.waitFor { true }
        // The financial session lives in the secure storage, which outlasts the test.
        runBlocking { launch.component.accountRepository().logout() }
        launch.close()
    }

    companion object {
        /** The view models' calls run on background threads and post their states to the main looper. */
        fun <T> waitFor(compose: ComposeTestRule, probe: () -> T?): T {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.waitForIdle()
                probe()?.let { return it }
                Thread.sleep(100)
            }
            return probe() ?: throw AssertionError("Nothing came in 10 s")
        }
    }
}
