package account

import app.account.SecurityConfigListener
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Preferences
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.client.Client
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Security settings: the PIN entry and the security configuration kept from the account. */
@RunWith(RobolectricTestRunner::class)
class SecuritySettingsTest {

    private class PinView(val digits: Array<String>) : PinInputPresenter.PinInputView {
        var nextEnabled: Boolean? = null
        var cleared = false
        override fun getPinDigit(position: Int) = digits[position - 1]
        override fun clearPin() { cleared = true }
        override fun setNextEnabled(enable: Boolean) { nextEnabled = enable }
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showMessage(message: String) {}
        override fun showFailure(failureType: FailureType) {}
    }

    @Test
    fun nextIsEnabledOnlyWithFourDigitsAndASavedPinIsCleared() {
        val view = PinView(arrayOf("1", "2", "3", ""))
        val presenter = PinInputPresenter().apply { attach(view) }

        presenter.updatePinButton()
        assertEquals(false, view.nextEnabled)
        view.digits[3] = "4"
        presenter.updatePinButton()
        assertEquals(true, view.nextEnabled)

        presenter.onSimpleResponse()
        assertEquals(true, view.cleared)
    }

    @Test
    fun theAccountsConfigurationIsServedFromMemory() {
        val config = SecurityConfiguration().apply { fingerPrintConfig = true }
        val client = Client().apply { preferences = Preferences().apply { securityInfoEntity = config } }
        var loaded: SecurityConfiguration? = null
        // No account manager is set: a request to the server would fail the test.
        val repository = SecurityConfigRepository()

        repository.onClientChanged(client)
        repository.fetchSecurityConfig(object : SecurityConfigListener {
            override fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?) { loaded = securityConfiguration }
        })

        assertSame(config, loaded)
    }
}
