/*
 * Runs the fingerprint settings screen: it reads the security configuration from the repository,
 * mirrors its fingerprint flag into the view, and writes a new flag back, with this presenter
 * passed as the callback each time. deactivateFingerprint shows loading and fetches the
 * configuration, and the result arrives in onSecurityConfigLoaded, which sets the switch and hides
 * loading. saveFingerprintConfig shows loading, and its success arrives in onSimpleResponse.
 * showMessage also hides loading. updateFingerprintSwitch decides from view state alone and makes
 * no repository call.
 */
package account

import app.account.SecurityConfigListener
import app.account.SimpleResponseCallback.SimpleResponseListener
import app.base.BaseView
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.SecurityConfiguration
import javax.inject.Inject
import login2.FingerprintHandler.FingerprintConfig
import presenter.BasePresenter2

internal class FingerprintSettingsPresenter @Inject constructor() : BasePresenter2<FingerprintSettingsPresenter.FingerprintSettingsView>(), SimpleResponseListener, SecurityConfigListener, FingerprintConfig {

    /**
     * Field-injected, so it must be set before saveFingerprintConfig or deactivateFingerprint
     * runs, or the lateinit access throws.
     */
    @Inject
    internal lateinit var mSecurityConfigRepository: SecurityConfigRepository

    /**
     * Written only in onSecurityConfigLoaded; the parameter of saveFingerprintConfig shadows it
     * and does not update it.
     */
    private var fingerprintActivated: Boolean = false

    interface FingerprintSettingsView: BaseView {
        fun hasFingerprintConfigured(): Boolean
        fun requestFingerprintSetup()
        fun setFingerprintActivated(isActivated: Boolean)
        fun showErrorMessage(message: String)
        fun setFingerprintSwitch(isOn: Boolean)
        fun setFingerprintAllowed(isEnable: Boolean)
        fun getFingerprintSwitchState(): Boolean
        fun isFingerprintEnabledInConfig(): Boolean
        fun onFingerprintUnavailable()
        fun isFingerprintEnable(): Boolean
    }

    override fun showMessage(message: String) {
        view.hideLoading()
        view.showErrorMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        super<BasePresenter2>.showFailure(failureType)
    }

    override fun onUnavailable() {
        super.onUnavailable()
    }

    override fun onSimpleResponse() {
        view.hideLoading()
        view.onFingerprintUnavailable()
    }

    fun saveFingerprintConfig(fingerprintActivated: Boolean) {
        view.showLoading()
        // The flag goes to changePin together with a fixed empty first argument; success comes
        // back through onSimpleResponse.
        mSecurityConfigRepository.changePin("", fingerprintActivated, this)
    }

    fun deactivateFingerprint(){
            view.showLoading()
        mSecurityConfigRepository.fetchSecurityConfig(callback = this)
    }

    /**
     * True when the switch position matches what the view reports from isFingerprintEnable.
     */
    fun isFingerprintStateSynced() = view.getFingerprintSwitchState() == view.isFingerprintEnable()

    /**
     * Cases, with C = enabled in config and S = synced: C true gives allowed true; C false and S
     * true first sets true, then false, so it ends false; C false and S false makes no call, and
     * the previous state stays.
     */
    fun updateFingerprintSwitch(){
        if (view.isFingerprintEnabledInConfig() || isFingerprintStateSynced())
            view.setFingerprintAllowed(true)
        if (!view.isFingerprintEnabledInConfig() && isFingerprintStateSynced())
            view.setFingerprintAllowed(false)
    }

    override fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?) {
        if (securityConfiguration != null) {
            // The flag is stored only for a non-null configuration.
            fingerprintActivated = securityConfiguration.fingerPrintConfig
            view.setFingerprintActivated(fingerprintActivated)
            // The switch is only turned on here, never off, so a false flag leaves whatever
            // position the view already had.
            if (securityConfiguration.fingerPrintConfig) {
                view.setFingerprintSwitch(true)
            }
            if (!view.hasFingerprintConfigured())
                view.requestFingerprintSetup()
        }
        else if (!view.hasFingerprintConfigured()) {
            view.requestFingerprintSetup()
            view.setFingerprintSwitch(false)
        }
        // Runs on every path, which ends the loading that deactivateFingerprint started.
        view.hideLoading()
    }
}
