/*
 * A login screen fragment that shows the e-mail and password form, passes user actions to a
 * NativeLoginPresenter and carries out the presenter's calls back through the LoginView members.
 * onCreateView inflates the binding, writes three encrypted preference flags and attaches the
 * presenter to the view lifecycle and to an orchestrator. setupView, when it runs with an activity
 * present, starts keyboard observation and builds the two fingerprint objects. setupListeners
 * connects the widgets to private handlers, and most of those call executeAction with a
 * BannerAction. The fingerprint objects are lateinit and assigned only in setupView, so every
 * member that uses them needs setupView to have run with a non-null activity first. When the host
 * is a LoginActivity, it receives header, retry, home, close, advanced-login and keyboard calls.
 */
package com.vellarix.crfmobile.login.view

import android.Manifest.permission
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.otp.view.OtpCodeValidationFragment
import com.vellarix.crfmobile.utils.StringUtils
import com.vellarix.crfmobile.utils.biometric.helpers.FingerprintHelper

import analytics2.AnalyticsTracker

import app.engage.CrashReporter

import analytics3.ScreenTag
import analytics3.UserScreenEvent

import app.action.ActionType

import banner.BannerAction

import app.barcode.AppUtils
import app.barcode.KeyboardVisibility

import app.base.BaseActivity

import app.binding2.DialogSelectFingerprintBinding
import app.binding2.FingerprintConfigDialogBinding
import app.binding2.NativeLoginBinding

import app.coupon2.setHtmlText

import app.prefs2.PreferenceStore

import biometriccallback.FingerprintStateListener
import android.net.ConnectivityManager
import app.barcode.FormValidator

import login.presenter.NativeLoginPresenter

import contract.LoginView

import login2.FingerprintHandler

/**
 * Implements LoginView for the presenter, the keyboard listener that shows or hides the host
 * header, and FingerprintStateListener, whose success callback is forwarded to the presenter.
 */
