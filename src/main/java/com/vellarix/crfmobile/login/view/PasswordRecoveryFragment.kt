/*
 * An email-based password recovery screen. On creation it wires the listeners, attaches the
 * presenter and prefills the email field, using the presenter's stored email first and the
 * activity's as a fallback. Each edit re-validates the address to enable the button. Next stores
 * the email in the presenter, shows loading and requests recovery. A failure comes back through
 * showRecoveryFailure, which shows a message and marks the field when the failure type is
 * LOGIN_INCORRECT. The other links and back navigation go through the presenter, and the
 * "change_pass" preference stays true only while the screen is resumed.
 */
package com.vellarix.crfmobile.login.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.barcode.FormValidator
import app.barcode.KeyboardVisibility
import app.binding2.ResetPassBinding
import app.prefs2.PreferenceStore
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.utils.StringUtils
import login.presenter.RecoverPasswordPresenter2
import login.view.contract.AccountRecoveryView

/**
 * Tela de recuperação de senha via e-mail.
 */
class PasswordRecoveryFragment : HiltHomeFragmentBase(), AccountRecoveryView,
    KeyboardVisibility.OnKeyboardVisibilityListener {

    lateinit var binding: ResetPassBinding

    lateinit var presenter: RecoverPasswordPresenter2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ResetPassBinding.inflate(layoutInflater).run {
        binding = this
        // The listeners are set before the prefill below, so setText fires the watcher and a valid
        // stored email enables the button at once.
        setupListeners()
        presenter.attachView(this@PasswordRecoveryFragment, viewLifecycleOwner.lifecycle)
        presenter.attachOrchestrator(step)

        // The presenter's stored email wins; the activity is asked only when it is empty. The
        // unchecked cast throws if the host is not LoginActivity.
        if (presenter.storedEmail.isNotEmpty()) {
            binding.resetPassEmailEditText.setText(presenter.storedEmail)
        } else if ((activity as LoginActivity).getStoredEmail().isNotEmpty()) {
            binding.resetPassEmailEditText.setText((activity as LoginActivity).getStoredEmail())
        }

        root
    }

    private fun setupListeners() {
        binding.resetPassEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Any edit hides the failure message shown by showRecoveryFailure.
                binding.resetPassErrorLayout.visibility = View.GONE
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // State -1 is set by showRecoveryFailure for LOGIN_INCORRECT; the next edit clears
                // the error and sets the same state as gaining focus.
                if (binding.resetPassEmailLayout.getState() == -1) {
                    binding.resetPassEmailLayout.setError("")
                    binding.resetPassEmailLayout.setState(2)
                }
                // Re-checks the whole current text on each change, so deleting a character can
                // disable the button again.
                binding.resetPassButton.isEnabled = FormValidator.isValidEmail(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        binding.resetPassEmailEditText.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding.resetPassEmailLayout.setState(2)
                }
            })

        binding.goBackLoginContainer.setOnClickListener {
            onCancelClick(it)
        }

        binding.resetPassButton.setOnClickListener {
            onNextClick(it)
        }

        binding.noRememberAccount.setOnClickListener {
            onRecoverAccessClick(it)
        }

        binding.registerUser.setOnClickListener {
            onHelpClick(it)
        }
    }

    private fun onCancelClick(view: View?) {
        presenter.showLoader()
    }

    private fun onNextClick(view: View?) {
        // The funnel event is sent only while attached to an activity; the request below runs
        // either way.
        if (activity != null) {
            AnalyticsTracker.sendFunnelEvent(
                "funnel_progress",
                "login/password-recovery",
                "1.1-password-recovery-email"
            )
        }
        presenter.setUserEmail(binding.resetPassEmailEditText.text.toString())
        showLoading()
        // The same field text was just stored via setUserEmail.
        presenter.recoverPassword(binding.resetPassEmailEditText.text.toString())
    }

    /**
     * Hands the typed email to the activity before navigating away to account recovery.
     */
    private fun onRecoverAccessClick(view: View?) {
        (activity as LoginActivity).setUserEmail(binding.resetPassEmailEditText.text.toString())
        AnalyticsTracker.sendFunnelEvent(
            "funnel_start",
            "login/access-recovery",
            "1_recover_access"
        )
        presenter.navigateToRecoverAccount()
    }

    private fun onHelpClick(view: View?) {
        presenter.navigateToRegister()
    }

    override fun onBackPressed() {
        // Back navigation only asks the presenter to prepare recovery data; nothing in this class
        // closes the screen here.
        presenter.prepareRecoverData()
    }

    override fun setRecoveryEnabled(enable: Boolean) {
        binding.resetPassButton.isEnabled = enable
    }

    override fun showRecoveryFailure(failureType: FailureType) {
        refreshView()
        val errorRetry = getString(R.string.reset_pass_generic_error)
        val errorMessage = if (failureType == FailureType.LOGIN_INCORRECT) {
            binding.resetPassEmailLayout.setState(-1)
            AnalyticsTracker.sendFunnelEvent(
                "funnel_error",
                "login/password-recovery",
                "1.1-password-recovery-email"
            )
            getString(R.string.reset_pass_error_text) + " " + binding.resetPassEmailEditText.text
        } else {
            errorRetry + "\n" + getString(R.string.login_error)
        }
        binding.resetPassErrorText.text = errorMessage
        binding.resetPassButton.isEnabled = true
        binding.resetPassErrorLayout.visibility = View.VISIBLE
        binding.registerUser.visibility = View.VISIBLE
        binding.separationText.visibility = View.VISIBLE
        binding.resetPassButton.text = getString(R.string.reset_pass_button)
    }

    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        if (keyboardVisible && binding.resetPassScrollView != null && isActive) {
            // Scrolls 500 pixels down only while the keyboard is visible and the fragment is
            // active.
            binding.resetPassScrollView.scrollTo(0, 500)
        }
    }

    private fun setupRegisterText() {
        (activity as LoginActivity).feedbackView.setLoadingVisible(false)
        // Clearing first matters because this runs on every onResume; without it the two coloured
        // parts would pile up on each return.
        binding.registerUser.text = ""
        binding.registerUser.append(
            StringUtils.foregroundColored(
                getString(R.string.login_register_user_text1),
                ContextCompat.getColor(activity as LoginActivity, R.color.black)
            )
        )
        // The second part starts with a space so the two strings do not run together.
        binding.registerUser.append(
            StringUtils.foregroundColored(
                " " + getString(R.string.login_register_user_text2),
                ContextCompat.getColor(
                    activity as LoginActivity,
                    R.color.dark_blue_carrefour
                )
            )
        )
        refreshView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the flag is true only between resume and pause.
        PreferenceStore.putBoolean("change_pass", false)
    }

    override fun onResume() {
        super.onResume()
        setupRegisterText()
        PreferenceStore.putBoolean("change_pass", true)
    }

    /**
     * Reads the field live, so it returns whatever is typed at call time.
     */
    override fun getRecoveryEmail() = binding.resetPassEmailEditText.text.toString()
}
