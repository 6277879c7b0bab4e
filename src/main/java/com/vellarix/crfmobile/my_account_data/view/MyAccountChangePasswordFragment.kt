/*
 * Runs the change-password form: the current password, a new password and its repeat, with a save
 * button enabled only when the inputs check out. Text watchers copy each field into the fragment's
 * own strings and recheck the button. Focus listeners set error text and layout states, and the
 * new and repeat fields are checked through FormValidator with the presenter's session token.
 * Tapping save raises a change-pass preference flag and hands both passwords to the presenter with
 * a ChangePassCallback wrapping this fragment. Both result callbacks clear that flag and hide
 * loading.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.ChangePassCallback
import app.barcode.AppUtils
import app.barcode.FormValidator
import app.binding2.FragmentMyAccountChangePasswordBinding
import app.myaccount.AccountSettingsPresenter
import app.prefs2.PreferenceStore
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import logging.Logger2
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import security.BlowfishCrypto

class MyAccountChangePasswordFragment : HiltMyAccountChangePasswordFragment(), AccountSettingsPresenter.View,
    ChangePassCallback.ChangePassView {
    /**
     * Must be injected before onCreateView attaches this fragment to it; its sessionToken feeds
     * every FormValidator call and the mail stored after success.
     */
    lateinit var mMyAccountUserDataPresenter: AccountSettingsPresenter

    lateinit var binding: FragmentMyAccountChangePasswordBinding

    /**
     * Copies of the three fields, updated in onTextChanged and starting empty; the submit call and
     * the encrypted password stored on success read these rather than the views.
     */
    private var currentPassword = ""
    private var newPassword = ""
    private var confirmPassword = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setUpListeners, because every listener reaches its views
        // through it.
        binding = FragmentMyAccountChangePasswordBinding.inflate(layoutInflater)
        mMyAccountUserDataPresenter.attachView(this, viewLifecycleOwner.lifecycle)
        setUpListeners()
        trackScreen()
        return binding.root
    }

    /**
     * Enables the save action only once both password fields pass validation and match.
     */
    private fun updateSubmitEnabled() {
        // Both layouts must report state 1 and the two texts must be equal; e.g. valid entries
        // "abcd1234" and "abcd1235" still leave the button off.
        val isValid = binding.newPassLayout.getState() == 1 &&
                binding.repeatPassLayout.getState() == 1 &&
                binding.newPass.text.toString() == binding.repeatPass.text.toString()

        binding.changePassButton.isEnabled = isValid
    }

    private fun trackScreen() {
        AnalyticsTracker.sendPrivateAreaEvent(
            requireActivity(),
            UserScreenEvent.MY_DATA_CHANGE_PASSWORD
        )
        UserScreenEvent.setCurrentScreen(UserScreenEvent.MY_DATA_CHANGE_PASSWORD)
    }

    private fun setUpListeners() {

        // An edit to any of the three fields hides the inline error from showError before the text
        // changes.
        binding.actualPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                binding.changePassError.visibility = View.GONE
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                currentPassword = charSequence.toString()
                // This check uses raw lengths: at least 6 for the current password and 8 for the
                // other two, plus equality. E.g. a 5-character current password keeps the button
                // off even with matching new ones. The other two fields recompute through
                // updateSubmitEnabled instead, so the button reflects whichever field changed
                // last.
                binding.changePassButton.isEnabled =
                    currentPassword.length >= 6 && newPassword.length >= 8 && confirmPassword.length >= 8 &&
                            binding.repeatPass.text.toString() == binding.newPass.text.toString()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // On blur, empty text and text shorter than 6 get distinct errors, and anything longer
        // sets state 1; on focus the error is cleared and state 2 is set.
        binding.actualPass.setOnFocusChangeListener { view, hasFocus ->
            if (binding.actualPassLayout != null) {
                if (!hasFocus) {
                    if (binding.actualPass != null && binding.actualPass.text != null) {
                        if (binding.actualPass.text.toString().length == 0) {
                            binding.actualPassLayout.setError(getString(R.string.login_empty_error))
                        } else if (binding.actualPass.text.toString().length < 6) {
                            binding.actualPassLayout.setError(getString(R.string.login_pass_error_past))
                        } else {
                            binding.actualPassLayout.setState(1)
                        }
                    } else {
                        binding.actualPassLayout.setState(0)
                    }
                } else {
                    binding.actualPassLayout.setError("")
                    binding.actualPassLayout.setState(2)
                }
            }
        }

        binding.newPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.changePassError.visibility = View.GONE
            }

            // Validation runs before the button check, so a layout state changed by FormValidator
            // is already visible to updateSubmitEnabled.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                newPassword = charSequence.toString()
                val ctx = context
                if (ctx != null) {
                    FormValidator.validatePasswordField(
                        newPassword, null, true, binding.newPassLayout, ctx, mMyAccountUserDataPresenter.sessionToken
                    )
                }
                updateSubmitEnabled()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Revalidates with false when focus leaves and true when it arrives, then rechecks the
        // button even if no context was available.
        binding.newPass.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (binding.newPassLayout != null) {
                val ctx = context
                if (ctx != null) {
                    if (!hasFocus && context != null) {
                        FormValidator.validatePasswordField(
                            binding.newPass.text.toString(),
                            null, false, binding.newPassLayout, ctx, mMyAccountUserDataPresenter.sessionToken
                        )
                    } else if (hasFocus) {
                        FormValidator.validatePasswordField(
                            binding.newPass.text.toString(),
                            null, true, binding.newPassLayout, ctx, mMyAccountUserDataPresenter.sessionToken
                        )
                    }
                }
            }
            updateSubmitEnabled()
        }
        binding.repeatPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.changePassError.visibility = View.GONE
            }

            // The repeat field is validated on its own text only; matching it against the new
            // password happens in updateSubmitEnabled.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                confirmPassword = charSequence.toString()
                val ctx = context
                if (ctx != null) {
                    FormValidator.validatePasswordField(
                        confirmPassword, null, true, binding.repeatPassLayout, ctx, mMyAccountUserDataPresenter.sessionToken
                    )
                }
                updateSubmitEnabled()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.repeatPass.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (binding.repeatPassLayout != null) {
                val ctx = context
                if (ctx != null) {
                    if (!hasFocus && context != null) {
                        FormValidator.validatePasswordField(
                            binding.repeatPass.text.toString(),
                            null, false, binding.repeatPassLayout, ctx, mMyAccountUserDataPresenter.sessionToken
                        )
                    } else if (hasFocus) {
                        FormValidator.validatePasswordField(
                            binding.repeatPass.text.toString(),
                            null, true, binding.repeatPassLayout, ctx, mMyAccountUserDataPresenter.sessionToken
                        )
                    }
                }
            }
            updateSubmitEnabled()
        }

        // The change-pass flag and the loading indicator both stay on until onPasswordChanged or
        // onPasswordChangeError runs.
        binding.changePassButton.setOnClickListener {
            AppUtils.hideKeyboard(activity)
            showLoading()
            PreferenceStore.instance.setChangePass(true)
            mMyAccountUserDataPresenter.changePassword(
                currentPassword,
                newPassword,
                ChangePassCallback(this)
            )
        }
    }

    /**
     * Stores the mail taken from the session token and the Blowfish-encrypted new password, starts
     * the presenter's password reset and shows a dialog whose button lets MyAccountDataActivity
     * finish the change. If any step throws, the generic failure is shown and no dialog appears,
     * but values already written stay stored.
     */
    override fun onPasswordChanged() {
        hideLoading()
        PreferenceStore.instance.setChangePass(false)
        try {
            PreferenceStore.instance.putEncrypted(
                "user_mail",
                AppUtils.getUserMailFromToken(mMyAccountUserDataPresenter.sessionToken)
            )
            PreferenceStore.instance.setUserPass(BlowfishCrypto.encrypt(newPassword))
            mMyAccountUserDataPresenter.startPasswordReset()
            AppUtils.createDialog(
                activity,
                getString(R.string.change_pass_confirm_dialog_title),
                getString(R.string.change_pass_confirm_dialog_message),
                false,
                getString(R.string.change_pass_confirm_dialog_button),
                null,
                { dialog, _ ->
                    (activity as MyAccountDataActivity?)!!.finishPasswordChange()
                }, null
            ).show()
        } catch (e: Exception) {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Only AUTHENTICATION_ERROR and OLD_PASS_USED get inline messages; any other type, including
     * null, falls through to the generic OTHER_ERROR failure.
     */
    override fun onPasswordChangeError(error: FailureType?) {
        Logger2.log(TAG, "changePassError: $error")
        PreferenceStore.instance.setChangePass(false)
        hideLoading()
        val errorText: String
        if (error === FailureType.AUTHENTICATION_ERROR) {
            errorText = getString(R.string.change_pass_error)
            showError(errorText)
        } else if (error === FailureType.OLD_PASS_USED) {
            errorText = getString(R.string.change_pass_error_old_pass_used)
            showError(errorText)
        } else {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * The message stays visible until one of the three fields is edited, whose beforeTextChanged
     * hides it again.
     */
    private fun showError(errorText: String) {
        binding.changePassError.visibility = View.VISIBLE
        binding.changePassError.text = errorText
    }

    /**
     * Presenter view callbacks that need no action on this screen.
     */
    override fun onFinished() {}

    override fun onCustomerLoaded() {}
    companion object {
        private const val TAG = "MyAccountChangePasswordFragment"
    }
}
