/*
 * Gives the PIN card flag a remote config default, builds the PIN card view model from the app's
 * generated component, and renders the card screen in a Robolectric activity. The config loads on
 * Dispatchers.IO, so show polls until the phone text, which shows in both cases, appears. The
 * tests then check the PIN card, which depends on the flag. The empty compose rule attaches to
 * whatever compose content the activity sets.
 */
package app.card.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.Card
import app.card2.CardRole
import app.card2.CardStatus
import app.core2.GameModule
import app.di.AppComponent
import app.game.Game
import app.loyalty.ConfigRepository
import app.update.LoadCachedConfigUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.base.application.MainApplication
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The card's urgent operations: the phones and the turn-off link always, the PIN card only where the remote flag allows it. */
@RunWith(AndroidJUnit4::class)
class UrgentOperationsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(pinCard: Boolean) {
        // The flag is set only as a remote config default, and the config loaded below is expected
        // to read it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SFC_PIN_CARD" to pinCard))
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val config = ConfigRepository(component.carrefourApi(), component.carrefourApi(), component.remoteConfigSource(),
            component.getSecureStorage(), component.getPreferences(), GameModule.provideGameMapper(Game()))
        val viewModel = PinCardViewModel(LoadCachedConfigUseCase(config, Dispatchers.IO))
        // A holder card in ACTIVE status, with empty text fields and no extra entries.
        val card = Card("C1", "4000123412345678", CardRole.HOLDER, "", "", CardStatus.ACTIVE, "", "", emptyList())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { CardScreen(card = card, viewModel = viewModel) }
        // Up to 100 rounds 50 ms apart; it returns as soon as the phone text exists, and otherwise
        // ends quietly so the test's own assertions fail.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            // assertExists throws while the node is missing, so runCatching turns it into a
            // success flag.
            if (runCatching { compose.onNodeWithText("Lost or stolen card? Call us").assertExists() }.isSuccess) return
            Thread.sleep(50)
        }
    }

    @Test
    fun thePinCardShowsWhenItsFlagIsOn() {
        show(pinCard = true)
        compose.onNodeWithText("Your card's PIN").assertExists()
        // A substring match, since this text is only part of a longer line.
        compose.onNodeWithText("You can also turn off your card", substring = true).assertExists()
    }

    @Test
    fun withoutTheFlagOnlyThePhonesShow() {
        show(pinCard = false)
        compose.onNodeWithText("Lost or stolen card? Call us").assertExists()
        compose.onNodeWithText("Your card's PIN").assertDoesNotExist()
    }
}
