package app.login2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material.Text
import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card5.CardOnboardingRepository
import app.di.AppComponent
import app.di.BaseApplication
import app.theme2.AppTheme
import auth.session.LoginUseCase
import auth.session.SessionRefresher
import backend.BackendStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push validation: until the device approves, confirming shows the error; once it has, the screen goes back. */
@RunWith(AndroidJUnit4::class)
class ValidateAccountViewModelTest {

    private val bodies = mutableListOf<String>()
    private var approved = false

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    @Test
    fun confirmingBeforeTheDeviceApprovesShowsTheErrorAndAfterwardsGoesBack() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path?.endsWith("mic4sfc/scaAuthenticationCallbackResultSfc") != true) return MockResponse().setResponseCode(404)
                bodies += request.body.readUtf8()
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"response":{"status":"${if (approved) "AUTHENTICATION_SUCCESS" else "AUTHENTICATION_PENDING"}"}}""")
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val cards = CardOnboardingRepository(component.sfcApiService(), component.sfcPreUnificationService())
        val viewModel = ValidateAccountViewModel(SessionRefresher(cards, Dispatchers.IO),
            LoginUseCase(cards, component.getSecureStorage(), Dispatchers.IO))
        fun settle(done: () -> Boolean) {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) break
                Thread.sleep(50)
            }
        }

        viewModel.handleIntent(AccountEvent.Validate("VAL", "DEVICE-1", "JS", "TX"))
        viewModel.handleIntent(AccountEvent.Confirm)
        settle { viewModel.state.showGenericError }
        assertTrue(viewModel.state.showGenericError)
        val sent = JsonParser.parseString(bodies.single()).asJsonObject
        assertEquals("DEVICE-1", sent["validate"].asJsonObject["VAL"].asJsonArray[0].asJsonObject["id"].asString)
        assertEquals("TX", sent["transactionId"].asString)

        approved = true
        val back = CoroutineScope(Dispatchers.Unconfined).async { viewModel.getEffects().first() }
        viewModel.handleIntent(AccountEvent.Confirm)
        settle { back.isCompleted }
        assertTrue(back.isCompleted)
        assertEquals(AccountEffect.NavigateToBack, runBlocking { back.await() })
    }

    @Test
    fun aNewNotificationSentBeforeLeavingTheScreenIsTheOneConfirmedAfterComingBack() {
        var motorCalls = 0
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    path.endsWith("mic4sfc/scaMotorSfc") -> {
                        motorCalls++
                        json.setBody("""{"transactionId":"TX","jsessionSCA":"JS","state":"OK","typeAuth":"1",
                            "validationUnits":[{"VAL$motorCalls":[{"id":"DEVICE-$motorCalls"}]}]}""")
                    }
                    path.endsWith("mic4sfc/scaAuthenticationCallbackResultSfc") -> {
                        bodies += request.body.readUtf8()
                        json.setBody("""{"response":{"status":"AUTHENTICATION_PENDING"}}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val cards = CardOnboardingRepository(component.sfcApiService(), component.sfcPreUnificationService())
        val viewModel = ValidateAccountViewModel(SessionRefresher(cards, Dispatchers.IO),
            LoginUseCase(cards, component.getSecureStorage(), Dispatchers.IO))
        fun settle(done: () -> Boolean) {
            for (i in 0 until 100) {
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) break
                Thread.sleep(50)
            }
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        lateinit var nav: NavHostController
        controller.get().setContent {
            AppTheme.ThemedContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "validate",
                    enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    composable("validate") { showValidationRoute("VAL", "DEVICE-0", "JS", "TX", viewModel) }
                    composable("elsewhere") { Text("Elsewhere") }
                }
            }
        }
        settle { !viewModel.state.loading }

        // A new notification goes to the device the backend names now.
        viewModel.handleIntent(AccountEvent.Resend)
        settle { motorCalls == 1 && !viewModel.state.loading }
        assertEquals(1, motorCalls)

        // The user leaves the screen and comes back to it, then confirms.
        nav.navigate("elsewhere")
        settle { nav.currentDestination?.route == "elsewhere" }
        nav.popBackStack()
        var pumps = 0
        settle { nav.currentDestination?.route == "validate" && ++pumps > 10 }
        viewModel.handleIntent(AccountEvent.Confirm)
        settle { viewModel.state.showGenericError }
        val sent = JsonParser.parseString(bodies.single()).asJsonObject
        assertEquals("DEVICE-1", sent["validate"].asJsonObject["VAL1"]?.asJsonArray?.get(0)?.asJsonObject?.get("id")?.asString)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
