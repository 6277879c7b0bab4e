/*
 * Hosts a login and registration web page in a custom web view and turns JavaScript calls from
 * that page into native actions. submitCode starts a connectivity check. On success
 * WebLoadCallback shows the container, passes an optional userMail argument, sets the user agent
 * and the "Android" bridge, and loads the presenter's register URL or a fixed fallback. When the
 * page calls notifyFinishRegister or endLogin, the bridge writes preference flags, reads page
 * cookies and starts registration through the presenter. The first endLogin sets registerMode,
 * which makes later endLogin calls no-ops and selects the analytics events that finishLoginFlow
 * sends.
 */
package com.vellarix.crfmobile.login.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import analytics3.UserScreenEvent
import analytics6.AppsFlyerEvents
import app.barcode.AppUtils
import app.barcode.ConnectionCallback
import app.barcode.InternetCheckTask
import app.binding2.FragmentLoginWebBinding
import app.prefs2.PreferenceStore
import app.webview2.LoadUrlMode
import com.vellarix.crfmobile.base.net.error.FailureType
import login.presenter.BaseLoginPresenter
import login.presenter.RegisterPresenter
import login.view.contract.VerificationView
import logging.Logger2
import javax.inject.Inject

class LoginWebFragment : HiltSignupFragmentBase(), VerificationView {

    @Inject
    lateinit var mPresenter: RegisterPresenter

    /**
     * Starts false. The first endLogin sets it to true and nothing in this class clears it.
     */
    var registerMode = false

    lateinit var binding: FragmentLoginWebBinding

    private inner class JsBridge(){

        @JavascriptInterface
        fun notifyFinishRegister(someInfo: String) {
            // Writes the same three flags that onCreateView writes, then reads the page cookies
            // before starting registration.
            PreferenceStore.apply {
                putEncrypted("newGigyaToken", false)
                putEncrypted("gigyaCnamesToken", false)
                putEncrypted("gigyaCaptchaNamesToken", true)
            }
            binding.loginWebview.getPageCookies()
            Logger2.log("NOTIFYFINISHREGISTER")
            onJsEventReceived(someInfo)
        }

        @JavascriptInterface
        fun endLogin(someInfo: String) {
            // Only the first endLogin does anything, so a page that signals twice starts
            // registration once.
            if (registerMode) {
                //let it go by
            } else {
                registerMode = true
                PreferenceStore.apply {
                    putEncrypted(
                        "newGigyaToken",
                        false
                    )
                    putEncrypted("gigyaCnamesToken", false)
                    putEncrypted(
                        "gigyaCaptchaNamesToken",
                        true
                    )
                }
                binding.loginWebview.getPageCookies()
                Logger2.log("ENDLOGIN")
                onJsEventReceived(someInfo)
            }
        }

        @JavascriptInterface
        fun recoveryUser(action: String) {
            Logger2.log("logEvent:recoveryUser: $action")
            // recoveryUser and recoveryPass both open a new LoginActivity, and the action string
            // is only logged.
            val intent = Intent(context, LoginActivity::class.java)
            context?.startActivity(intent)
        }

        @JavascriptInterface
        fun recoveryPass(action: String) {
            Logger2.log("logEvent:recoveryPass: $action")
            val intent = Intent(context, LoginActivity::class.java)
            context?.startActivity(intent)
        }

        @JavascriptInterface
        fun openContactURL(someInfo: String) {
            Logger2.log("OPENURL: $someInfo")
            // The BROWSABLE category plus the cleared component and selector let the page's URL
            // resolve only to activities that accept browsable links.
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.data = Uri.parse(someInfo)
            webIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            webIntent.component = null
            webIntent.selector = null
            startActivity(webIntent)
        }
    }
    /**
     * rawErrorCode is ignored; only the failure type decides what the base class shows.
     */
    override fun loginFailed(failureType: FailureType, rawErrorCode: Int?) = super.showFailure(failureType)
    override fun setLoadingVisible(isVisible: Boolean) = super<VerificationView>.setLoadingVisible(isVisible)
    override fun setButtonEnabled(isEnabled: Boolean) = super<VerificationView>.setButtonEnabled(isEnabled)

    override fun clearErrors() = super<VerificationView>.clearErrors()
    override fun goToFragment(orchestrator: BaseLoginPresenter.Orchestrator, fragment: BaseLoginFragment, animate: Boolean, previousFragmentTag: String?) = super<VerificationView>.goToFragment(orchestrator, fragment, animate, previousFragmentTag )

    override fun hideLoading() {
        super<HiltSignupFragmentBase>.hideLoading()
    }
    /**
     * Assumes the host is a LoginActivity, since the cast throws ClassCastException otherwise. It
     * asks the activity to retry, then records the flow's analytics.
     */
    override fun showRetry() {

        (activity as LoginActivity).retryLogin()
        finishLoginFlow()
    }

