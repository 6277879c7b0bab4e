/*
 * Shows a privacy policy web page and records whether the user accepted or rejected it. There are
 * two modes. When a url argument is given, the page loads in a configured WebView, and closing
 * removes the fragment and reports the status to the callback. Otherwise the page comes from the
 * app config's privacyPolicy address, the login header is hidden, other links open outside the
 * app, and a failed main-frame load shows a retry dialog. Accepting asks the presenter to start
 * login. Closing in that second mode reloads saved credentials, clears the session and restarts
 * login.
 */
package com.vellarix.crfmobile.login.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseFragment2
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.my_account.view.UserPurchasesActivity
import com.vellarix.crfmobile.utils.StringUtils
import login.view.contract.ActionCallbacks
import login.view.contract.BaseLoginView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmationDialog
import java.util.Objects
import javax.inject.Inject
import login.presenter.AccountLoginPresenter
import app.session.AppSession
import app.binding2.FragmentPrivacyPolicyBinding

@AndroidEntryPoint
class PrivacyPolicyFragment : HiltDetailFragmentBase(),BaseLoginView,
    BaseFragment2.BackPressListener, ConfirmationDialog.Listener {

    @Inject
    lateinit var mPresenter: AccountLoginPresenter

    /**
     * Status kept until closeFragment reports it to the callback; the string values are not read
     * anywhere in this class.
     */
    enum class PolicyStatus(val value: String){
        ACCEPTED_POLICIES("ACCEPTED_POLICIES"),
        REJECTED_POLICIES("REJECTED_POLICIES"),
        UNSETTED_POLICIES("UNSETTED_POLICIES"),
    }


    lateinit var binding: FragmentPrivacyPolicyBinding
    private var removeEmail = false
    private var url = ""
    private var buttonClose = false
    private var pageLoaded = false
    private var fromChangePass = false
    private var callback: ActionCallbacks? = null
    /**
     * Only the accept and close button listeners change this, so closing by any other path leaves
     * it UNSETTED and nothing is reported.
     */
    private var policyStatus : PolicyStatus = PolicyStatus.UNSETTED_POLICIES

    companion object {
        /**
         * The callback is set as a field rather than put in the arguments bundle, so only this
         * instance holds it.
         */
        fun newInstance(url: String, buttonClose: Boolean, callback: ActionCallbacks) =
            PrivacyPolicyFragment().apply {
                this.arguments = Bundle().apply {
                    this.putBoolean("buttonClose", buttonClose)
                    this.putString("url", url)
                }
                this.callback = callback
            }

        /**
         * No callback is set here, so closeFragment on an instance built this way reports nothing.
         */
        fun newInstanceWithOptions(removeEmail: Boolean, buttonClose: Boolean, fromChangePass: Boolean, url: String) =
            PrivacyPolicyFragment().apply {
                this.arguments = Bundle().apply {
                    this.putBoolean("removeEmail", removeEmail)
                    this.putBoolean("buttonClose", buttonClose)
                    this.putString("url", url)
                    this.putBoolean("fromChangePass",fromChangePass)
                }
            }
    }

    private fun loadPrivacyPolicy() {
        // If the config has no privacyPolicy, no page is loaded at all, but the button listeners
        // below are still attached.
        if (AppSession.getInstance().getAppConfig()?.privacyPolicy != null) {

            if (url.isNotEmpty()) {
                configureWebView()
                binding.privacyPolicyWebview.loadUrl(url)
                // Set as soon as the load is requested, not when it finishes; in the
                // config-address mode this stays false when it is passed to startLogin.
                pageLoaded = true
                // With buttonClose true, the fragment's own close button is hidden and the host
                // activity is given the close control instead.
                if (buttonClose) {
                    binding.closeButton.visibility = View.GONE
                    updateActivityButtonClose(true)

                } else {
                    binding.closeButton.visibility = View.VISIBLE
                }

            } else {
                binding.privacyPolicyWebview.loadUrl(AppSession.getInstance().getAppConfig()?.privacyPolicy!!)

                (activity as? LoginActivity)?.setHeaderVisible(false)

                // Replaces the default client. configureWebView is not called in this branch, so
                // JavaScript and the other settings keep their defaults.
                binding.privacyPolicyWebview.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Any page other than the privacy policy opens outside the app
                        request?.let { req ->
                            val url = req.url.toString()
                            // Returning true means the WebView never follows a link itself: a link
                            // to the policy address is ignored, and any other address goes to an
                            // ACTION_VIEW intent.
                            if (url != AppSession.getInstance().getAppConfig()?.privacyPolicy) {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = req.url
                                }
                                startActivity(intent)
                            }
                        }
                        return true
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // Failures of sub-resources such as images or scripts are ignored; only a
                        // failed main page disables accept and shows the error.
                        if (request?.isForMainFrame != true) return
                        binding.acceptPrivacyPolicyButton.isEnabled = false
                        binding.titlePrivacy.visibility = View.INVISIBLE
                        showPoliciesError()
                    }

                }
            }
        }

        binding.titlePrivacy.text = StringUtils.applySemiBoldFontToBracketed(getString(R.string.privacy_policy_title), context)

        binding.acceptPrivacyPolicyButton.setOnClickListener {
            policyStatus = PolicyStatus.ACCEPTED_POLICIES
            // Status is set before the call, so a later closeFragment reports acceptance.
            mPresenter.startLogin(pageLoaded, fromChangePass)
        }
        binding.closeButton.setOnClickListener {
            policyStatus = PolicyStatus.REJECTED_POLICIES
            onBackPressed()
        }
    }

    override fun onConfirmClick() = onBackPressed()

    override fun onCloseClick() = onBackPressed()

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.privacyPolicyWebview.settings.javaScriptEnabled = true
        binding.privacyPolicyWebview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.privacyPolicyWebview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.privacyPolicyWebview.settings.domStorageEnabled = true
        // Third-party cookies are allowed for this WebView only, but setAcceptCookie applies to
        // the app-wide CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.privacyPolicyWebview, true);
        CookieManager.getInstance().setAcceptCookie(true)

        binding.privacyPolicyWebview.webViewClient = WebViewClient()
        binding.privacyPolicyWebview.webChromeClient = WebChromeClient()
    }

    private fun showPoliciesError() {
        val message = getString(R.string.login_policies_error)
        val retryText = getString(R.string.no_fingerprint_permission_dialog_info_button)

        val errorDialog: Dialog = ConfirmationDialog(
            Objects.requireNonNull(requireContext()),
            message,
            0,
            this,
            true,
            retryText
        )

        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // confirm or close it, and both routes end in onBackPressed.
        errorDialog.setCancelable(false)
        errorDialog.show()

    }

    /** The accepted policies are saved: the screen closes and tells its host. */
    fun onPoliciesAccepted() = closeFragment()

    fun setEnabledState(enabled: Boolean) {
        binding.acceptPrivacyPolicyButton.isEnabled = enabled
    }

    /**
     * The fragment is removed and the back stack popped before the callback is notified.
     */
    fun closeFragment(){
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        requireActivity().supportFragmentManager.popBackStack()
        notifyPolicyStatus()
    }

    private fun notifyPolicyStatus() {
        // ACCEPTED calls onCancelClicked and REJECTED calls onRetryClicked on the callback;
        // UNSETTED does nothing.
        when (policyStatus) {
            PolicyStatus.ACCEPTED_POLICIES -> {
                callback?.onCancelClicked()
            }
            PolicyStatus.REJECTED_POLICIES -> {
                callback?.onRetryClicked()
            }
            PolicyStatus.UNSETTED_POLICIES -> {

            }
        }
    }

    /**
     * Only these three host activity types are updated; any other host is left as it is.
     */
    fun updateActivityButtonClose(buttonClose: Boolean){
        if (activity is CatalogsActivity) {
            (activity as CatalogsActivity).setButtonClose(buttonClose)
        }
        if (activity is CouponListActivity) {
            (activity as CouponListActivity).setButtonClose(buttonClose)
        }
        if (activity is UserPurchasesActivity) {
            (activity as UserPurchasesActivity).setButtonClose(buttonClose)
        }
    }

    override fun onBackPressed() {
        // An empty url means the config-address mode. In that mode the presenter reloads saved
        // credentials with the removeEmail flag, clears the session and then restarts login, in
        // that order.
        if (url.isNotEmpty()) closeFragment() else {
            mPresenter.loadSavedCredentials(removeEmail)
            mPresenter.clearSession(requireContext())
            mPresenter.login()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrivacyPolicyBinding.inflate(layoutInflater)
        // Arguments must be read before loadPrivacyPolicy, which branches on url and buttonClose;
        // a missing url leaves it empty and selects the config-address mode.
        arguments?.let {
            removeEmail = it.getBoolean("removeEmail")
            it.getString("url")?.let { value ->
                url = value
            };
            buttonClose = it.getBoolean("buttonClose")
            fromChangePass = it.getBoolean("fromChangePass")
        }
        // The presenter is attached to the view lifecycle and the step orchestrator before any
        // listener that calls it is set.
        mPresenter.attachView(this,this.viewLifecycleOwner.lifecycle)
        mPresenter.attachOrchestrator(step)

        loadPrivacyPolicy()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding is the status bar height and bottom padding is the navigation bar height,
        // while the side padding is kept. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.root.setPadding(
                binding.root.paddingLeft,
                top,
                binding.root.paddingRight,
                systemBars.bottom
            )
            insets
        }
    }

}
