package com.vellarix.crfmobile.otp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.action.ActionType
import app.amount.AmountView
import app.base.words
import app.binding2.FragmentOtpCodeBinding
import app.di.AppComponent
import app.otp2.OtpCodeValidationPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Confirms an operation ([ActionType]) with a code: [OtpCodeValidationPresenter] asks for the code
 * when the screen opens and checks the one typed. The operation is read from the arguments under
 * [OPERATION], which [newInstance] and the Selnora send flow both fill. Once the code is accepted,
 * [onValidated] runs and the screen closes; a given Selnora cheque ends its send flow.
 */
class OtpCodeValidationFragment : Fragment(), AmountView {

    private var onValidated: () -> Unit = {}
    private lateinit var binding: FragmentOtpCodeBinding
    private lateinit var presenter: OtpCodeValidationPresenter

    private val component: AppComponent
        get() = (requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpCodeBinding.inflate(inflater, container, false)
        binding.headerText.text = getString(R.string.otp_code_access)
        binding.checkOtpButton.isEnabled = false
        binding.otpCode.doAfterTextChanged { binding.checkOtpButton.isEnabled = it?.length == OTP_LENGTH }
        binding.checkOtpButton.setOnClickListener { presenter.validateOtpCode(binding.otpCode.text.toString()) }
        binding.otpCodeResend.setOnClickListener { presenter.requestOtpCode() }
        presenter = component.otpCodeValidationPresenter()
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        val operation = arguments?.getSerializable(OPERATION) as ActionType
        presenter.bindOperationType(operation, this)
        return binding.root
    }

    override fun isActive(): Boolean = isAdded

    override fun showLoading() {
        binding.checkOtpButton.isEnabled = false
    }

    override fun hideLoading() {
        binding.checkOtpButton.isEnabled = binding.otpCode.text?.length == OTP_LENGTH
    }

    override fun hideProgress() = hideLoading()

    override fun showFailure(failureType: FailureType) = showError(failureType.words(requireContext()))

    override fun showMessage(message: String?) = showError(message.orEmpty())

    override fun setLabelText(id: Int, value: String) {
        binding.message.text = getString(id, value)
    }

    override fun setButtonVisible(show: Boolean) {
        binding.otpCodeResend.isVisible = show
    }

    /** The code was accepted. */
    override fun showRetry() {
        onValidated()
        parentFragmentManager.popBackStack()
    }

    /** The Selnora cheque was given: its send flow is over. */
    override fun showAmountType(amountType: String) {
        onValidated()
        requireActivity().finish()
    }

    override fun showSelnoraError(message: String?) {
        findNavController().navigate(R.id.selnoraSendResultErrorFragment, bundleOf("SELNORA_SEND_ERROR_CODE" to message.orEmpty()))
    }

    override fun showError(message: String) {
        binding.otpCodeErrorText.text = message
        binding.otpCodeErrorMessage.isVisible = true
        binding.checkOtpButton.isEnabled = false
    }

    companion object {
        private const val OTP_LENGTH = 6

        /** The argument the operation is passed under, by [newInstance] and the Selnora send form. */
        const val OPERATION = "OTP_CODE_VALIDATION_OPERATION"

        fun newInstance(actionType: ActionType, onValidated: () -> Unit) = OtpCodeValidationFragment().apply {
            this.onValidated = onValidated
            arguments = bundleOf(OPERATION to actionType)
        }
    }
}
