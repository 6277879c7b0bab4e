/*
 * Screen for choosing whether a recovery code is sent by email or by SMS. The two choices are
 * radio buttons inside tappable containers. onCreateView attaches the presenter and copies its
 * login data. onResume then fills the button labels from the first two channels and redraws the
 * remembered choice. From there the toggle methods keep at most one choice active and enable the
 * send button only while one is. sendCode passes the chosen channel and contact to the hosting
 * LoginActivity, then asks the presenter to select that channel.
 */
package com.vellarix.crfmobile.login.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics2.AnalyticsTracker
import app.binding2.FragmentSendOtpBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.models.LoginDataInput
import login.model.LoginData
import login.presenter.BaseLoginPresenter
import login.presenter.SelectChannelPresenter
import login.view.contract.TermsView

class RecoveryCodeFragment : InjectableFragment(), TermsView {

    /**
     * Copied from the presenter in initViews; onResume skips its channel and selection logic until
     * this has been initialized.
     */
    private lateinit var mLoginData: LoginData

    /**
     * Must be assigned before onCreateView, because initViews attaches this fragment to it there.
     */
    lateinit var presenter: SelectChannelPresenter

    /**
     * Labels of the first and second channel, cached so onResume can redraw them and sendCode can
     * fall back on them when the login data has no channel at that index.
     */
    private var firstContactValue : String? =null
    private var secondContactValue : String? = null


    /**
     * Remembered choice that onResume redraws; the toggle methods never leave both true.
     */
    private var emailSelected = false
    private var smsSelected = false

    lateinit var binding: FragmentSendOtpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 🔥 LIMPIA ESTADO CADA VEZ QUE SE ENTRA AL FRAGMENT
        firstContactValue = null
        secondContactValue = null
        emailSelected = false
        smsSelected = false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentSendOtpBinding.inflate(layoutInflater)

