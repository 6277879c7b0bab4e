/*
 * Drives the card view model and the PIN view model against a file-backed backend, where each
 * answer is a JSON file under a temporary directory named by method and path and every request
 * served is logged. The view models are built from the app's generated dependency component and do
 * their work on Dispatchers.IO. Tests therefore poll with settle until the state reaches the
 * expected kind, then check both the state and the backend log. Each test writes its answers
 * before it starts the backend.
 */
package app.card

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card.sync.CardSyncUseCase
import app.card.sync.ItemByKeyFetcher
import app.card.sync.ItemFetcher
import app.card2.CardChangeType
import app.card2.CardStatus
import app.card5.CardRepositoryImpl
import app.cardfeature.FunnelUrlsProvider
import app.cardpin.CardPinIntent
import app.cardpin.CardPinViewModel
import app.cardpin.ScreenAction
import app.core2.GameModule
import app.di.AppComponent
import app.di.BaseApplication
import app.game.Game
import app.loyalty.ConfigRepository
import app.update.LoadCachedConfigUseCase
import backend.BackendStandIn
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import com.evverel.sfc.ResourceIds
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session5.CardChangedUpdater

/** The card's own actions against the backend: switching the card off and on, and showing its PIN. */
@RunWith(AndroidJUnit4::class)
class CardActionsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own directory and no answers
     * carry over.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    /**
     * Shuts the backend down after each test.
     */
    @After
    fun stopBackend() = backend.shutdown()

    /**
     * "POST/operations/cards/C1" becomes the file POST/operations/cards/C1.json, and the method
     * and path folders are created first.
     */
    private fun answer(path: String, json: String) =
        File(dir, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Read on each use, so it always reflects the application Robolectric created for the current
     * test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * A new repository on every call; the card view model gets two separate instances.
     */
    private fun cards() = CardRepositoryImpl(component.sfcApiService())

    /**
     * Every dependency comes from the same component, so the secure store behind the config also
     * backs the funnel URLs and the financial banner cache.
     */
    private fun cardViewModel(): CardViewModel {
        val store = component.getSecureStorage()
        val config = ConfigRepository(component.carrefourApi(), component.carrefourApi(), component.remoteConfigSource(),
            store, component.getPreferences(), GameModule.provideGameMapper(Game()))
        return CardViewModel(
            LoadCachedConfigUseCase(config, Dispatchers.IO),
            ItemFetcher(cards(), Dispatchers.IO),
            CardSyncUseCase(cards(), CardChangedUpdater(component.accountRepository(), Dispatchers.IO), Dispatchers.IO),
            FunnelUrlsProvider(store),
            GetFinancialBannerUseCase(store, Dispatchers.IO),
            SetFinancialBannerUseCase(store, Dispatchers.IO),
        )
    }

    /**
     * Idles the main looper and checks the state up to 100 times, 50 ms apart, so about five
     * seconds at most. It returns the last state read even if done never held, which leaves the
     * failure to the caller's assertion.
     */
    private fun <S> settle(read: () -> S, done: (S) -> Boolean): S {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(read())) break
            Thread.sleep(50)
        }
        return read()
    }

    @Test
    fun switchingTheCardOffShowsTheConfigTheBackendAnswersAndMarksEveryScreenChanged() {
        // The answer reports the card as disabled, which the config on screen should mirror.
        answer("POST/operations/cards/C1", """{"cardConfiguration":{"mainInformation":
            {"cardNumber":"4000 **** 1234","cardStatus":"DISABLED","cardEnabled":false}}}""")
        backend.start()
        val viewModel = cardViewModel()

        viewModel.handleIntent(CardAction.CardStatusChange("C1", false))
        val state = settle({ viewModel.state }) { it is CardScreenState.CardScreenUiState }

        val config = (state as CardScreenState.CardScreenUiState).cardConfig!!
        assertEquals(CardStatus.DISABLED, config.cardStatus)
        assertFalse(config.isCardEnabled)
        // single() fails unless exactly one request reached the backend.
        assertTrue(backend.log.single().startsWith("POST /operations/cards/C1 -> 200"))
        assertTrue(backend.log.single().contains("\"targetStatus\":\"disabled\""))
        // Every card screen reloads next time it is shown.
        CardChangeType.entries.forEach { assertTrue(component.accountRepository().trackScreen(it).getOrThrow()) }
    }

    @Test
    fun aRefusedSwitchShowsTheDeactivationError() {
        // No answer is written for the card, so the switch request does not succeed.
        backend.start()
        val viewModel = cardViewModel()

        viewModel.handleIntent(CardAction.CardStatusChange("C1", true))

        assertEquals(CardScreenState.DeactivateCardErrorState,
            settle({ viewModel.state }) { it == CardScreenState.DeactivateCardErrorState })
    }

    @Test
    fun thePinIsShownOnceTheLastFourDigitsMatchTheCard() {
        answer("POST/operations/pin/C1", """{"id":"C1","pin":"4821"}""")
        backend.start()
        val viewModel = CardPinViewModel(ItemByKeyFetcher(cards(), Dispatchers.IO))

        // Digits that are not the card's end are refused before anything is asked.
        viewModel.processIntent(CardPinIntent.SubmitPinIntent("C1", "2000111122223333", "3330"))
        // "3330" is not the card number's last four, "3333", so the mismatch message is set
        // without any wait.
        assertEquals(ResourceIds.pinDigitsMismatchError, (viewModel.state as ScreenAction.ShowMessage).stringRes)
        viewModel.processIntent(CardPinIntent.SubmitPinIntent("C1", "2000111122223333", "333"))
        // Three digits are refused for being too short.
        assertEquals(ResourceIds.pinDigitsTooShortError, (viewModel.state as ScreenAction.ShowMessage).stringRes)
        // Neither refused input reached the backend.
        assertTrue(backend.log.isEmpty())

        // "3333" matches the last four digits of 2000111122223333.
        viewModel.processIntent(CardPinIntent.SubmitPinIntent("C1", "2000111122223333", "3333"))
        val state = settle({ viewModel.state }) { it is ScreenAction.CardPinEntry }

        assertEquals("4821", (state as ScreenAction.CardPinEntry).cardPin)
        // The entered digits travel in the request body as lastFourFidelityDigits.
        assertTrue(backend.log.single().contains("\"lastFourFidelityDigits\":\"3333\""))
    }
}
