package com.vellarix.crfmobile.enrollment.view

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.EnrollmentOtpBinding
import app.enrollment.EnrollmentStepPresenter
import app.enrollment.OtpEnrollmentPresenter
import base.BaseFragment

/**
 * The SMS code step of enrollment: the code sent to the customer's phone confirms the card.
 * Its presenter comes through SettingsFragmentInjections; the orchestrator through [bindListener]
 * before the view is created.
 */
class SettingsFragment : SettingsFragmentBase(), OtpEnrollmentPresenter.OtpEnrollmentView, BaseFragment.BackPressListener {
    lateinit var presenter: OtpEnrollmentPresenter

    lateinit var listener: EnrollmentStepPresenter.EnrollmentOrchestrator

    lateinit var binding: EnrollmentOtpBinding

    fun bindListener(listener: EnrollmentStepPresenter.EnrollmentOrchestrator) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EnrollmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.otpCode.visibility = View.GONE
        binding.otpCodeError.visibility = View.GONE
        presenter.attachView(this)
        presenter.attach(listener)
    }

    override fun initViews() {
        binding.checkOtpButton.isEnabled = false
        binding.checkOtpButton.setOnClickListener {
            hideKeyboard(it)
            presenter.submitOtp()
        }
        binding.retry.setOnClickListener { presenter.resendSms() }
    }

    override fun showCardInput() {
        binding.otpCode.visibility = View.VISIBLE
        binding.otpCode.requestFocus()
    }

    override fun addTextWatcher(watcher: TextWatcher) = binding.otpCode.addTextChangedListener(watcher)

    override fun showErrorText(msg: String) {
        binding.otpCodeError.text = msg
    }

    override fun setErrorVisible(isError: Boolean) = setViewVisible(binding.otpCodeError, isError)

    override fun showOtpMessage(msg: String) {
        binding.messageTextView.text = msg
    }

    /** The code is on its way to the backend: the last error goes and the wait shows. */
    override fun showSmsSent() {
        setErrorVisible(false)
        showLoading()
    }

    override fun setHeaderTitle(title: Int) {
        (activity as? EnrollmentActivity)?.setToolbarTitle(title)
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.checkOtpButton.isEnabled = enable
    }

    /** Back leaves the step the way its presenter ends it. */
    override fun onBackPressed() = presenter.onRetry()
}