class LoginPresenter : HiltDialogFragmentBase(), LoginView,
    KeyboardVisibility.OnKeyboardVisibilityListener, FingerprintStateListener {

    /**
     * Not assigned in this class, so it must be set before onCreateView calls attachView on it;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: NativeLoginPresenter

    /**
     * Assigned only in setupView. The availability, enrollment and permission checks below read
     * it.
     */
    private lateinit var mFingerprintHandler: FingerprintHandler

    /**
     * Assigned only in setupView. It handles the fingerprint prompt below API 28 and
     * clearFingerprintDialog.
     */
    private lateinit var mFingerprintHelper: FingerprintHelper

    /**
     * Written only by setAdvancedLoginVisible. onForgotPasswordClick reads it to choose between
     * recoverPassword and the reset-password action.
     */
    private var advancedLogin: Boolean = false
    override val isAdvancedLogin get() = advancedLogin

    lateinit var binding: NativeLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // The inflated view is not attached to the container; the fragment returns it as its root.
        binding = NativeLoginBinding.inflate(layoutInflater)
        // These three flags are written again on every view creation: the first two as false and
        // the third as true.
        PreferenceStore.putEncrypted("newGigyaToken", false)
        PreferenceStore.putEncrypted("gigyaCnamesToken", false)
        PreferenceStore.putEncrypted("gigyaCaptchaNamesToken", true)
        // Passing the view lifecycle rather than the fragment's ties the presenter's attachment to
        // this inflated view.
        mPresenter.attachView(this, viewLifecycleOwner.lifecycle)

        // Without an orchestrator from the base fragment, the presenter orchestrates itself
        if (step != null) {
            mPresenter.attachOrchestrator(step)
        } else {
            mPresenter.attachOrchestrator(mPresenter)
        }

        return binding.root
    }

    override fun setupView() {
        // When the fragment is detached, this whole block is skipped and both fingerprint fields
        // stay unassigned.
        if (activity != null) {

            KeyboardVisibility.observeKeyboard(activity, this)
            // These casts throw ClassCastException when the host is not a FragmentActivity or not
            // a BaseActivity.
            mFingerprintHelper = FingerprintHelper(activity as FragmentActivity, this)
            mFingerprintHandler = FingerprintHandler.create(activity as BaseActivity, mPresenter)
            mFingerprintHandler.checkBiometrics()

        }
        binding.welcomeMessage.let {
            it.requestFocus()
            it.requestFocusFromTouch()
        }
        // onPoliciesChecked also calls loadConsents when the policies were not accepted.
        mPresenter.loadConsents()

    }

    override fun setHeaderText(text: String) = binding.welcomeMessage.setText(text)
    override fun setPasswordText(text: String) = binding.password.setText(text)
    /**
     * Walks every descendant of the root through setChildrenEnabled; the root view's own enabled
     * state is not changed.
     */
    override fun disableForm() {
        setChildrenEnabled(binding.root, false)
    }

    /**
     * Acts only while the password field is visible: visible=true hides customTextPolitic and
     * false shows it. While the field is hidden, nothing changes.
     */
    fun setPasswordFieldVisibility(visible: Boolean) {
        binding.password.apply {
            if (isVisible) {
                if (visible) {
                    binding.customTextPolitic.visibility = View.GONE
                } else binding.customTextPolitic.visibility = View.VISIBLE
            }
        }
    }

    override fun setHelpVisible(visible: Boolean) = setViewVisible(binding.infoMessageLayout, visible)

    override fun setChangeUserVisible(visible: Boolean) {
        setViewVisible(binding.changeUserAction, visible)
    }

    override fun setEmailLayoutVisible(visible: Boolean) {
        setViewVisible(binding.emailLayout, visible)
    }

    override fun setFingerprintVisible(visible: Boolean) {
        setViewVisible(binding.fingerprintAction, visible)
    }

    /**
     * Stores the flag, mirrors it to a LoginActivity host and, in the non-advanced case, queues
     * the funnel-start analytics.
     */
    override fun setAdvancedLoginVisible(isAdvancedLogin: Boolean) {
        advancedLogin = isAdvancedLogin


        if (activity != null && activity is LoginActivity) {
            (activity as LoginActivity).setAdvancedLogin(isAdvancedLogin)
        }

        if (!isAdvancedLogin) {
            // Posting to the main looper runs the funnel event after the current main-thread
            // message instead of inside this call.
            activity?.let { activity ->
                Handler(Looper.getMainLooper()).post {
                    openInitiationFunnel(activity)
                }
            }
        }
    }

    override fun setResetPasswordVisible(visible: Boolean) = setViewVisible(binding.resetPasswordAction, visible)

    override fun setErrorVisible(visible: Boolean) = setViewVisible(binding.errorMessage, visible)

    override fun setInfoMessageVisible(visible: Boolean) {
        setViewVisible(binding.infoMessage, visible)
    }

    override fun setKeyboardVisible(visible: Boolean) {
        // Showing the keyboard uses AppUtils.toggleKeyboard, and hiding it uses hideKeyboard; both
        // receive the activity, which may be null.
        if (visible) AppUtils.toggleKeyboard(activity) else AppUtils.hideKeyboard(activity)
    }

    /**
     * Shifts the password toggle container by changing its end margin, which is given in pixels:
     * 100 when moving left and 15 otherwise. Reassigning layoutParams makes the view lay out again
     * with the new margin.
     */
    override fun animateTabs(moveToLeft: Boolean) {
        binding.togglePasswordContainer.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (moveToLeft) {
                params.marginEnd = 100
            } else {
                params.marginEnd = 15
            }
            layoutParams = params
        }
    }

    override fun setFormEnabled(enabled: Boolean) {
        // Only the login button changes here; the input fields keep their state. setSubmitEnabled
        // does the same thing.
        binding.loginAction.isEnabled = enabled
    }

    override fun showFingerprintPrompt() {
        // The stored client, its customer or the name may be missing, so username can be null when
        // it reaches either prompt.
        val username = PreferenceStore.getClient()?.customer?.name

        // On API 28 and above the prompt comes from FingerprintHandler, which needs a
        // LoginActivity host; below that, the helper built in setupView authenticates. The
        // analytics event is sent after either path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FingerprintHandler.showPrompt(activity as LoginActivity, mPresenter, username)
        } else {
            mFingerprintHelper.authenticate(username)
        }
        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.USER_FINGER_ACCESS)
    }

    /**
     * Opens OTP validation for device activation using the e-mail as currently typed. After a
     * successful OTP, onOtpSuccess runs the login action again.
     */
    override fun showOtpValidation() {
        (requireActivity() as BaseActivity).getNavigator().navigate(
            OtpCodeValidationFragment.newInstance(ActionType.ActivateDevice(emailText)) { onOtpSuccess() }
        )
    }

    override fun loginFailed(failureType: FailureType, rawErrorCode: Int?) {
        // The presenter handles the failure first; the funnel error event follows whatever failure
        // type arrived.
        mPresenter.handleFailure(failureType, rawErrorCode)
        AnalyticsTracker.sendMyaFunnelEvent("funnel_error", "login", "2-login-start", "error-login")
    }

    override fun setEmailState(state: Int) {
        binding.emailLayout.setState(state)
    }

    override fun setPasswordState(state: Int) {
        binding.passwordLayout.setState(state)
    }

    override fun showSelectFingerprintDialog() {
        showDialog()
        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.USER_FINGER)
    }

    override fun showEmailError(error: String) {
        binding.emailLayout.error = error
    }

    override fun showPasswordError(error: String) {
        binding.passwordLayout.error = error
    }

    override fun setEmailTitle(text: String) {
        binding.emailTitle.setText(text)

    }

    /**
     * Shows only the second line of a multi-line text. For example, "Title\nDetail" shows "Detail"
     * and "A\nB\nC" shows "B". Text with no newline, including "", is shown unchanged.
     */
    override fun setErrorSubtitle(text: String) {
        if (text.isNotEmpty() && text.contains("\n")) {
            val expLog = text.split("\n")
            if (expLog.size > 1) {
                binding.errorSubtitle.setText(expLog[1])
            } else {
                binding.errorSubtitle.setText(text)
            }
        } else {
            binding.errorSubtitle.setText(text)

        }
    }

    override fun setChangeUserText(text: String) {
        binding.changeUserAction.setText(text)

    }

    override fun hasFingerprintHardware(): Boolean {
        // Checks only the fingerprint system feature. The result is false when the fragment has no
        // activity.
        return activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
            ?: false
    }

    /**
     * True only when the length is exactly 0, so whitespace counts as content. A null text gives
     * false.
     */
    override fun isEmailEmpty(): Boolean {
        return binding.email
            ?.text?.length == 0
    }

    /**
     * These three members read mFingerprintHandler, so they need setupView to have assigned it.
     */
    override fun refreshFingerprintAvailability(): Boolean {
        return mFingerprintHandler.refreshAvailability()
    }

    override fun needsFingerprintEnrollment(): Boolean {
        return mFingerprintHandler.needsEnrollment
    }

    override fun isFingerprintAvailable(): Boolean {
        return mFingerprintHandler.isAvailable
    }

    override fun onForgotPasswordClicked() {
    }

    override fun getPasswordText(): String {
        return binding.password.text.toString()
    }

    /**
     * Reads the field's current text and returns "" if it is null. The OTP flow, continueLogin,
     * isEmailValid and getUsername all go through this property.
     */
    override var emailText: String
        get() = binding.email?.text?.let {
            return@let binding.email.text.toString()
        }.orEmpty()
        set(value) = binding.email.setText(value)

    override fun getEnrollmentError(): String {
        return getString(R.string.enrollment_error)
    }

    override fun isEmailLayoutVisible(): Boolean {
        return binding.emailLayout.isVisible
    }

    /**
     * The click handlers below turn taps into BannerAction values for the presenter's
     * executeAction.
     */
    private fun onFingerprintClick() {
        mPresenter.executeAction(BannerAction.LOGIN_FINGERPRINT)
    }

    private fun onChangeUserClick() {
        mPresenter.executeAction(BannerAction.LOGIN_CHANGE_USER)
    }

    private fun onLoginButtonClick() {
        // The funnel progress event is sent only while attached, but the login action is sent in
        // every case.
        if (activity != null) {
            AnalyticsTracker.sendFunnelEvent(
                "funnel_progress", "login", "2-login-start"
            )
        }
        mPresenter.executeAction(BannerAction.LOGIN_LOGIN)
    }

    private fun onToggleShowPassword() {
        mPresenter.executeAction(BannerAction.LOGIN_SHOW_PASSWORD)

    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (binding.passwordLayout != null) {
            mPresenter.onPasswordFocusChanged(hasFocus)
        }

    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (binding.emailLayout != null) {
            mPresenter.onEmailFocusChanged(hasFocus)
        }
    }

    /**
     * Called by FingerprintStateListener after a successful authentication.
     */
    override fun onAuthenticationSucceeded() {
        mPresenter.onSucceeded()
    }

    override fun continueLogin() {
        // Continues the login with a device registration check for the e-mail as currently typed.
        mPresenter.checkDeviceRegistration(emailText)
    }

    private fun onBackClick() {
        handleBackNavigation()
    }

    /**
     * Shared by the web view's close icon and the back press. If the policy web view is open, it
     * is closed and the form scroll view comes back. Otherwise the presenter navigates to
     * onboarding. The channel event is sent in both cases.
     */
    private fun handleBackNavigation() {
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
        if (binding.customLayoutWebview.visibility == View.VISIBLE) {
            binding.scrollView.visibility = View.VISIBLE
            binding.customLayoutWebview.visibility = View.GONE
        } else {
            mPresenter.navigateToOnboarding()
        }
    }

    override fun showRetry() {
        // Reads activity once into a local so the smart cast to LoginActivity holds for the call.
        val activity = activity
        if (activity != null && activity is LoginActivity) {
            activity.showRetry()
        }
    }

    // The login's end (home, or the onboarding closing it) is the host's, as showRetry is.
    override fun openHome() {
        (activity as? LoginActivity)?.openHome()
    }

    override fun closeLogin() {
        (activity as? LoginActivity)?.closeLogin()
    }

    override fun showLoginFailedDialog() {
        // Loading is hidden before the dialog is built from the three login_failed strings and
        // shown.
        hideLoading()
        AppUtils.createDialog(
            activity,
            getString(R.string.login_failed_dialog_info_title),
            getString(R.string.login_failed_dialog_info_message),
            false,
            getString(R.string.login_failed_dialog_info_button),
            null,
            DialogInterface.OnClickListener { dialog, which -> onErrorDialogOk(dialog, which) },
            null
        ).show()
    }

    /**
     * Needs mFingerprintHelper, which setupView assigns.
     */
    override fun clearFingerprintDialog() = mFingerprintHelper.clearDialog()

    override fun showFingerprintConfigDialog() {
        showConfigDialog()
    }

    /** The e-mail's policies were checked: a customer who has not accepted them is shown their text. */
    fun onPoliciesChecked(accepted: Boolean) {
        if (!accepted) mPresenter.loadConsents()
    }

    fun showCaptchaRequired() {
        // Reports the captcha requirement through CrashReporter with the localized captcha
        // message. It then empties the password, so the user has to type it again.
        CrashReporter.report(
            "Login failed",
            "403",
            "Captcha Required",
            getString(R.string.login_dialog_captcha_message),
            "LOGIN_EXCEPTION"
        )

        binding.password.setText("")

    }

    // Replaces the URL spans so that link clicks are handled by the given callback
    private fun TextView.setLinkClickListener(
        onClicked: ((url: String) -> Unit)?,
    ) {
        // valueOf returns the text itself if it is already a SpannableStringBuilder; otherwise it
        // copies the text into a new builder.
        val spannableStringBuilder = SpannableStringBuilder.valueOf(text)
        val listSpans: Array<out URLSpan> =
            spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java)
        // Each URLSpan is replaced by a UrlClickableSpan over the same range. The start and end
        // must be read before removeSpan, because afterwards the old span no longer has a
        // position.
        listSpans.forEach {
            spannableStringBuilder.setSpan(
                UrlClickableSpan(
                    onClicked = onClicked,
                    urlSpan = it
                ),
                spannableStringBuilder.getSpanStart(it),
                spannableStringBuilder.getSpanEnd(it),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.removeSpan(it)
        }
        // The text is assigned again so the view shows the replaced spans.
        text = spannableStringBuilder
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onLinkClicked(url: String) {
        showWebView(url)
    }

    /**
     * Hides the form's scroll view and shows the web view layout with the URL.
     * handleBackNavigation reverses the visibility.
     */
    private fun showWebView(url: String) {
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
        binding.scrollView?.visibility = View.GONE
        binding.customLayoutWebview?.visibility = View.VISIBLE
        binding.webView?.loadUrl2(url)
    }

    /**
     * Keeps the original span so that onClick can pass its URL on. With a null callback, a tap
     * does nothing.
     */
    private class UrlClickableSpan constructor(
        private val onClicked: ((url: String) -> Unit)?, private val urlSpan: URLSpan
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClicked?.invoke(urlSpan.url)
        }
    }

    /**
     * Recurses depth-first through nested ViewGroups, so every descendant at every level gets the
     * same enabled state.
     */
    private fun setChildrenEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            child.isEnabled = enabled
            if (child is ViewGroup) setChildrenEnabled(child, enabled)
        }
    }

    /**
     * The "no fingerprint" choice: it records that preference, checks device registration for the
     * typed e-mail and then closes the dialog.
     */
    private fun onLoginWithTextClick(dialog: Dialog, v: View) {
        PreferenceStore.setNoFingerprint(true)
        mPresenter.checkDeviceRegistration(binding.email.text.toString())
        dialog.dismiss()
    }

    /**
     * If fingerprint is available, the presenter asks for the security config. Otherwise the
     * fragment asks for permission or re-checks availability. The dialog is dismissed in every
     * branch.
     */
    private fun onFingerprintDialogClick(dialog: Dialog, v: View) {
        if (mFingerprintHandler.isAvailable) {
            mPresenter.requestSecurityConfig()
            dialog.dismiss()
        } else {
            // The permission request runs only when neither USE_FINGERPRINT nor USE_BIOMETRIC is
            // granted; holding either one goes straight to the availability check.
            if (ContextCompat.checkSelfPermission(activity as LoginActivity, permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity as LoginActivity,
                    permission.USE_BIOMETRIC
                ) != PackageManager.PERMISSION_GRANTED
                ) {
                mPresenter.requestBiometricPermission(activity as LoginActivity)
            } else {
                mPresenter.checkFingerprintAvailability()
            }
            dialog.dismiss()
        }
    }

    /**
     * Settings.ACTION_FINGERPRINT_ENROLL exists from API 28. A SecurityException when starting it
     * falls back to the general security settings.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun openFingerprintEnrollment() {
        val intent = Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        try {
            // Request codes 1 (enroll) and 2 (security settings) pick the presenter's handling of
            // the result in onActivityResult.
            startActivityForResult(intent, 1)
        } catch (ex: SecurityException) {
            openSecuritySettings()
        }
    }

    override fun dismissKeyboard() {
        val activity = activity
        if (activity != null && activity is LoginActivity) {
            activity.dismissKeyboard()
        }

    }

    override fun openSecuritySettings() {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        startActivityForResult(intent, 2)
    }

    /**
     * The LoginActivity header is hidden only while the keyboard is visible, the scroll view
     * exists and isActive() holds; in every other case it is shown. Other host types are left
     * alone.
     */
    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {

        activity?.apply {
            if (keyboardVisible && binding.scrollView != null && isActive()) {
                if (this is LoginActivity) {
                    this.getHeaderView().setHeaderVisible(false)
                }
            } else {
                if (this is LoginActivity) {
                    this.getHeaderView().setHeaderVisible(true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets the result first, including request codes 1 and 2. Only results it
        // does not handle go to the superclass.
        if (!mPresenter.handleBiometricResult(requestCode, resultCode) ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the enrollment or security settings
        // screens.
        mPresenter.refreshAndShow()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
    }

    /**
     * The flag picks between the two transformations and end icons. Each branch puts the cursor
     * back at the end of the text after the transformation is swapped.
     */
    override fun updatePasswordVisibility(visible: Boolean) {
        if (visible) {
            binding.password.transformationMethod = PasswordTransformationMethod()
            binding.password.setSelection(binding.password.text.length)
            binding.passwordLayout.setEndIconDrawable(R.drawable.c4_ic_eye_on)
        } else {
            binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.password.setSelection(binding.password.text.length)
            binding.passwordLayout.setEndIconDrawable(R.drawable.c4_ic_eye_off)
        }
    }

    override fun showInfoMessage(text: String, color: Int) {
        // Appends rather than replaces, so repeated calls add more colored text to
        // changeUserAction.
        binding.changeUserAction.append(
            StringUtils.foregroundColored(text, color)
        )
    }

    override fun hasEmailText(): Boolean {
        // True whenever the text is non-null, including when the field is empty.
        return binding.email?.text != null
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun setScrollEnabled(enabled: Boolean) {
        binding.scrollView.isSmoothScrollingEnabled = enabled

    }

    override fun hasPasswordText(): Boolean {
        return binding.password?.text != null
    }

    override fun isPasswordEmpty(): Boolean {
        // True only for an exact empty string; a null text gives false.
        return binding.password?.text?.let {
            "".compareTo(it.toString()) == 0
        } ?: run {
            return false
        }
    }

    /**
     * Creates the dialog only when a context exists. It is full-screen, transparent and not
     * cancelable, so the OK button is the only way to close it.
     */
    private fun showConfigDialog() {
        val dialog: Dialog?

        val dialogBinding = FingerprintConfigDialogBinding.inflate(layoutInflater, binding.root, false)

        dialog = context?.let { Dialog(it) }

        dialog?.apply {

            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(dialogBinding.root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogBinding.okButton.setOnClickListener {
                onFingerprintConfigOk(this, it)
            }

            show()
        }
    }

    /**
     * Records that the user chose fingerprint, then continues with the device registration check
     * for the current e-mail.
     */
    private fun onFingerprintConfigOk(dialog: Dialog, v: View) {
        PreferenceStore.setUserFingerprint(true)
        mPresenter.checkDeviceRegistration(emailText)
        dialog.dismiss()
    }

    /**
     * Builds the fingerprint choice dialog with the activity. OK leads to
     * onFingerprintDialogClick, fingerprintKo to onLoginWithTextClick and close to
     * onDialogContinueClick. The dialog cannot be cancelled by back or outside taps.
     */
    private fun showDialog() {
        var dialog: Dialog? = null
        activity?.let { dialog = Dialog(it) }

        val dialogBinding = DialogSelectFingerprintBinding.inflate(layoutInflater)

        // The listeners are set and the dialog shown only inside this check, so the dialog they
        // capture is non-null.
        if (activity != null && dialog != null) {

            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
                setContentView(dialogBinding.root)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            dialogBinding.okButton.setOnClickListener {
                onFingerprintDialogClick(dialog!!, it)
            }

            dialogBinding.fingerprintKo.setOnClickListener {
                onLoginWithTextClick(dialog!!, it)
            }

            dialogBinding.close.setOnClickListener {
                onDialogContinueClick(dialog!!, it)

            }

            dialog?.show()
        }
    }


    /**
     * Continues with the registration check without writing any fingerprint preference, unlike
     * onLoginWithTextClick.
     */
    private fun onDialogContinueClick(dialog: Dialog, v: View) {
        mPresenter.checkDeviceRegistration(binding.email.text.toString())
        dialog.dismiss()
    }

    private fun onOtpSuccess() {
        mPresenter.executeAction(BannerAction.LOGIN_LOGIN)
    }

    private fun onErrorDialogOk(dialog: DialogInterface, which: Int) {
    }

    /**
     * Sends the initiation screen event and the funnel-start event. setAdvancedLoginVisible posts
     * it only for non-advanced login.
     */
    private fun openInitiationFunnel(activity: FragmentActivity) {
        AnalyticsTracker.sendPrivateAreaEvent(activity, UserScreenEvent.INITIATION)
        AnalyticsTracker.sendFunnelEvent(
            "funnel_start", "login", "1-login-data"
        )
    }

    /**
     * Each e-mail or password change is sent in full to the presenter from onTextChanged; the
     * before and after hooks do nothing. Focus changes are forwarded as well.
     */
    override fun setupListeners() {

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onEmailTextChanged(s.toString())

            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.email.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(
                view, hasFocus
            )
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onPasswordTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.password.setOnFocusChangeListener { view, hasFocus ->
            onPasswordFocusChanged(
                view, hasFocus
            )
        }

        binding.fingerprintAction.setOnClickListener {
            onFingerprintClick()
        }

        binding.problemsToAccess.setOnClickListener {
            this.onRecoverEmailClick()
        }

        binding.changeUserAction.setOnClickListener {
            onChangeUserClick()
        }

        binding.loginAction.setOnClickListener {
            onLoginButtonClick()
        }

        binding.passwordLayout.setEndIconOnClickListener {
            onToggleShowPassword()
        }

        binding.resetPasswordAction.setOnClickListener {
            this.onForgotPasswordClick()
        }

        binding.imageCloseWebView.setOnClickListener { this.onBackClick() }
    }

    /**
     * Advanced login calls recoverPassword directly, while other logins go through the
     * reset-password action. The recovery funnel event is sent in both cases.
     */
    private fun onForgotPasswordClick() {

        if (isAdvancedLogin) {
            mPresenter.recoverPassword()
        } else {
            mPresenter.executeAction(BannerAction.LOGIN_RESET_PASSWORD)
        }
        AnalyticsTracker.sendFunnelEvent(
            "funnel_start", "login/password-recovery", "1-password-recovery"
        )
    }

    private fun onRecoverEmailClick() {
        mPresenter.executeAction(BannerAction.LOGIN_RECOVER_EMAIL)
    }

    /**
     * setHtmlText fills in the policy text first, because setLinkClickListener rewrites the URL
     * spans already present in the text. Links then open in the in-app web view through
     * onLinkClicked.
     */
    override fun showPolicy(policy: String) {
        binding.textBaseLegal.movementMethod = LinkMovementMethod.getInstance()
        binding.textBaseLegal.setHtmlText(policy)

        binding.textBaseLegal.setLinkClickListener { url ->
            onLinkClicked(url)
        }
    }

    override fun showFingerprintDialog() {

    }

    // The password login's members, on this form's views.

    override fun resetForm() {
        binding.email.setText("")
        binding.password.setText("")
    }

    /**
     * Validates whatever the e-mail field holds at the moment of the call.
     */
    override fun isEmailValid(): Boolean = FormValidator.isValidEmail(emailText)

    /**
     * These aliases map the contract's members onto views this form already has. For example,
     * register visibility toggles the change-user action and sign-up visibility toggles the
     * fingerprint action.
     */
    override fun setRegisterVisible(visible: Boolean) = setChangeUserVisible(visible)

    override fun setSignUpVisible(visible: Boolean) = setFingerprintVisible(visible)

    override fun setEmailVisible(visible: Boolean) = setEmailLayoutVisible(visible)

    override fun setViewState(state: Int) = setEmailState(state)

    override fun setPasswordHint(text: String) {
        binding.passwordLayout.hint = text
    }

    override fun showEmailHint(text: String) = setErrorSubtitle(text)

    override fun hidePasswordField() = setViewVisible(binding.passwordLayout, false)

    override fun setPasswordVisible(visible: Boolean) = setViewVisible(binding.passwordLayout, visible)

    override fun showKeyboard() = setKeyboardVisible(true)

    override fun isPasswordVisibleState(): Boolean = binding.passwordLayout.isVisible

    override fun showGeneralError(error: String) = showPasswordError(error)

    // The form has no remember-me box: the e-mail is kept as typed.
    override fun setRememberMeVisible(visible: Boolean) {}

    override fun isRememberMeChecked(): Boolean = false

    override fun isKeepSignedIn(): Boolean = false

    override fun getUsername(): String = emailText

    /**
     * Both this member and setDividerVisible toggle emptyLayout.
     */
    override fun setProgressBarVisible(visible: Boolean) = setViewVisible(binding.emptyLayout, visible)

    override fun setDividerVisible(visible: Boolean) = setViewVisible(binding.emptyLayout, visible)

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.loginAction.isEnabled = enabled
    }

    override fun isLoginButtonEnabled(): Boolean = binding.loginAction.isEnabled

    override fun isNetworkAvailable(): Boolean =
        requireContext().getSystemService(ConnectivityManager::class.java)?.activeNetwork != null

    /**
     * A request counts as pending whenever the e-mail field has any text.
     */
    override fun hasPendingRequest(): Boolean = !isEmailEmpty()

    override fun setUsernameText(text: String) = binding.email.setText(text)

    override fun setLoginState(state: Int) = setEmailState(state)

    override fun showSubmitError(error: String) = showEmailError(error)

    /**
     * Clears the e-mail error by setting an empty string.
     */
    override fun clearEmailError() = showEmailError("")

    /**
     * Registration opens fingerprint enrollment, and the help center opens the security settings.
     */
    override fun navigateToRegistration() = openFingerprintEnrollment()

    override fun openHelpCenter() = openSecuritySettings()

    override fun showForgotPassword() = setResetPasswordVisible(true)

    // The form has no social sign-in buttons.
    override fun setSocialButtonsVisible(visible: Boolean) {}

    override fun focusPasswordField() {
        binding.password.requestFocus()
    }

    override fun focusEmailField() {
        binding.email.requestFocus()
    }

    override fun isEmailFocused(): Boolean = binding.email.hasFocus()

    /**
     * Needs both the fingerprint hardware feature and the handler's availability; the second part
     * reads mFingerprintHandler.
     */
    override fun isBiometricAvailable(): Boolean = hasFingerprintHardware() && isFingerprintAvailable()
}
