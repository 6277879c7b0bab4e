/*
 * Runs the last step of password recovery, where the user types a new password twice and submits
 * it. Each keystroke in the first field checks the text against the password rules, which updates
 * the rule icons, the strength bar and the field state. The create button turns on only when the
 * rule checks pass and both fields match. The click hands the password to the presenter, which
 * answers through the view callbacks, and setErrorLogging opens a dialog whose closing ends the
 * recovery. The presenter must be assigned before onCreateView runs, since it is attached there
 * and every listener reads it.
 */
package com.vellarix.crfmobile.login.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vellarix.crfmobile.R
import analytics2.AnalyticsTracker
import app.barcode.FormValidator
import app.binding2.NewPasswordBinding
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.show
import com.vellarix.crfmobile.base.net.error.FailureType
import login.presenter.RecoverLoginPresenter
import login.view.contract.PasswordResetView
import java.util.Objects
import dialogs.ConfirmationDialog

class ChangePasswordFragment : HiltListFragmentBase(), PasswordResetView,
    ConfirmationDialog.Listener {

    lateinit var presenter: RecoverLoginPresenter
    lateinit var binding: NewPasswordBinding
    private lateinit var dialog: ConfirmationDialog
    /**
     * When true, a submit or dialog result ends the recovery instead of sending the password
     * again; setErrorLogging sets it when it reports a failed change.
     */
    private var pendingRetry = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setupListeners and resetPasswordRules run, because both
        // reach into its views.
        binding = NewPasswordBinding.inflate(layoutInflater)

        hideLoading()

        // The presenter is tied to the view's lifecycle, not the fragment's, so it follows the
        // view when the fragment recreates it.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        presenter.attachOrchestrator(step)

        setupListeners()
        // Every rule icon starts as unmet except the spaces rule, which starts as met because the
        // field starts empty.
        resetPasswordRules()
        binding.newPasswordLayout.showDefaultErrorIcon = false

        return binding.root
    }

    private fun setupListeners() {
        binding.newPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {
                    // Rules are null while the fragment has no context. The strength bar then
                    // treats them as an empty list, and the button check below counts null as no
                    // errors.
                    val rules = context?.let { c -> FormValidator.getPasswordErrors(it.toString(), c) }
                    updatePasswordRules(rules ?: emptyList())

                    context?.let {
                        // Text of 8 or more characters is validated directly. Shorter text, such
                        // as "Abc1" with 4 characters, first sets the layout state to 2 and then
                        // runs the same validation.
                        if (p0.length > 7)
                            FormValidator.validatePasswordField(
                                p0.toString(),
                                presenter.mUserEmail,
                                true,
                                binding.newPasswordLayout,
                                it,
                                presenter.getCurrentLoginData().clientId
                            )
                        else {
                            binding.newPasswordLayout.setState(2)
                            FormValidator.validatePasswordField(
                                p0.toString(),
                                presenter.mUserEmail,
                                true,
                                binding.newPasswordLayout,
                                it,
                                presenter.getCurrentLoginData().clientId
                            )
                        }
                    }

                    // Any message shown by showUserMessage is hidden as soon as the user edits the
                    // password.
                    if (binding.passErrorText.visibility == View.VISIBLE) {
                        binding.passErrorText.visibility = View.GONE
                    }
                    // For example, "Secret12" enables the button only if the repeat field also
                    // holds "Secret12" and no rule is unmet; "Secret1" has 7 characters and keeps
                    // it off.
                    binding.createPassButton.isEnabled =
                        (p0.length > 7 && p0.toString() == binding.newPassRepeat.text.toString() && (rules == null || rules.isEmpty()))
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        // Leaving the field runs the validation again with false as the third argument, where
        // typing passes true.
        binding.newPass.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    context?.let {
                        FormValidator.validatePasswordField(
                            binding.newPass.text.toString(),
                            presenter.mUserEmail,
                            false,
                            binding.newPasswordLayout,
                            it,
                            presenter.getCurrentLoginData().clientId
                        )
                    }
                }
            }

        binding.newPassRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {
                    // This field enables the button from the layout state 1 rather than from the
                    // rule list. The button therefore follows whichever field was edited last.
                    binding.createPassButton.isEnabled =
                        (binding.newPasswordLayout.getState() == 1 && p0.length > 7 && p0.toString() == binding.newPass.text.toString())
                }
            }

            override fun afterTextChanged(p0: Editable?) {}

        })

        binding.createPassButton.setOnClickListener {
            // Turning off clickability blocks a second submit while the request runs.
            // showUserMessage and setErrorLogging(true) turn it back on.
            binding.createPassButton.isClickable = false
            AnalyticsTracker.sendFunnelEvent(
                "funnel_progress",
                "login/password-recovery",
                "4-new-password"
            )
            presenter.requestPasswordChange(binding.newPass.text.toString())
        }

        binding.showPassword.setOnClickListener {
            // Both eye buttons call the same toggle, and the presenter reports the new state
            // through setPasswordShowing.
            presenter.togglePasswordVisibility()
        }

        binding.showPasswordRepeat.setOnClickListener {
            presenter.togglePasswordVisibility()
        }
    }

    // Each unmet password rule lowers the strength bar by 25
    private fun updatePasswordRules(rules: List<String>) {
        // For example, two unmet rules give 100 - 50 = 50. Zero unmet rules give 100, which hides
        // this bar and shows the completed one.
        val progress = 100 - rules.size * 25
        binding.seekbarNewPass.progress = progress
        if (progress == 100) {
            binding.seekbarNewPass.setInvisible()
            binding.seekbarNewPassCompleted.show()
        } else {
            binding.seekbarNewPass.show()
            binding.seekbarNewPassCompleted.setGone()
        }

        // Rules are matched by text, so each message from FormValidator must equal its resource
        // string exactly, or its icon stays marked as met.
        binding.passCheckSpaces.setCompoundDrawablesWithIntrinsicBounds(
            if (rules.contains(getString(R.string.login_pass_error_spaces))) {
                R.drawable.ic_new_password_ko
            } else {
                R.drawable.ic_new_password_ok
            }, 0, 0, 0
        )
        binding.passCheckLenght.setCompoundDrawablesWithIntrinsicBounds(
            if (rules.contains(getString(R.string.login_pass_error_interval))) {
                R.drawable.ic_new_password_ko
            } else {
                R.drawable.ic_new_password_ok
            }, 0, 0, 0
        )
        binding.imgPassCheckUpperLowercase.setImageResource(
            if (rules.contains(getString(R.string.login_pass_error_letters_upperlowercase))) {
                R.drawable.ic_new_password_ko
            } else {
                R.drawable.ic_new_password_ok
            }
        )
        binding.passCheckDigit.setCompoundDrawablesWithIntrinsicBounds(
            if (rules.contains(getString(R.string.login_pass_error_letters_digits))) {
                R.drawable.ic_new_password_ko
            } else {
                R.drawable.ic_new_password_ok
            }, 0, 0, 0
        )
        binding.imgPassCheckUpperLowercase.setImageResource(
            if (rules.contains(getString(R.string.login_pass_error_letters_upperlowercase))) {
                R.drawable.ic_new_password_ko
            } else {
                R.drawable.ic_new_password_ok
            }
        )
        binding.passCheckChar.setCompoundDrawablesWithIntrinsicBounds(
            if (rules.contains(getString(R.string.login_pass_error_letters_char))) {
                R.drawable.ic_new_password_ko
            } else {
                R.drawable.ic_new_password_ok
            }, 0, 0, 0
        )
    }

    private fun resetPasswordRules() {
        binding.seekbarNewPass.isEnabled = false
        binding.seekbarNewPassCompleted.isEnabled = false
        binding.passCheckChar.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_new_password_ko,
            0,
            0,
            0
        )
        binding.imgPassCheckUpperLowercase.setImageResource(R.drawable.ic_new_password_ko)
        binding.passCheckDigit.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_new_password_ko,
            0,
            0,
            0
        )
        binding.passCheckLenght.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_new_password_ko,
            0,
            0,
            0
        )
        binding.passCheckChar.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_new_password_ko,
            0,
            0,
            0
        )
        binding.passCheckSpaces.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_new_password_ok,
            0,
            0,
            0
        )
    }

    fun backToLogin() {
        // Flag 0 pops every entry above the one named "TAG_NATIVE_LOGIN_FRAGMENT" and keeps that
        // entry itself.
        requireActivity().supportFragmentManager.popBackStack(
            "TAG_NATIVE_LOGIN_FRAGMENT",
            0
        )
    }

    /**
     * The button stays off until the next edit of either field enables it again. Clickability is
     * restored so a later submit can go through.
     */
    override fun showUserMessage(messageUser: String) {
        binding.passErrorText.text = messageUser
        binding.passErrorText.visibility = View.VISIBLE
        binding.createPassButton.isEnabled = false
        binding.createPassButton.isClickable = true
        AnalyticsTracker.sendMyaFunnelEvent(
            "funnel_progress",
            "login/password-recovery",
            "4-new-password",
            "error_password"
        )
    }

    /**
     * True applies masking with the eye-on icon, and false reveals the text with the eye-off icon.
     * The selection is moved to the end so the cursor stays after the last character when the
     * transformation changes.
     */
    override fun setPasswordShowing(isPasswordShowing: Boolean) {
        if (isPasswordShowing) {
            binding.newPass.transformationMethod = PasswordTransformationMethod()
            binding.newPass.setSelection(binding.newPass.text.length)
            binding.newPasswordLayout.setEndIconDrawable(R.drawable.c4_ic_eye_on)
        } else {
            binding.newPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.newPass.setSelection(binding.newPass.text.length)

            binding.newPasswordLayout.setEndIconDrawable(R.drawable.c4_ic_eye_off)
        }
    }

    override fun showPasswordRule(text: String) {
        binding.showPassword.text = text
    }

    /**
     * Any failure ends the recovery, whatever its type or code.
     */
    override fun loginFailed(failureType: FailureType, rawErrorCode: Int?) {
        presenter.finishRecovery(true)
    }

    fun onSubmitPassword() {
        // Once a failed change has been reported, submitting ends the recovery instead of sending
        // the password again.
        if (pendingRetry) {
            presenter.finishRecovery(true)
        } else {
            presenter.sendNewPassword(binding.newPass.text.toString())
        }
    }

    override fun setErrorLogging(logErr: Boolean) {
        // The success title and button text are the defaults, and a failure replaces both.
        var dialogTitle: String = getString(R.string.login_pass_changed_dialog_title)
        var buttonText: String = getString(R.string.no_fingerprint_permission_dialog_info_button)
        if (logErr) {
            pendingRetry = logErr
            dialogTitle = getString(R.string.enrollment_error)
            buttonText = getString(R.string.change_pass_dialog_button)
            binding.createPassButton.isClickable = true
        } else {
            AnalyticsTracker.sendFunnelEvent(
                "funnel_complete",
                "login/password-recovery",
                "5-password-updated"
            )
        }

        // The dialog is only built while the fragment is attached. Each call replaces the stored
        // dialog, which onDialogClosed later dismisses.
        context?.let {
            dialog = ConfirmationDialog(
                Objects.requireNonNull(
                    requireContext()
                ), dialogTitle, 0, this, true, buttonText
            )
            dialog.show()
        }
    }

    /**
     * setErrorLogging must have created the dialog first, or the lateinit read throws. Closing
     * ends the recovery after both success and failure.
     */
    override fun onDialogClosed() {
        dialog.dismiss()
        presenter.finishRecovery(true)
    }
}
