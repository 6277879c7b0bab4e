/*
 * Shows the first onboarding page, which offers register and login buttons that both route through
 * CatchmentCouponPresenter.navigateToStep. At view creation it passes itself to
 * presenter.showCouponMessage. The presenter can then call showPaymentSummary to fill in and
 * reveal the coupon block, or showResult to hide that block and show the register button. Each
 * onStart checks a PreferenceStore flag and launches the initial wizard only while the flag is
 * still set. setRegisterMode hands off to LoginActivity and closes the host activity.
 */
package com.vellarix.crfmobile.onboarding.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseFragment2
import app.binding2.OnboardingInitBinding
import app.enums.OnboardingScreen
import app.onboarding.CatchmentCouponPresenter
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.login.view.LoginActivity
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import com.vellarix.crfmobile.wizard_onboarding.view.WizardOnboardingActivity
import extras.ExtraKey
import navigation.OnboardingStep
import ui.contract.PaymentView

class OnboardingAccountFragment: OnBoardingIntroFragment(), PaymentView {

    /**
     * Must be assigned before onCreateView, which calls it right away.
     */
    lateinit var presenter: CatchmentCouponPresenter
    lateinit var binding: OnboardingInitBinding

    /**
     * Adds the navigation-bar inset to the padding captured in onViewCreated instead of to the
     * current padding, so repeated dispatches stay stable. For example, 16 plus a 48px bar gives
     * 64 every time, never 112.
     */
    private fun applyBottomInsetPadding(
        bottomContainer: ConstraintLayout,
        initialBottomPadding: Int,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        bottomContainer.setPadding(
            bottomContainer.paddingLeft,
            bottomContainer.paddingTop,
            bottomContainer.paddingRight,
            initialBottomPadding + navigationBarInsets.bottom
        )

        return insets
    }

    private fun bindButtons() {
        binding.registerButton.setOnClickListener {
            onRegisterClicked(it)
        }

        binding.loginButton.setOnClickListener {
            onLoginClicked(it)
        }
    }

    private fun onRegisterClicked(view: View) {
        presenter.navigateToStep(OnboardingStep.REGISTER)
    }

    private fun onLoginClicked(view: View) {
        presenter.navigateToStep(OnboardingStep.LOGIN)
    }

    override fun showResult() {
        // Hides the coupon summary shown by showPaymentSummary.
        binding.couponContainer.visibility = View.GONE
        binding.registerButton.visibility = View.VISIBLE
    }

    override fun onConsentAccepted() = super.onConsentAccepted()
    override fun onConsentDeclined() = super.onConsentDeclined()
    override fun showConsentDialog() = super.showConsentDialog()
    override fun showPreferencesSaved(response: PreferencesResponse) =
        super.showPreferencesSaved(response)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingInitBinding.inflate(layoutInflater)
        bindButtons()

        // The presenter may call back into showPaymentSummary or showResult, which is why the
        // binding is created first.
        presenter.showCouponMessage(this)

        // The same view receives the insets listener in onViewCreated.
        return binding.rootContainer
    }

    override fun onStart() {
        super.onStart()
        val preferenceStore = PreferenceStore
        // The initial wizard is shown only once; the flag is cleared before launching it
        if (preferenceStore.isWizzardInitial()) {
            // onStart also runs again after returning from the wizard, and clearing the flag first
            // stops a second launch.
            preferenceStore.setWizzardInitial(false)
            val intent = Intent(context, WizardOnboardingActivity::class.java)
            intent.putExtra(ExtraKey.ONBOARDING.value(), OnboardingScreen.ONBOARDING_INITIAL.screen)
            requireContext().startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomContainer = binding.bottomContainer
        // Captured once, before any insets are applied, so it holds the layout's own padding.
        val initialBottomPadding = bottomContainer.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContainer) { insetsView, insets ->
            applyBottomInsetPadding(bottomContainer, initialBottomPadding, insetsView, insets)
        }
    }

    override fun setRegisterMode(isRegister: Boolean) {
        val intent = Intent(activity, LoginActivity::class.java)
        // Forwards the host intent's data URI, which is null when there is no activity or no data.
        intent.data = activity?.intent?.data
        // The "isRegister" extra is only put when true, and in login mode it is absent rather than
        // false.
        if(isRegister){
            val b = Bundle()
            b.putBoolean("isRegister", isRegister)
            intent.putExtras(b)
        }
        startActivity(intent)
        hideLoading()
        // Finishing the host removes onboarding from the back stack after LoginActivity starts.
        activity?.finish()

    }

    override fun showPaymentSummary(amount: String, text: String) {
        binding.amountText.text = amount
        binding.amountDetailText.text = text
        binding.couponContainer.visibility = View.VISIBLE
    }

    /**
     * Assumes an attached OnBoardingActivity host, and unlike the location slide there is no null
     * check.
     */
    override fun navigateTo(fragment: BaseFragment2) {
        (activity as OnBoardingActivity).navigateTo(fragment)
    }
}
