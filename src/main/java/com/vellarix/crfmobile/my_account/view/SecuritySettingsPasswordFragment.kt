/*
 * Runs the password re-entry step of security settings. Each keystroke is forwarded to
 * SecuritySettingsPasswordPresenter, which calls back through the PasswordSettingsView methods to
 * enable submit, show errors, toggle masking and set toggle text. The binding is created in
 * onCreateView. onViewCreated then casts the host to SecuritySettingsActivity, attaches the
 * presenter to the view lifecycle, registers the watcher and opens the keyboard. mPresenter must
 * be assigned before onViewCreated runs, or attachView throws.
 */
package com.vellarix.crfmobile.my_account.view

import account.SecuritySettingsPasswordPresenter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.barcode.AppUtils
import app.binding2.FragmentSecurityPasswordBinding
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType

class SecuritySettingsPasswordFragment : OrderFragmentBase(), SecuritySettingsPasswordPresenter.PasswordSettingsView{

    lateinit var binding: FragmentSecurityPasswordBinding
    lateinit var mPresenter: SecuritySettingsPasswordPresenter
    /**
     * Set in onViewCreated from the host activity; hideError relies on it.
     */
    lateinit var fragemntActivity: SecuritySettingsActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSecurityPasswordBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only on first display.
        activity?.let { AnalyticsTracker.trackScreen(it, UserScreenEvent.WALLET_LAST_PIN) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragemntActivity = activity as SecuritySettingsActivity
        fragemntActivity.setToolbarTitle(getString(R.string.sec_settings_toolbar_title))
        // The presenter is attached before the text watcher is added, so the first text event
        // reaches an attached view.
        mPresenter.attachView(this, viewLifecycleOwner.lifecycle)
        addPasswordTextWatcher()
        bindClickListeners()
        binding.passwordContainer.requestFocus()
        activity?.let { AppUtils.toggleKeyboard(it) }
    }

    private fun addPasswordTextWatcher() {
        binding.passwordContainer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                /* Do nothing */
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                /* Do nothing */
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The full current text is passed on every change, not just the changed part.
                mPresenter.onPasswordChanged(text.toString())
            }

        })
    }

    fun bindClickListeners() {
        // The toggle button is wired to onBackClicked, which toggles password visibility and does
        // not navigate back.
        binding.togglePassword.setOnClickListener { onBackClicked(it) }
        binding.continueButton.setOnClickListener { onConfirmClicked(it) }
    }

    @Suppress("unused_parameter")
    private fun onBackClicked(view: View) {
        mPresenter.togglePasswordVisibility()
    }

    @Suppress("unused_parameter")
    private fun onConfirmClicked(view: View) {
        // The password is read from the field at click time.
        mPresenter.login("", binding.passwordContainer.text.toString())
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.continueButton.isEnabled = enable
    }

    override fun setPasswordVisible(enable: Boolean) {
        if (enable) {
            binding.passwordContainer.transformationMethod = PasswordTransformationMethod()
            // Replacing the transformation method moves the cursor, so both branches put the
            // selection back at the end of the text.
            binding.passwordContainer.setSelection(binding.passwordContainer.text.length)
        } else {
            binding.passwordContainer.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.passwordContainer.setSelection(binding.passwordContainer.text.length)
        }
    }

    override fun setErrorVisible(visible: Boolean) {
        binding.loginError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideError() {
        // Error hiding is delegated to the host activity.
        fragemntActivity.hideError()
    }

    override fun showLoading8(){
        // Implemented only as hiding the keyboard; no loading indicator is shown here.
        AppUtils.hideKeyboard(activity)
    }

    override fun setClearButtonVisible(visible: Boolean) {
        binding.togglePasswordContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A refused password: the error shows and the button waits for another one. */
    override fun loginFailed(failureType: FailureType, rawErrorCode: Int?) {
        // hideLoading comes from the base class and runs before the error is shown.
        hideLoading()
        setErrorVisible(true)
        // The button stays disabled until the presenter calls setSubmitEnabled(true) again.
        setSubmitEnabled(false)
    }

    override fun setToggleText(text: String) {
        binding.togglePassword.text = text
    }
}
