/*
 * Drives NotificationsSettingsViewModel with amount-input intents and reads its state right after
 * each one. Both helpers run on Dispatchers.Unconfined, so any work an intent starts runs
 * immediately on the test thread. The repository's API throws on every call, so these intents must
 * be handled without a network request.
 */
package app.notifications

import app.card5.NotificationsSettingsRepository
import app.content2.ContentLoader
import app.content2.PreferenceSaver
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The notification settings form: the amount field's rules and the alert it checks. */
class NotificationsSettingsViewModelTest {

    /**
     * Every method of this proxy throws UnsupportedOperationException, so any API call made during
     * the test fails it.
     */
    private val api = Proxy.newProxyInstance(SfcApiService::class.java.classLoader, arrayOf(SfcApiService::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as SfcApiService

    @Test
    fun anAmountBelowOneIsAnErrorAndAnEmptyOneUnchecksTheAlert() {
        val repository = NotificationsSettingsRepository(api)
        val viewModel = NotificationsSettingsViewModel(ContentLoader(repository, Dispatchers.Unconfined), PreferenceSaver(repository, Dispatchers.Unconfined))

        // 80 is accepted: the alert is checked and the save button is enabled.
        viewModel.onIntent(UiEvent.AmountInput("80"))
        assertEquals(true, viewModel.state.amountPurchases)
        assertEquals(true, viewModel.state.buttonEnabled)

        // 0 is below one: the error flag is set and the button is disabled.
        viewModel.onIntent(UiEvent.AmountInput("0"))
        assertEquals(true, viewModel.state.errorInputAmountPurchases)
        assertEquals(false, viewModel.state.buttonEnabled)

        // An empty field clears the error and unchecks the alert, instead of being treated as an
        // invalid number.
        viewModel.onIntent(UiEvent.AmountInput(""))
        assertEquals(false, viewModel.state.errorInputAmountPurchases)
        assertEquals(false, viewModel.state.amountPurchases)
    }

    @Test
    fun aDecimalAmountIsCheckedInsteadOfCrashing() {
        val repository = NotificationsSettingsRepository(api)
        val viewModel = NotificationsSettingsViewModel(ContentLoader(repository, Dispatchers.Unconfined), PreferenceSaver(repository, Dispatchers.Unconfined))

        // "50.5" is not a whole number; it must still be checked without throwing, and it passes
        // with no error and the button enabled.
        viewModel.onIntent(UiEvent.AmountInput("50.5"))
        assertEquals(false, viewModel.state.errorInputAmountPurchases)
        assertEquals(true, viewModel.state.buttonEnabled)
    }
}
