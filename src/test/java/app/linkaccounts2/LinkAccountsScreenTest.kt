/*
 * Renders the link-accounts screen in a bare activity, with a view model the test wires by hand
 * from the app's dependency graph. It checks the analytics sent when the screen shows and the
 * activity result after continuing. A recording analytics client captures each event's funnel
 * step. The remote config default and the biometric shadow fix which branch the screen takes.
 * settle drives the main looper and compose until a condition holds, because the use cases run on
 * the IO dispatcher.
 */
package app.linkaccounts2

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import app.analytics.AnalyticConfig
import app.analytics.AnalyticEvent
import app.analytics.AnalyticsClient
import app.analytics.EventTracker
import app.cardfeature.FunnelUrlsProvider
import app.core2.GameModule
import app.device.BiometricLoginUseCase
import app.device.DeviceDataUseCase
import app.di.AppComponent
import app.game.Game
import app.loyalty.CarrefourRepository
import app.loyalty.ConfigRepository
import app.update.LoadCachedConfigUseCase
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.base.application.MainApplication
import device.status.DeviceStatus
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The step after linking the accounts: it is tracked as the funnel's end; without the web flow and with no biometric login on the device, continuing ends the linking. */
@RunWith(AndroidJUnit4::class)
class LinkAccountsScreenTest {

    /**
     * An empty rule launches no activity; it finds the compose content the test sets on its own
     * Robolectric activity, so onNodeWithText and waitForIdle reach that screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh directory and a started
     * backend, which the method below shuts down afterwards.
     */
    private val backend = BackendStandIn(Files.createTempDirectory("backend").toFile()).also { it.start() }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Polls up to 100 times with a 50 ms sleep between rounds, about 5 s of real time. It returns
     * quietly if the condition never holds, leaving the assertion after it to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun continueEndsTheLinkingWithSuccess() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SFC_WEB_FLOW" to false))
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The device has no biometric login to offer.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val component = app.generatedComponent() as AppComponent
        val store = component.getSecureStorage()
        val config = ConfigRepository(component.carrefourApi(), component.carrefourApi(), component.remoteConfigSource(),
            store, component.getPreferences(), GameModule.provideGameMapper(Game()))
        // Holds one entry per tracked event: its funnel_step, or an empty string when the event
        // has no params or no such key. Any extra event therefore breaks the single-entry check
        // below.
        val tracked = mutableListOf<String>()
        val analytics = EventTracker(AnalyticConfig.Builder(app).addClient(object : AnalyticsClient {
            override fun track(event: AnalyticEvent) { tracked += event.params.orEmpty()["funnel_step"].orEmpty() }
            override fun initialize(context: Context) = Unit
        }).build())
        // Every use case gets Dispatchers.IO, so its work runs off the main looper and the test
        // has to poll rather than check straight away.
        val viewModel = BiometricLoginViewModel(analytics,
            DeviceDataUseCase(CarrefourRepository(component.carrefourApi(), DeviceStatus(app)), Dispatchers.IO),
            BiometricLoginUseCase(component.getPreferences(), Dispatchers.IO), FunnelUrlsProvider(store),
            LoadCachedConfigUseCase(config, Dispatchers.IO))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LinkAccountsScreen(viewModel) }
        // assertExists throws while the button is absent, so runCatching turns it into the poll's
        // condition.
        settle { runCatching { compose.onNodeWithText("Continue", ignoreCase = true).assertExists() }.isSuccess }
        compose.onNodeWithText("Everything in one place").assertExists()
        assertEquals(listOf("9_unification_credentials"), tracked)

        compose.onNodeWithText("Continue", ignoreCase = true).performClick()
        // Finishing is polled before it is asserted, since the click's effects only land as the
        // looper and the IO work run.
        settle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
