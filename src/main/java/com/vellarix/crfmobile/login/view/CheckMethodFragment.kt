/*
 * Shows a login-recovery screen that says whether the access code goes by SMS or by email, and can
 * swap in a help panel with phone, WhatsApp and email contact cards. onCreateView inflates the
 * binding and attaches the presenter. setSmsSelected fills the texts through showCheckMethod and
 * wires every click listener, so no button reacts before it runs. helpShown is the only local
 * state: the text button sets it in the SMS variant, and onBackPressed clears it and restores the
 * method view before it would otherwise send the presenter back to account recovery. Most
 * PhoneLoginView members just forward to the interface's default bodies.
 */
package com.vellarix.crfmobile.login.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vellarix.crfmobile.R
import analytics2.AnalyticsTracker
import app.binding2.CheckMethodInfoBinding
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.base.net.error.FailureType
import login.presenter.BaseLoginPresenter
import login.presenter.CheckMethodPresenter
import login.view.contract.PhoneLoginView
import javax.inject.Inject

class CheckMethodFragment : HiltFragmentBase(), PhoneLoginView {

    @Inject
    lateinit var mPresenter: CheckMethodPresenter

    lateinit var binding: CheckMethodInfoBinding

    /**
     * True while the help panel is on screen; onBackPressed reads it to choose between closing the
     * panel and leaving the screen.
     */
    private var helpShown = false

    /**
     * Re-renders with the presenter's isRecoverAccount as the SMS flag, so the variant shown comes
     * from presenter state, not from the flag last passed to setSmsSelected.
     */
    private fun resetHelpView() {
        binding.helpButtons.setGone()
        showCheckMethod(mPresenter.isRecoverAccount())
    }

    /**
     * Reuses the method view's title, subtitle and main button for the help content, and hides the
     * text button so it can't toggle the panel again.
     */
    private fun showHelpView() {

        binding.apply {
            checkMethodTitle.text = getString(R.string.check_mehtod_help_title)
            checkMethodSubtitle.text = getString(R.string.check_mehtod_help_subtitle)
            buttonLogin.text = getString(R.string.check_mehtod_help_button)
            checkMethodTextButton.setGone()
            helpButtons.show()
        }
    }


    /**
     * The main button label and the text button are restored first because showHelpView changes
     * both; the image is shown only in the email variant.
     */
    private fun showCheckMethod(isSmsSelected: Boolean) {

        binding.checkMethodTextButton.show()
        binding.buttonLogin.text = getString(R.string.login_button_uppercase)
        if (isSmsSelected) {
            binding.apply {
                checkMethodTitle.text = getString(R.string.check_mehtod_phone_title)
                checkMethodSubtitle.text = getString(R.string.check_mehtod_phone_subtitle)
                checkMethodButtonText.text = getString(R.string.check_mehtod_phone_button_text)
                checkMethodImage.setGone()
            }
        } else {
            binding.apply {
                checkMethodTitle.text = getString(R.string.check_mehtod_email_title)
                checkMethodSubtitle.text = getString(R.string.check_mehtod_email_subtitle)
                checkMethodButtonText.text = getString(R.string.check_mehtod_email_button_text)
                checkMethodImage.show()
            }
        }
    }

    /**
     * The qualified super picks HiltFragmentBase's hideLoading over the one from PhoneLoginView.
     */
    override fun hideLoading(){
        super<HiltFragmentBase>.hideLoading()
    }

    override fun showRetry() = super<PhoneLoginView>.showRetry()
    override fun loginFailed(failureType: FailureType, rawErrorCode: Int?) = super<PhoneLoginView>.loginFailed(failureType, rawErrorCode)
    override fun setLoadingVisible(isVisible: Boolean) = super<PhoneLoginView>.setLoadingVisible(isVisible)
     override fun dismissKeyboard() = super<PhoneLoginView>.dismissKeyboard()
    override fun setButtonEnabled(isEnabled: Boolean) = super<PhoneLoginView>.setButtonEnabled(isEnabled)

    override fun clearErrors() = super<PhoneLoginView>.clearErrors()
    override fun goToFragment(orchestrator: BaseLoginPresenter.Orchestrator, fragment: BaseLoginFragment, animate: Boolean, previousFragmentTag: String?) = super<PhoneLoginView>.goToFragment(orchestrator, fragment, animate, previousFragmentTag )

    /**
     * Does nothing on this screen.
     */
    override fun showSmsCodeScreen() {

    }

    /**
     * First back press with help open only closes the panel; any other press asks the presenter to
     * return to account recovery.
     */
    override fun onBackPressed(){
        if(helpShown){
            helpShown = false
            resetHelpView()
            return
        }

        mPresenter.resetToRecoverAccount()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is assigned before the presenter is attached, so view methods that touch it
        // can run once attachView returns.
        binding = CheckMethodInfoBinding.inflate(
            layoutInflater
        )
        mPresenter.attachView(this, this.viewLifecycleOwner.lifecycle)

        mPresenter.attachOrchestrator(step)

        return binding.root
    }

    /**
     * Calling this again replaces every listener, and the new ones capture the new isSmsSelected.
     */
    override fun setSmsSelected(isSmsSelected: Boolean) {
        showCheckMethod(isSmsSelected)
        binding.buttonLogin.setOnClickListener {
            AnalyticsTracker.trackEvent("funnel_progress", "login/access-recovery", "3_login_new_access")
            val loginNewActivity = activity
            // The type check also rules out null, so the host must be a LoginActivity for the
            // button to do anything.
            if (loginNewActivity != null && loginNewActivity is LoginActivity) {
                loginNewActivity.openNewAccess()
            }
        }

        binding.checkMethodTextButton.setOnClickListener {
            // In the email variant the same button acts as back navigation.
            if (isSmsSelected){
                helpShown = true
                showHelpView()
            }else{
                onBackPressed()
            }
        }

        binding.phoneCard.setOnClickListener {
            // ACTION_DIAL only pre-fills the number in the dialer and places no call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:${getString(R.string.check_mehtod_help_phone)}")
            startActivity(callIntent)
        }

        binding.chatCard.setOnClickListener {
            val chatIntent = Intent(Intent.ACTION_VIEW)
            // Limiting the intent to the WhatsApp package makes startActivity throw
            // ActivityNotFoundException when that app is absent, which the catch below swallows.
            chatIntent.setPackage("com.whatsapp")
            chatIntent.data = Uri.parse(getString(R.string.check_mehtod_help_chat_url))
            try{
                startActivity(chatIntent)
            }catch (e : ActivityNotFoundException){
                // WhatsApp is not installed
            }

        }

        binding.mailCard.setOnClickListener {
            // SENDTO with a mailto URI resolves only to email apps.
            val sendIntent = Intent(Intent.ACTION_SENDTO)
            sendIntent.data = Uri.parse("mailto:${getString(R.string.check_mehtod_help_mail)}")
            try{
                startActivity(sendIntent)
            }catch (e : ActivityNotFoundException){
                // No mail app is installed
            }
        }
    }
}
