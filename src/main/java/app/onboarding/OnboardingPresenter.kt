/*
 * Drives the onboarding flow by turning each OnboardingStep into a screen change or a request on
 * the attached ConsentView. startOnboarding attaches the view, then navigateToStep dispatches.
 * GET_PREFERENCES loads preferences through preferencesRepository, and the result returns through
 * onPreferencesLoaded or onPreferencesUnavailable, which move on to SHOW_PREFERENCES or LOCATION.
 * Subclasses reuse the attached view, the repositories and the step dispatch.
 */
package app.onboarding

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import com.vellarix.crfmobile.onboarding.views.ActivateCardFragment
import com.vellarix.crfmobile.onboarding.views.LocationPermissionFragment
import com.vellarix.crfmobile.onboarding.views.OnboardingAccountFragment
import com.vellarix.crfmobile.onboarding.views.OnboardingIntroFragment
import com.vellarix.crfmobile.onboarding.views.PaperZeroFragment
import consent2.PreferencesCallback
import ui.contract.ConsentView
import app.coupon2.logMessage
import navigation.OnboardingStep
import app.prefs2.PreferenceStore
import presenter.BasePresenter2
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.customer.CustomerRepository
import app.repository3.PreferencesRepository

open class OnboardingPresenter : BasePresenter2<ConsentView>(), PreferencesCallback.PreferencesView {
    /**
     * Kept from the last onPreferencesLoaded so that the SHOW_PREFERENCES step can hand it to the
     * view.
     */
    private var preferences: PreferencesResponse? = null

    /**
     * These three must be assigned before navigateToStep runs: INITIAL reads remoteConfig and
     * GET_PREFERENCES reads both repositories.
     */
    lateinit var customerRepository: CustomerRepository
    lateinit var preferencesRepository: PreferencesRepository
    lateinit var remoteConfig: RemoteConfig

    fun startOnboarding(view: ConsentView, onboardingSteps: OnboardingStep) {
        attachView(view)
        navigateToStep(onboardingSteps)
    }

    override fun onPreferencesUnavailable() {
        navigateToStep(OnboardingStep.LOCATION)
    }

    /**
     * A null response or an empty list of new preferences skips straight to the location step.
     */
    override fun onPreferencesLoaded(response: PreferencesResponse?) {
        preferences = response
        val listnewpreferences = response?.listnewpreferences
        if (!listnewpreferences.isNullOrEmpty()) {
            navigateToStep(OnboardingStep.SHOW_PREFERENCES)
        } else {
            navigateToStep(OnboardingStep.LOCATION)
        }
    }

    fun navigateToStep(steps: OnboardingStep) {
        logMessage("orchestrateNextStep(): $steps")

        when (steps) {

            // The intro screen is used only when the remote flag is enabled; otherwise the account
            // screen.
            OnboardingStep.INITIAL -> view.navigateTo(
                if (remoteConfig.isEnabled(RemoteConfigKey.DYNAMIC_NEWACCESS_ENABLED.remoteName))
                    OnboardingIntroFragment()
                else
                    OnboardingAccountFragment()
            )

            OnboardingStep.GET_PREFERENCES -> fetchPreferences()

            OnboardingStep.SHOW_PREFERENCES -> showPreferences()
            OnboardingStep.REGISTER -> showRegisterStep()
            OnboardingStep.LOGIN -> hideLoginStep()
            OnboardingStep.LOCATION -> view.navigateTo(LocationPermissionFragment())
            OnboardingStep.PAPER0 -> handlePaperZero()
            OnboardingStep.ACTIVATE_CARD -> view.navigateTo(ActivateCardFragment())
            OnboardingStep.FINISH -> view.showConsentDialog()
        }
    }

    /**
     * Example: the stored flag is false and the client has paper zero on, so the flag is written
     * as false and the flow jumps to location. With no client, or paper zero off, the paper zero
     * screen is shown.
     */
    private fun handlePaperZero() {
        val client = PreferenceStore.getClient()
        val onboardingUserRegister =
            PreferenceStore.getTypedValue("onboardingUserRegister", false) as Boolean
        if (!onboardingUserRegister && client != null && client.preferences.paperZero) {
            PreferenceStore.putEncrypted("onboardingUserRegister", false)
            navigateToStep(OnboardingStep.LOCATION)
        } else {
            view.navigateTo(PaperZeroFragment())
        }
    }

    private fun showRegisterStep() {
        view.setRegisterMode(true)
    }

    private fun hideLoginStep() {
        view.setRegisterMode(false)
    }

    private fun fetchPreferences() {
        val accountId = customerRepository.accountId
        // Without an account id no request is made and no step follows.
        accountId ?: return
        preferencesRepository.showPreferences(
            accountId,
            "ONBOARDING", this
        )
    }

    fun showLoading() {
        view.onConsentAccepted()
    }

    fun hideLoading() {
        view.onConsentDeclined()
    }

    /**
     * Shows the cached preferences only if they hold new entries; otherwise it moves to location.
     */
    private fun showPreferences() {
        if (!preferences?.listnewpreferences.isNullOrEmpty()) {
            view.showPreferencesSaved(preferences!!)
        } else {
            navigateToStep(OnboardingStep.LOCATION)
        }
    }

    override fun showMessage(message: String) {
        // no-op
    }

    override fun showFailure(failureType: FailureType) {
        // no-op
    }
}
