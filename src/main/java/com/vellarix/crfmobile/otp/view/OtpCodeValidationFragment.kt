package com.vellarix.crfmobile.otp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.action.ActionType
import app.binding2.FragmentOtpCodeBinding
import app.di.AppComponent
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch
import session5.OtpLoginUseCase

/**
 * Confirms an action ([ActionType]) with a code sent by e-mail: the account service sends the code
 * when the screen opens and checks the one typed; once accepted, [onValidated] runs and the screen
 * closes.
 */
class OtpCodeValidationFragment : Fragment() {

    private lateinit var actionType: ActionType
    private var onValidated: () -> Unit = {}
    private var transactionId = ""
    private lateinit var binding: FragmentOtpCodeBinding

    private val component: AppComponent
        get() = (requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    private val email: String
        get() = (actionType as? ActionType.ActivateDevice)?.email
            ?: MyAccountManager.getCurrentClient()?.customer?.email.orEmpty()

    private val clientId: String
        get() = component.myAccountManager().getSessionToken().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpCodeBinding.inflate(inflater, container, false)
        binding.headerText.text = getString(R.string.otp_code_access)
        binding.message.text = getString(R.string.otp_code_we_send_code_to, email)
        binding.checkOtpButton.isEnabled = false
        binding.otpCode.doAfterTextChanged { binding.checkOtpButton.isEnabled = it?.length == OTP_LENGTH }
        binding.checkOtpButton.setOnClickListener { validate(binding.otpCode.text.toString()) }
        binding.otpCodeResend.setOnClickListener { requestCode() }
        if (savedInstanceState == null) requestCode()
        return binding.root
    }

    private fun requestCode() {
        viewLifecycleOwner.lifecycleScope.launch {
            component.accountRepository().requestOtp(clientId, email, OtpLoginUseCase.OtpType.SIMPLY_OTP_EMAIL)
                .onSuccess { transactionId = it.transactionId }
                .onFailure { showError(it.message.orEmpty()) }
        }
    }

    private fun validate(code: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            component.accountRepository()
                .validateOtp(clientId, email, OtpLoginUseCase.OtpType.SIMPLY_OTP_EMAIL, transactionId, code)
                .onSuccess {
                    if (it.messageUser.isEmpty()) {
                        onValidated()
                        parentFragmentManager.popBackStack()
                    } else {
                        showError(it.messageUser)
                    }
                }
                .onFailure { showError(it.message.orEmpty()) }
        }
    }

    private fun showError(message: String) {
        binding.otpCodeErrorText.text = message
        binding.otpCodeErrorMessage.isVisible = true
        binding.checkOtpButton.isEnabled = false
    }

    companion object {
        private const val OTP_LENGTH = 6

        fun newInstance(actionType: ActionType, onValidated: () -> Unit) = OtpCodeValidationFragment().apply {
            this.actionType = actionType
            this.onValidated = onValidated
        }
    }
}
