/*
 * A screen where the user types the six-character verification code sent during password recovery,
 * and can ask for a new one once a countdown allows it. onCreateView binds the layout and attaches
 * the presenter. If the host is LoginActivity, it also reads the delivery channel, wires the
 * listeners and starts the first timer. Continue hands the typed code to the presenter, and resend
 * asks the presenter to send again through the stored channel. The presenter reports problems
 * through showFeedback, which disables the button until the text changes. The fields channel and
 * countDownTimer are shared between setup, resend and onDestroyView, which cancels the timer.
 */
package com.vellarix.crfmobile.login.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.FragmentOtpCodeBinding
import app.countdown.CountdownTimers
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.models.LoginDataInput
import logging.Logger2
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import login.presenter.RecoverPasswordPresenter
import login.view.contract.FeedbackView

class OtpCodeFragment : HiltSettingsFragmentBase(), FeedbackView {

    /**
     * Assigned first in onCreateView; every helper below reads it, so none may run before the view
     * is created.
     */
    lateinit var binding: FragmentOtpCodeBinding

    lateinit var presenter: RecoverPasswordPresenter

    lateinit var remoteConfig: RemoteConfig

    /**
     * Stays empty unless setupChannelInfo finds channel info on the activity; onResendClick looks
     * it up as a ChannelEnum value.
     */
    private var channel = ""

    /**
     * Holds whichever timer was started last; null until the first one starts.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Callers multiply this value by 1000 * 60, so a config value of 2 becomes 120,000 ms.
     */
    private fun getRecoverEmailTimer() = remoteConfig.getLong(RemoteConfigKey.RECOVER_EMAIL_TIMER.remoteName)

    companion object {
        // The continue button is enabled only at exactly this length, and a shown error is cleared
        // once the text drops below it.
        const val OTP_LENGTH = 6
    }

    /**
     * Used by the simple timer started on creation: each tick shows the remaining time and hides
     * the other two states.
     */
    private fun showTimerTick(timeString: String) {
        binding.otpCodeAvailabilityTime.text = timeString
        binding.otpCodeSuccessMessage.visibility = View.GONE
        binding.otpCodeTimerContainer.visibility = View.VISIBLE
        binding.otpCodeResend.visibility = View.GONE
    }

    /**
     * Final state of the simple timer: only the resend action stays visible.
     */
    private fun showResendOnlyState() {
        binding.otpCodeTimerContainer.visibility = View.GONE
        binding.otpCodeSuccessMessage.visibility = View.GONE
        binding.otpCodeResend.visibility = View.VISIBLE
    }

    /**
     * Inicia o contador com janela inicial (5); ao terminar mostra o botão de reenvio.
     */
    private fun startCountDownWithResend() {
        // A config value of 3 gives a 180,000 ms countdown. The initial window passed is 5 * 60 =
        // 300 seconds, and its callback shows the success message instead of the timer.
        countDownTimer = CountdownTimers.startCountdownWithInitialWindow(
            durationMillis = getRecoverEmailTimer() * 1000 * 60,
            counterTextView = binding.otpCodeAvailabilityTime,
            initialWindowSeconds = 5 * 60,
            onInitialWindow = { showExpiredState() },
            onCountingWindow = { showTimerTickWithText(it) },
            onFinish = { showResendAvailableState() }
        )
    }

    /**
     * Runs before the first timer starts, so none of the three states shows until a timer callback
     * picks one.
     */
    private fun hideAllOtpStates() {
        binding.otpCodeSuccessMessage.visibility = View.GONE
        binding.otpCodeTimerContainer.visibility = View.GONE
        binding.otpCodeResend.visibility = View.GONE
    }

    /**
     * Only the success message is visible; passed as the initial-window callback of the resend
     * timer.
     */
    private fun showExpiredState() {
        binding.otpCodeSuccessMessage.visibility = View.VISIBLE
        binding.otpCodeTimerContainer.visibility = View.GONE
        binding.otpCodeResend.visibility = View.GONE
    }

    private fun showTimerTickWithText(timeString: String) {
        binding.otpCodeAvailabilityTime.text = timeString
        binding.otpCodeSuccessMessage.visibility = View.GONE
        binding.otpCodeTimerContainer.visibility = View.VISIBLE
        binding.otpCodeResend.visibility = View.GONE
    }