    /**
     * The result arrives asynchronously in WebLoadCallback, and only onInternetAvailable loads the
     * page.
     */
    override fun submitCode() {
        val task = InternetCheckTask(activity, WebLoadCallback())
        task.execute()
    }

    /**
     * On this screen it ends the flow: analytics first, then the activity's finishLogin.
     */
    override fun dismissKeyboard() {
        finishLoginFlow()
        (activity as LoginActivity).finishLogin()
    }

    override fun onBackPressed() {
        binding.container.visibility = View.GONE
        mPresenter.navigateToLogin()
    }

    /**
     * Shows loading, logs the page's current URL, and starts registration only while the fragment
     * still has a context.
     */
    private fun onJsEventReceived(message: String) {
        activity?.let { host ->
            host.runOnUiThread { showLoading() }
        }
        Logger2.log("Javascript event received on mLoginWebview: $message")
        Logger2.log("Javascript event received on url: " + binding.loginWebview.currentURL)
        context?.let {mPresenter.startRegistration(it) }
    }

    /**
     * Prepends an app tag and the device UUID to the existing user agent string, and exposes
     * JsBridge to page scripts as window.Android.
     */
    private fun setWebUserAgent() {
        binding.loginWebview.binding.customEcommerceWebview.settings.userAgentString =
            "ShopApp3.0 DeviceId: ${AppUtils.getDeviceUuid()} ${binding.loginWebview.binding.customEcommerceWebview.settings.userAgentString}"
        binding.loginWebview.binding.customEcommerceWebview.addJavascriptInterface(JsBridge(), "Android");
    }

    private inner class WebLoadCallback: ConnectionCallback {

        override fun onNoInternet() {
            showFailure(FailureType.NO_CONNECTIVITY)
        }

        override fun onInternetAvailable() {

            if (binding.container != null) {

                binding.container.visibility = View.VISIBLE

                // userMail is copied only when the argument exists and is non-empty.
                if (arguments != null && arguments?.getString("userMail") != null &&  (arguments?.getString("userMail") as CharSequence).isNotEmpty()) {
                    binding.loginWebview.userMail = arguments!!.getString("userMail")!!
                }

                setWebUserAgent()

                if (mPresenter.getRegisterUrl().isNullOrEmpty()) {
                    binding.loginWebview.loadUrl("https://www.shop.example/access?fromMobileApp3=true&keysite=YOUR_GIGYA_API_KEY", "", false, LoadUrlMode.LOAD_URL_NO_SESSION)
                } else {
                    binding.loginWebview.loadUrl("${mPresenter.getRegisterUrl()}&keysite=YOUR_GIGYA_API_KEY", "", false, LoadUrlMode.LOAD_URL_NO_SESSION)
                }
                openRegisterScreen()

            } else {
                showFailure(FailureType.OTHER_ERROR)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentLoginWebBinding.inflate(
            layoutInflater
        )

        // Resets the token flags and marks the user as registering each time the view is created.
        with(PreferenceStore) {
            putEncrypted("newGigyaToken", false)
            putEncrypted("gigyaCnamesToken", false)
            putEncrypted("gigyaCaptchaNamesToken", true)
            putEncrypted("register_user", true)

        }

        mPresenter.attachView(this, this.viewLifecycleOwner.lifecycle)
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)

        // Without a step, the presenter is attached as its own orchestrator.
        if (step != null) {
            mPresenter.attachOrchestrator(step)
        } else {
            mPresenter.attachOrchestrator(mPresenter)
        }

        return binding.root
    }

    /**
     * The inner check adds isAdded to the null check, so requireActivity is called only while the
     * fragment is attached.
     */
    private fun openRegisterScreen() {
        activity?.let { host ->
            if (activity == null || !isAdded) {
                return
            }
            AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.REGISTER)
        }
    }

    private fun finishLoginFlow() {
        // true sends a "clave" login-method event and an AppsFlyer sign-in. false sends a sign-up
        // event and stores the "sing_up_analytics" flag.
        if (registerMode) {
            activity?.let { host ->
                AnalyticsTracker.sendLoginMethodEvent(host, "clave")
                AppsFlyerEvents.logSignIn(host)
            }
        } else {
            activity?.let { host -> AnalyticsTracker.sendSignUpEvent(host) }
            PreferenceStore.putEncrypted("sing_up_analytics", true);
        }
    }

    override fun onStop() {
        super.onStop()
        // Sends the same channel event as onCreateView, so one goes out on entry and one on each
        // stop.
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
    }


}