        hideLoading()
        initViews()
        return binding.root
    }
    private fun initViews() {
        // Binds the presenter to this view under the view lifecycle and to this fragment's step,
        // then login data is read from it.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        presenter.attachOrchestrator(step)

        mLoginData = presenter.loginData

        initArrowLocker(binding.arrow)
    }
    override fun onBackPressed(){
        presenter.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        // Copied to locals so the null checks smart-cast; these redraw labels cached by an earlier
        // resume before the login data is consulted.
        val firstContactValue = this.firstContactValue
        if (firstContactValue != null) {
            binding.emailRadioButton.setText(firstContactValue)
        }
        val secondContactValue = this.secondContactValue
        if (secondContactValue != null) {
            binding.smsRadioButton.setText(secondContactValue)
        }
        if (::mLoginData.isInitialized) {
            // The elvis binds tighter than the comparison, so null channels count as 0. Labels are
            // replaced only with two or more channels; a single channel gives 1 > 1, false, and
            // the cached labels stay.
            if (mLoginData.channels?.size ?:0 > 1) {
                val firstValue = mLoginData.channels?.get(0)?.data
                val secondValue = mLoginData.channels?.get(1)?.data

                this.firstContactValue = firstValue
                this.secondContactValue = secondValue
                binding.emailRadioButton.text = firstValue
                binding.smsRadioButton.text = secondValue
            }



            // Draws the remembered choice the same way the toggle methods do; with neither flag
            // set everything is cleared and the send button disabled.
            if (emailSelected) {

                binding.emailRadioButton.isActivated = true
                binding.emailRadioButton.isChecked = true

                binding.emailContainer.setBackgroundResource(R.drawable.border_cardview_blue)

                binding.smsRadioButton.isActivated = false
                binding.smsRadioButton.isChecked = false
                binding.phoneContainer.setBackgroundResource(0)

                binding.resetPassButton.isEnabled = true

            } else if (smsSelected) {
                binding.smsRadioButton.isActivated = true
                binding.smsRadioButton.isChecked = true

                binding.phoneContainer.setBackgroundResource(R.drawable.border_cardview_blue)

                binding.emailRadioButton.isActivated = false
                binding.emailRadioButton.isChecked = false
                binding.emailContainer.setBackgroundResource(0)

                binding.resetPassButton.isEnabled = true
            } else {
                clearSelection()
            }
        }
        // Runs on every resume, but each setOnClickListener replaces the earlier listener, so
        // handlers do not pile up.
        initListeners()
    }
    private fun initListeners() {
        binding.emailContainer.setOnClickListener {
            toggleEmailSelection()
        }

        binding.emailRadioButton.setOnClickListener {
            toggleEmailSelection()
        }

        binding.phoneContainer.setOnClickListener {
            toggleSmsSelection()
        }

        binding.smsRadioButton.setOnClickListener {
            toggleSmsSelection()
        }

        binding.resetPassButton.setOnClickListener {
            sendCode()
        }

        binding.gobackLoginContainer.setOnClickListener {
            presenter.showLoader()
        }
    }
    /**
     * Unchecks both options, removes both highlight borders and disables the send button.
     */
    private fun clearSelection() {
        binding.emailRadioButton.isActivated = false
        binding.emailRadioButton.isChecked = false
        binding.emailContainer.setBackgroundResource(0)

        binding.smsRadioButton.isActivated = false
        binding.smsRadioButton.isChecked = false
        binding.phoneContainer.setBackgroundResource(0)

        binding.resetPassButton.isEnabled = false
    }
    private fun initArrowLocker(view: ImageView) {
        val colorToApply = context?.resources?.getColor(R.color.club_telsanor_arrows)!!
         view.setColorFilter(colorToApply)
    }

    private fun sendCode() {
        // Email is the default, and the SMS radio button's activated state, not smsSelected,
        // decides the switch. The contact comes from the matching channel index, 0 for email and 1
        // for SMS, falling back on the cached label.
        var channel = LoginDataInput.ChannelEnum.EMAIL
        var contactValue = mLoginData.channels?.firstOrNull()?.data ?: firstContactValue

        if (binding.smsRadioButton.isActivated) {
            channel = LoginDataInput.ChannelEnum.SMS
            contactValue = mLoginData.channels?.getOrNull(1)?.data ?: secondContactValue
        }
        (activity as LoginActivity).setSelectedChannel(channel.value)

        // A null contact leaves the activity's stored contact as it was, while the channel is
        // still passed on.
        if(contactValue != null) {
            (activity as LoginActivity).setContactValue(contactValue)
        }
        AnalyticsTracker.sendFunnelProgressEvent("funnel_progress", "login/password-recovery", "2-password-code")

        presenter.selectChannel(channel)
    }

    /**
     * This and the overrides below forward to the TermsView version, naming that supertype
     * explicitly.
     */
    override fun goToFragment(nextScreen: BaseLoginPresenter.Orchestrator, fragment: BaseLoginFragment, backstack: Boolean, backTag: String?) {
        super<TermsView>.goToFragment(nextScreen, fragment, backstack, backTag)
    }



    override fun loginFailed(failureType: FailureType, serverErrorCode: Int?) {
        super<TermsView>.loginFailed(failureType, serverErrorCode)
    }

    override fun showRetry() {
        super<TermsView>.showRetry()
    }

    override fun clearErrors() {
        super<TermsView>.clearErrors()
    }

    /**
     * The terms state lives in the hosting LoginActivity, not in this fragment.
     */
    override fun isTermsChecked(): Boolean {
        return (activity as LoginActivity).isTermsChecked()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        super<TermsView>.setButtonEnabled(enabled)
    }

    override fun setLoadingVisible(visible: Boolean) {
        super<TermsView>.setLoadingVisible(visible)
    }


    override fun dismissKeyboard() {
        super<TermsView>.dismissKeyboard()
    }

    /**
     * The activated state drives the toggle. Selecting email deactivates SMS and enables the
     * button. Deselecting email disables the button only if SMS is not active, so tapping email
     * twice leaves nothing chosen and the button off.
     */
    private fun toggleEmailSelection() {

        if (!binding.emailRadioButton.isActivated) {

            binding.emailRadioButton.isActivated = true
            binding.emailRadioButton.isChecked = true

            binding.emailContainer.setBackgroundResource(R.drawable.border_cardview_blue)

            binding.smsRadioButton.isActivated = false
            binding.smsRadioButton.isChecked = false
            binding.phoneContainer.setBackgroundResource(0)

            emailSelected = true
            smsSelected = false

            binding.resetPassButton.isEnabled = true

        } else {

            binding.emailRadioButton.isActivated = false
            binding.emailRadioButton.isChecked = false

            binding.emailContainer.setBackgroundResource(0)

            emailSelected = false

            if (!binding.smsRadioButton.isActivated) {
                binding.resetPassButton.isEnabled = false
            }
        }
    }

    /**
     * Mirror of toggleEmailSelection with the roles of SMS and email swapped.
     */
    private fun toggleSmsSelection() {

        if (!binding.smsRadioButton.isActivated) {

            binding.smsRadioButton.isActivated = true
            binding.smsRadioButton.isChecked = true

            binding.phoneContainer.setBackgroundResource(R.drawable.border_cardview_blue)

            binding.emailRadioButton.isActivated = false
            binding.emailRadioButton.isChecked = false
            binding.emailContainer.setBackgroundResource(0)

            smsSelected = true
            emailSelected = false

            binding.resetPassButton.isEnabled = true

        } else {

            binding.smsRadioButton.isActivated = false
            binding.smsRadioButton.isChecked = false

            binding.phoneContainer.setBackgroundResource(0)

            smsSelected = false

            if (!binding.emailRadioButton.isActivated) {
                binding.resetPassButton.isEnabled = false
            }
        }
    }

    /**
     * Goes back through the presenter first. After a 3000 ms countdown whose 1000 ms ticks do
     * nothing, it asks the presenter to navigate to the result.
     */
    override fun acceptTerms() {

        onBackPressed()

        object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                presenter.navigateToResult()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()


    }

}