    /**
     * Passed as onFinish of the resend timer, so resending becomes possible again once it ends.
     */
    private fun showResendAvailableState() {
        binding.otpCodeTimerContainer.visibility = View.GONE
        binding.otpCodeSuccessMessage.visibility = View.GONE
        binding.otpCodeResend.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        binding.otpCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.also {
                    binding.checkOtpButton.isEnabled = it.length == OTP_LENGTH
                    // The check reads the error text's visibility, but the step hides the error
                    // message. It also shows loginInfoLayout again, which showFeedback had hidden.
                    if (binding.otpCodeErrorText.isVisible && it.length < OTP_LENGTH) {
                        binding.otpCodeErrorMessage.isVisible = false
                        binding.loginInfoLayout.isVisible = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.checkOtpButton.setOnClickListener {
            onContinueClick(it)
        }

        binding.otpCodeResend.setOnClickListener {
            onResendClick(it)
        }
    }

    private fun onContinueClick(view: View) {
        // Sends the raw field text; the funnel event is logged right after, whatever the presenter
        // later reports.
        presenter.validateOtp(binding.otpCode.text.toString())
        AnalyticsTracker.sendFunnelEvent(
            "funnel_progress",
            "login",
            "1.1_unverified_user_otp_code"
        )
    }

    private fun onResendClick(view: View) {
        // When the activity gave no channel info nothing matches and a failure is shown instead.
        val channelEnum = LoginDataInput.ChannelEnum.findByValue(channel)
            ?: run {
                showFailure(FailureType.OTHER_ERROR)
                return
            }
        // Cancelling before starting keeps a single timer writing to the shared views; resends use
        // the windowed timer, not the simple one.
        countDownTimer?.cancel()
        startCountDownWithResend()
        presenter.recoverPassword(channelEnum)
    }

    private fun setupChannelInfo() {
        val record = activity
        if (record is LoginActivity) {
            if (record.getChannelInfo() != null) {
                // Without channel info, channel keeps its empty value and a later resend ends in
                // showFailure.
                channel = record.getChannelInfo().toString()
            }
            // For example, when channel equals the SMS value the info layout is hidden; any other
            // value, including empty, shows it.
            binding.loginInfoLayout.isVisible = channel != LoginDataInput.ChannelEnum.SMS.value
            binding.message.text = getString(
                R.string.otp_code_verification_key_description,
                record.descriptionArg
            )
        } else {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Inicia timer simples (sem janela inicial). Esconde o timer ao expirar e mostra o botão de reenvio.
     */
    private fun startTimerWithCallbacks() {
        // Started once from onCreateView. It drives only the tick and resend-only states.
        countDownTimer = CountdownTimers.startCountdown(
            durationMillis = getRecoverEmailTimer() * 1000 * 60,
            counterTextView = binding.otpCodeAvailabilityTime,
            onCountingWindow = { showTimerTick(it) },
            onFinish = { showResendOnlyState() }
        )
    }

    override fun onDone() {
        binding.otpCodeErrorMessage.visibility = View.GONE
    }

    /**
     * Disabling the button lasts until onTextChanged sees exactly OTP_LENGTH characters again.
     */
    override fun showFeedback(message: String) {
        Logger2.error("OtpCodeFragment", "error: $message")
        binding.otpCodeErrorMessage.isVisible = true
        binding.loginInfoLayout.isVisible = false
        binding.otpCodeErrorText.isVisible = true
        binding.otpCodeErrorMessage.visibility = View.VISIBLE
        binding.checkOtpButton.isEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentOtpCodeBinding.inflate(layoutInflater).run {
        binding = this
        // The presenter is attached before any listener or timer is set up, so their callbacks
        // always find an attached view.
        presenter.attachView(this@OtpCodeFragment, viewLifecycleOwner.lifecycle)
        (activity as? LoginActivity)?.also {
            feedbackViewSetup(it)
            presenter.attachOrchestrator(step)
            setupChannelInfo()
            setupListeners()
            hideAllOtpStates()
            startTimerWithCallbacks()
            binding.otpCode.requestFocus()
        }
        binding.headerText.text = getString(R.string.otp_code_verification_key)
        refreshView()
        root
    }

    private fun feedbackViewSetup(record: LoginActivity) {
        feedbackView = record.feedbackView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a running timer so its callbacks stop writing to the views of the destroyed
        // layout.
        countDownTimer?.cancel()
    }
}
