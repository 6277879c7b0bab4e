/*
 * Collects a new four-digit PIN in security settings. Each digit field has a watcher that, 500 ms
 * after a change, asks PinInputPresenter which field to focus next and to refresh the button
 * state. On confirm, the digits are joined and hashed with SHA-256. The app then navigates to OTP
 * validation with a ChangePin request carrying only the hash and the terms flag. When that
 * validation calls back, the presenter is notified and a confirmation screen is tracked. The
 * presenter's clearPin callback marks the PIN as updated on the host and closes the flow.
 */
package com.vellarix.crfmobile.my_account.view

import account.PinInputPresenter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.barcode.AppUtils
import app.base.BaseActivity
import app.binding2.FragmentSecuritySettingsPinBinding
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.otp.view.OtpCodeValidationFragment
import app.action.ActionType as OtpRequest

class SecuritySettingsPinFragment: CartFragmentBase(), PinInputPresenter.PinInputView {

    lateinit var binding:FragmentSecuritySettingsPinBinding
    /**
     * Must be assigned before onViewCreated, which attaches this view to it.
     */
    lateinit var mPresenter: PinInputPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            binding = FragmentSecuritySettingsPinBinding.inflate(layoutInflater)
            return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsTracker.trackScreen(it, UserScreenEvent.WALLET_NEW_PIN) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.attachView(this)
        setupDigitFields()
        setupConfirmButton()
    }

    override fun clearPin() {
        val activity = activity
        // Does nothing unless the host is a SecuritySettingsActivity; in that case
        // setPinUpdated(true) runs before closePinFlow.
        if (activity != null && activity is SecuritySettingsActivity) {
            activity.setPinUpdated(true)
            activity.closePinFlow()
        }
    }


    fun setupDigitFields() {
        if (activity is SecuritySettingsActivity) {
            val activity = activity as SecuritySettingsActivity
            activity.setToolbarTitle(getString(R.string.sec_settings_toolbar_pin_title))
        }
        addDigitWatcher(binding.firstDigit)
        addDigitWatcher(binding.secondDigit)
        addDigitWatcher(binding.thirdDigit)
        addDigitWatcher(binding.fourthDigit)
        binding.firstDigit.requestFocus()
        // The first digit gets focus before the keyboard is toggled, so typing starts in that
        // field.
        AppUtils.toggleKeyboard(activity)
    }

    private fun setupConfirmButton() {
        binding.changeButton.setOnClickListener { onConfirmClicked(it) }
    }

    @Suppress("unused_parameter")
    private fun onConfirmClicked(view: View) {
        AppUtils.hideKeyboard(activity)
        submitPin()
    }

    private fun getEnteredPin(): String {
        val digit1 = binding.firstDigit.text
        val digit2 = binding.secondDigit.text
        val digit3 = binding.thirdDigit.text
        val digit4 = binding.fourthDigit.text
        // The Editables are converted to text by the template. An empty field adds nothing, so a
        // PIN with a blank digit is shorter than four characters.
        return "$digit1$digit2$digit3$digit4"
    }

    fun hasAcceptedTerms(): Boolean {
        // Requires the host to be SecuritySettingsActivity; any other host makes the cast throw.
        return (activity as SecuritySettingsActivity).hasAcceptedTerms()
    }

    override fun setNextEnabled(enable: Boolean) {
        binding.changeButton.isEnabled = enable
    }

    /**
     * Field numbers run from 1 to 4; any other number returns an empty string.
     */
    override fun getPinDigit(digit: Int): String = when (digit) {
        1 -> binding.firstDigit.text.toString()
        2 -> binding.secondDigit.text.toString()
        3 -> binding.thirdDigit.text.toString()
        4 -> binding.fourthDigit.text.toString()
        else -> ""
    }

    private fun submitPin() {
        val baseActivity = requireActivity() as BaseActivity
        val navigator = baseActivity.getNavigator()
        // Only the hash leaves this fragment; the plain PIN is never passed on.
        val hash = AppUtils.hashWithSHA256(getEnteredPin())
        val acceptedTerms = hasAcceptedTerms()
        // The lambda runs onPinConfirmed when OTP validation completes and captures the same
        // activity that was used for navigation.
        navigator.navigate(OtpCodeValidationFragment.newInstance(OtpRequest.ChangePin(hash, acceptedTerms)) { onPinConfirmed(baseActivity) })
    }

    private fun addDigitWatcher(digit: EditText) {
        digit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) { /* Do nothing */
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* Do nothing */
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A new Handler is created for each text change, so typing two digits quickly
                // queues two delayed focus moves.
                val handler = Handler()
                // Focus is moved to the next digit field after a short delay
                handler.postDelayed({moveFocus(p0,digit)}, 500)
            }

        })
    }

    private fun moveFocus(text: CharSequence?, digit: EditText) {
        text?.let {
            // The presenter picks the next field from the current one and whether it now holds
            // text, and that field is focused. A null text skips the focus change but still
            // updates the button.
            mPresenter.focusNextPinField(digit, binding.firstDigit, binding.secondDigit, binding.thirdDigit, binding.fourthDigit, it.isNotEmpty()).requestFocus()
        }
        mPresenter.updatePinButton()
    }

    private fun onPinConfirmed(activity: BaseActivity) {
        // The presenter is told first, then the new-PIN confirmation screen is tracked against the
        // activity captured at submit time.
        mPresenter.onSimpleResponse()
        AnalyticsTracker.trackScreen(activity, UserScreenEvent.WALLET_NEW_CONFIRMATION_PIN)
    }

}
