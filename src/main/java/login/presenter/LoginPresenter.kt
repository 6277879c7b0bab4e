/*
 * Drives the login flow for a BaseLoginView: it records the current LoginData, sets its
 * currentStep and next fields, and hands it to orchestrateNextStep, whose handleX callbacks swap
 * fragments on the attached view. The presenter passes itself as listener to most of its
 * callbacks, so JWT, client, policies and device-info results come back into its own methods.
 * After login the usual chain is requestJwt, then onJwtReceived, then onClient, then
 * loadSavedEmail, then checkDeviceRegistration, then registerDeviceAndNextSteps, then
 * onDeviceInfo, ending in a HOME or ONBOARDING step. The mutable fields (step, deviceInfo,
 * deviceRegistrationDone and the policy flags) carry state between these asynchronous results.
 */
package login.presenter

import app.account.ClientCallback
import app.account.DeviceInfoCallback
import app.account.PersonalDataCallback
import app.account.SetDeviceDataRequest as SetDeviceDataCall
import app.auth.CheckPoliciesCallback
import app.auth.JwtCallback
import login2.AutoLoginManager
import com.google.firebase.messaging.FirebaseMessaging
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.view.ChangePasswordFragment
import com.vellarix.crfmobile.login.view.CheckMethodFragment
import com.vellarix.crfmobile.login.view.LoginWebFragment
import com.vellarix.crfmobile.login.view.LoginPresenter as NativeLoginFragment
import com.vellarix.crfmobile.login.view.OtpCodeFragment
import com.vellarix.crfmobile.login.view.PasswordRecoveryFragment
import com.vellarix.crfmobile.login.view.PrivacyPolicyFragment
import com.vellarix.crfmobile.login.view.RecoverEmailFragment
import com.vellarix.crfmobile.login.view.RecoveryCodeFragment
import com.vellarix.crfmobile.login.view.RegisterFragment
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.MyAccountPolicies
import com.vellarix.crfmobile.model.client.Client
import app.session.AppSession as ConfigManager
import app.enums.LoginType
import app.gigya.GigyaSessionManager
import app.callbacks.NoOpCallbackHolder as HuaweiRegistration
import logging.Logger2 as AppLogger
import login.model.SessionState as DeviceInfo
import login.model.LoginData
import login.view.contract.BaseLoginView
import login.view.contract.LoginEventListener
import app.binder.OnboardingPresenter as AppHandler
import policies.PoliciesResponse
import app.prefs.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.rewards2.AccountRepository as SessionRepository
import app.prefs2.PreferenceStore as AppPreferences
import app.security.EncryptedPrefs
import app.engage.CrashReporter
import session5.SessionTokenProvider as GetCacheSessionTokenUseCase
import session5.SessionTokenStore as SaveCacheSessionTokenUseCase
import app.barcode.AppUtils
import app.barcode.PlayServicesUtil
import java.util.Calendar

/**
 * Acts as its own Orchestrator and as the listener for client, device-info, policies, account,
 * login-event and personal-data results, which is why most calls below pass this.
 */
abstract class LoginPresenter<T : BaseLoginView> : BaseLoginPresenter<T>(), BaseLoginPresenter.Orchestrator,
    ClientCallback.ClientListener, DeviceInfoCallback.DeviceInfoListener, CheckPoliciesCallback.Listener,
    MyAccountManager.AccountObserver, LoginEventListener, PersonalDataCallback.PersonalDataListener {

    /**
     * Set from outside; updateAccountPolicies only sends an update while this is true.
     */
    private var policiesUpdateRequested = false
    private var deviceRegistrationDone = false
    /**
     * Stays null until onDeviceInfo receives a value; while null, checkDeviceRegistration starts a
     * lookup or registration instead of routing straight away.
     */
    private var deviceInfo: DeviceInfo? = null
    /**
     * When true, updateAccountPolicies reports the customer policies as not accepted.
     */
    private var policiesRejected = false

    /**
     * These dependencies must be assigned before use: attachView already calls mMyAccountManager,
     * and reading any of them unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var localCache: PreferenceStore
    lateinit var sdkLoginDelegate: GigyaLoginDelegate<BaseLoginView>
    open lateinit var gigyaHelper: GigyaSessionManager
    lateinit var mMyAccountManager: MyAccountManager
    lateinit var mCustomerRepository: CustomerRepository
    lateinit var mSetDeviceDataCall: SetDeviceDataCall
    lateinit var analyticsHelper: EncryptedPrefs
    lateinit var appHandler: AppHandler
    lateinit var cacheSessionTokenUseCase: GetCacheSessionTokenUseCase
    lateinit var saveCacheSessionTokenUseCase: SaveCacheSessionTokenUseCase
    lateinit var sessionRepository: SessionRepository

    // Read on the JVM through getLoginData(), which the Orchestrator declares.
    @get:JvmName("currentData")
    @set:JvmName("setCurrentData")
    var loginData: LoginData = LoginData()
    /**
     * Its autoLoginAttempted flag decides whether JWT and unknown failures silently reset the
     * stored login token or show an error to the user.
     */
    private val autoLoginManager = AutoLoginManager(this)
    /**
     * Starts as true, so updateAccountPolicies sends nothing until onPoliciesLoaded reports a
     * policy that is not accepted.
     */
    protected var policiesAccepted = true

    // Both the presenter base and the listeners' FeedbackView declare these; the presenter's own win.
    override fun showMessage(message: String) = super<BaseLoginPresenter>.showMessage(message)

    override fun showFailure(failureType: FailureType) = super<BaseLoginPresenter>.showFailure(failureType)

    /**
     * Passes the configured privacy policy to the fragment and falls back when no app config is
     * loaded. Loading is hidden after the navigation call.
     */
    override fun handlePrivacyPolicy(isBack: Boolean) {
        getView()?.setToolbarVisible(false)
        getView()?.goToFragment(
            this,
            PrivacyPolicyFragment.newInstanceWithOptions(
                loginData.isRemoveEmail,
                false,
                true,
                ConfigManager.getInstance().getAppConfig()?.privacyPolicy ?: ""
            ),
            isBack
        )
        getView()?.hideLoading()
    }

    /**
     * nextStep also calls this, so each forward step resets initialEmail to the e-mail held at
     * that moment.
     */
    override fun onLoginData(loginData: LoginData) {
        val email = loginData.userEmail
        this.loginData = loginData
        // Records the e-mail as it was when this data arrived, so it can later be compared with
        // edits to loginData.userEmail.
        loginData.initialEmail = email
    }

    /**
     * Returns the same object as getCurrentLoginData, so callers that change it change the
     * presenter's state.
     */
    override fun getLoginData(): LoginData = loginData

    /**
     * Goes through nextStep, so loading is shown and initialEmail is reset before orchestration.
     */
    override fun navigate(loginData: LoginData, isBack: Boolean) {
        nextStep(loginData, isBack)
    }

    /**
     * A null message only hides the loading indicator.
     */
    override fun onMessage(message: String?) {
        getView()?.hideLoading()
        if (message != null) {
            getView()?.showMessage(message)
        }
    }

    override fun handleCheckMethod(isBack: Boolean) {
        getView()?.hideLoading()
        getView()?.goToFragment(this, CheckMethodFragment(), isBack)
    }

    /**
     * From the INITIAL step, back closes login. From any other step it routes to LOGIN through
     * orchestrateNextStep directly, which skips the loading indicator and the initialEmail reset
     * that nextStep performs.
     */
    override fun handleBackStep(isBack: Boolean) {
        if (loginData.currentStep == "INITIAL") {
            getView()?.closeLogin()
            return
        }
        loginData.next = "LOGIN"
        orchestrateNextStep(loginData, isBack)
    }

    fun setBackButtonVisible(visible: Boolean) {
        getView()?.setBackButtonVisible(visible)
    }

    override fun getCurrentLoginData(): LoginData {
        return loginData
    }

    /**
     * With no deviceInfo yet: outside the LOGIN and AUTOLOGIN steps the e-mail is checked through
     * gigyaHelper, with the result coming back to this presenter's policies listener; within them
     * the device is registered. The email argument is used only in the first case. With deviceInfo
     * present, FIRST_USER_ACCESS with onboarding not yet seen routes to ONBOARDING, and the same
     * access with onboarding seen routes to HOME.
     */
    open fun checkDeviceRegistration(email: String?) {
        val info = deviceInfo
        if (info == null) {
            if (step != LoginType.AUTOLOGIN && step != LoginType.LOGIN) {
                gigyaHelper.checkEmail(email, CheckPoliciesCallback(this))
                return
            }
            registerDeviceAndNextSteps()
            return
        }
        if ((info.access == DeviceInfo.AccessType.FIRST_USER_ACCESS || info.showOnBoarding) &&
            !mCustomerRepository.hasSeenOnboarding()
        ) {
            loginData.currentStep = "INITIAL"
            loginData.next = "ONBOARDING"
            nextStep(loginData, false)
            return
        }
        loginData.currentStep = "INITIAL"
        loginData.next = "HOME"
        nextStep(loginData, false)
    }

    override fun showNativeLogin() {
        getView()?.hideLoading()
        getView()?.setToolbarVisible(true)
        getView()?.setBackButtonVisible(false)
        getView()?.showNativeLogin()
    }

    open fun loadSavedEmail() {
        // The default is an empty string. The cast throws if a non-String value is stored under
        // this key.
        checkDeviceRegistration(AppPreferences.get("user_mail", "") as String)
    }

    open fun isDeviceRegistrationDone(): Boolean {
        return deviceRegistrationDone
    }

    /**
     * The tag lets the view find the native login fragment again.
     */
    override fun handleLogin(isBack: Boolean) {
        getView()?.hideLoading()
        getView()?.setToolbarVisible(true)
        getView()?.setBackButtonVisible(false)
        getView()?.goToFragment(this, NativeLoginFragment(), isBack, "TAG_NATIVE_LOGIN_FRAGMENT")
    }

    override fun onClientChanged(client: Client) {
        mMyAccountManager.setClient(client)
    }

    fun registerHuaweiDevice(callback: LoginEventListener) {
        HuaweiRegistration.addCallback(callback)
    }

    override fun handleRecoverPassword(isBack: Boolean) {
        getView()?.setToolbarVisible(false)
        getView()?.setBackButtonVisible(false)
        getView()?.goToFragment(this, PasswordRecoveryFragment(), isBack)
    }

    /**
     * An incorrect login resets step and the stored session, then follows the unknown-failure
     * path. That path may quietly end a pending auto login instead of showing the error. A null
     * failure is shown as OTHER_ERROR.
     */
    override fun onLoginFailure(failureType: FailureType?) {
        getView()?.hideLoading()
        if (failureType == FailureType.LOGIN_INCORRECT) {
            step = LoginType.UNKNOWN
            AppPreferences.setSessionExpired(false)
            AppPreferences.clearSession()
            handleUnknownFailure(failureType)
            return
        }
        if (failureType != null) {
            getView()?.showFailure(failureType)
        } else {
            getView()?.showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * The token is cached only when it is non-null, but the client id is decoded and passed to
     * CrashReporter in every case. With a client id, a stored client is reused through onClient;
     * without a stored client, the client is requested and account data is loaded. Without a
     * client id, the native login fragment shows a token error, and any other view goes through
     * onJwtError.
     */
    override fun onJwtReceived(token: String?) {
        if (token != null) {
            saveCacheSessionTokenUseCase.saveToken(token)
        }
        val clientId = AppUtils.decodeGoldenRecord(token)
        CrashReporter.setFallbackMya(clientId)
        if (clientId != null) {
            mMyAccountManager.clientId = clientId
            if (AppPreferences.getClient() != null) {
                val client = AppPreferences.getClient()
                mCustomerRepository.customer = client!!.customer
                mMyAccountManager.setClient(client)
                mMyAccountManager.cacheClient(client)
                mMyAccountManager.notifyObservers(client)
                // Continues with the same steps a freshly loaded client would take: e-mail
                // storage, device check and policy update.
                onClient(client)
                return
            }
            // No stored client yet: load it from the account manager
            mMyAccountManager.requestClient()
            autoLoginManager.loadAccountData(mMyAccountManager, this)
            return
        }
        if (getView() is NativeLoginFragment) {
            getView()?.showTokenError()
            return
        }
        onJwtError(FailureType.OTHER_ERROR)
    }

    /**
     * Personal data is not used here; only the error path acts, by hiding loading.
     */
    override fun onPersonalDataLoaded(accountPersonalData: MyAccountPersonalData?) {
    }

    override fun handleRecoverAccount(isBack: Boolean) {
        getView()?.goToFragment(this, RecoverEmailFragment(), isBack)
    }

    override fun handleValidateOtp(isBack: Boolean) {
        getView()?.goToFragment(this, OtpCodeFragment(), isBack)
    }

    /**
     * A null failure only hides the loading indicator.
     */
    override fun onPoliciesError(failureType: FailureType?) {
        getView()?.hideLoading()
        if (failureType != null) {
            getView()?.showError(failureType)
        }
    }

    /**
     * Only the first policy item is read. A null or empty response, or a null policy, marks the
     * policies as failed. The register_user flag starts device registration once and is then
     * cleared; registration may finish asynchronously after the flag is reset.
     */
    override fun onPoliciesLoaded(response: PoliciesResponse?) {
        getView()?.hideLoading()
        if (response != null && response.items.size > 0) {
            val policy = response.items[0]?.policy
            if (policy != null) {
                policiesAccepted = policy.accepted
                if (getView() is NativeLoginFragment) {
                    (getView() as NativeLoginFragment).onPoliciesChecked(policy.accepted)
                }
                val registerUser = AppPreferences.get("register_user", false) as Boolean
                if (registerUser) {
                    registerDeviceAndNextSteps()
                    AppPreferences.put("register_user", false)
                }
            } else {
                getView()?.hideLoading()
                AppPreferences.setPoliciesFailed(true)
            }
        } else {
            getView()?.hideLoading()
            AppPreferences.setPoliciesFailed(true)
        }
        getView()?.hideLoading()
    }

    override fun handleWebLogin(isBack: Boolean) {
        getView()?.goToFragment(this, LoginWebFragment(), isBack)
    }

    /**
     * Returns an empty string when no token is cached.
     */
    fun getSessionToken(): String {
        return cacheSessionTokenUseCase.getSessionToken() ?: ""
    }

    /**
     * After an auto-login attempt, the flag and the stored login_token are cleared and the view is
     * handed to appHandler, so no error is shown. Otherwise a known failure goes to showFailure
     * and a null one to showError.
     */
    override fun onJwtError(failureType: FailureType?) {
        getView()?.hideLoading()
        if (autoLoginManager.autoLoginAttempted) {
            autoLoginManager.autoLoginAttempted = false
            AppPreferences.put("login_token", "")
            getView()?.let { appHandler.attachView(it) }
        } else if (failureType != null) {
            getView()?.showFailure(failureType)
        } else {
            getView()?.showError(FailureType.OTHER_ERROR)
        }
    }

    /**
     * The view is set first, so the handlers triggered by orchestrateNextStep can reach it; the
     * presenter also starts observing account changes here.
     */
    fun attachView(mView: T) {
        view = mView
        mMyAccountManager.registerObserver(this)
        orchestrateNextStep(loginData, false)
    }

    /**
     * onLoginData stamps initialEmail before attachView starts orchestration with this data.
     */
    fun attachWithLoginData(loginData: LoginData, mView: T) {
        this.loginData = loginData
        onLoginData(loginData)
        attachView(mView)
    }

    /**
     * An empty e-mail falls back to the last session's customer e-mail, or to an empty string when
     * there is none. Setting step to LOGIN makes a later checkDeviceRegistration register the
     * device instead of checking the e-mail. The web fragment starts its own login without these
     * credentials. With no view attached, only step and the crash-report e-mail are updated.
     */
    override fun onCredentials(email: String, password: String) {
        var userEmail = email
        if (userEmail.length == 0) {
            // Fall back to the e-mail of the current session
            userEmail = sessionRepository.getLastSession().getOrNull()?.customer?.email ?: ""
        }
        step = LoginType.LOGIN
        CrashReporter.setFallbackEmail(userEmail)
        if (getView() is LoginWebFragment) {
            getView()?.startWebLogin()
        } else {
            getView()?.let {
                sdkLoginDelegate.setLoginDependencies(it, this, this, this)
                sdkLoginDelegate.login(userEmail, password)
            }
        }
    }

    /**
     * Resets step to UNKNOWN on every failure. During an auto login it clears the stored token and
     * hands the view to appHandler instead of showing an error.
     */
    open fun handleUnknownFailure(failure: FailureType?) {
        step = LoginType.UNKNOWN
        getView()?.hideLoading()
        if (autoLoginManager.autoLoginAttempted) {
            autoLoginManager.autoLoginAttempted = false
            AppPreferences.put("login_token", "")
            getView()?.let { appHandler.attachView(it) }
        } else {
            if (failure == null) {
                getView()?.showError(FailureType.OTHER_ERROR)
                return
            }
            getView()?.showFailure(failure)
        }
    }

    /**
     * Order matters: loading is shown, the data is stored (resetting initialEmail), and only then
     * is the next step chosen.
     */
    override fun nextStep(loginData: LoginData, isBack: Boolean) {
        getView()?.showLoading()
        onLoginData(loginData)
        orchestrateNextStep(loginData, isBack)
    }

    fun setToolbarVisible(visible: Boolean) {
        getView()?.setToolbarVisible(visible)
    }

    override fun handleSaveNewPassword(isBack: Boolean) {
        getView()?.goToFragment(this, ChangePasswordFragment(), isBack)
    }

    /**
     * The defaults send results back to this presenter. Without an application context, only the
     * flag is set. With Play services, the push token is fetched asynchronously: a token plus a
     * known clientId triggers the device-data call tagged with step.name, a null token routes to
     * ONBOARDING, and a failed task or a null clientId does nothing more. Otherwise, a device that
     * was already registered goes HOME.
     */
    fun registerDeviceAndNextSteps(
        firebaseProcess: DeviceInfoCallback = DeviceInfoCallback(this),
        huaweiProcessor: LoginEventListener = this
    ) {
        val applicationContext = MainApplication.application?.applicationContext
        if (applicationContext != null) {
            if (PlayServicesUtil.isAvailable(applicationContext)) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result
                        if (token != null) {
                            val clientId = mMyAccountManager.clientId
                            if (clientId != null) {
                                mSetDeviceDataCall.execute(
                                    step.name,
                                    clientId,
                                    token,
                                    AppUtils.getDeviceId(),
                                    firebaseProcess
                                )
                            }
                        } else {
                            loginData.currentStep = "INITIAL"
                            loginData.next = "ONBOARDING"
                            nextStep(loginData, false)
                        }
                    }
                }
            } else if (isDeviceRegistrationDone()) {
                loginData.currentStep = "INITIAL"
                loginData.next = "HOME"
                nextStep(loginData, false)
            } else {
                // Without Google Play services the device registers through Huawei
                registerHuaweiDevice(huaweiProcessor)
            }
        }
        // This runs synchronously whatever the branch. On a device without Play services, the
        // first call registers and sets the flag; a second call then routes to HOME.
        setDeviceRegistrationDone(true)
    }

    /**
     * Storing deviceInfo lets later checkDeviceRegistration calls route without registering again.
     * The condition reads as (not first access and no showOnBoarding) or onboarding seen, and
     * leads to HOME. Example: FIRST_USER_ACCESS, onboarding not seen, client stored leads to
     * onboardingUserRegister being true and a route to ONBOARDING. With no stored client, or a
     * null deviceInfo, nothing happens.
     */
    override fun onDeviceInfo(deviceInfo: DeviceInfo?) {
        if (deviceInfo != null) {
            this.deviceInfo = deviceInfo
            if (deviceInfo.access != DeviceInfo.AccessType.FIRST_USER_ACCESS && !deviceInfo.showOnBoarding ||
                mCustomerRepository.hasSeenOnboarding()
            ) {
                loginData.currentStep = "INITIAL"
                loginData.next = "HOME"
                nextStep(loginData, false)
            } else {
                if (AppPreferences.getClient() != null) {
                    AppPreferences.put(
                        "onboardingUserRegister",
                        deviceInfo.access == DeviceInfo.AccessType.FIRST_USER_ACCESS
                    )
                    loginData.currentStep = "INITIAL"
                    loginData.next = "ONBOARDING"
                    nextStep(loginData, false)
                    return
                }
            }
        }
    }

    open fun setDeviceRegistrationDone(done: Boolean) {
        deviceRegistrationDone = done
    }

    override fun invalidate() {
        mCustomerRepository.invalidate()
    }

    protected fun setPoliciesRejected(rejected: Boolean) {
        policiesRejected = rejected
    }

    fun setPoliciesUpdateRequested(requested: Boolean) {
        policiesUpdateRequested = requested
    }

    /**
     * Example: policiesAccepted false, update requested, not rejected sends
     * acceptedCustomerPolicies true. The client id is decoded from the cached session token, with
     * an empty string used when decoding yields null.
     */
    fun updateAccountPolicies() {
        if (!policiesAccepted && policiesUpdateRequested) {
            val policies = MyAccountPolicies()
            policies.clientId = AppUtils.decodeGoldenRecord(getSessionToken()) ?: ""
            policies.acceptedCustomerPolicies = !policiesRejected
            mCustomerRepository.updatePolicies(policies, this)
        }
    }

    override fun onPersonalDataError(failureType: FailureType?) {
        getView()?.hideLoading()
    }

    override fun handleRegister(isBack: Boolean) {
        getView()?.hideLoading()
        getView()?.setToolbarVisible(true)
        getView()?.setBackButtonVisible(false)
        getView()?.goToFragment(this, RegisterFragment(), isBack)
    }

    /**
     * The JwtCallback targets this presenter, so results arrive in onJwtReceived or onJwtError.
     */
    override fun requestJwt() {
        gigyaHelper.getJwt(callback = JwtCallback(this))
    }

    override fun loginWithToken() = requestJwt()

    /**
     * Logs the time elapsed since application start. A null client throws at saveClient. The
     * e-mail is stored before loadSavedEmail reads it back into checkDeviceRegistration, and the
     * policy update runs last.
     */
    override fun onClient(client: Client?) {
        AppLogger.d(
            "\"APP TIMING:\" GetClient " +
                (Calendar.getInstance().timeInMillis - MainApplication.requireInstance.startTime)
        )
        mMyAccountManager.clientId = AppUtils.decodeGoldenRecord(getSessionToken())
        AppPreferences.saveClient(client!!)
        AppPreferences.setSessionExpired(false)
        AppPreferences.putEncrypted("user_mail", client.customer.email)
        autoLoginManager.sendContactKey(client.customer.marketingId, mMyAccountManager)
        loadSavedEmail()
        updateAccountPolicies()
    }

    override fun closeLogin() {
        getView()?.closeLogin()
    }

    override fun handleUnknown() {
        getView()?.hideLoading()
        getView()?.showFailure(FailureType.OTHER_ERROR)
    }

    /**
     * The view is handed to appHandler before login closes.
     */
    override fun handleOnboarding() {
        getView()?.hideLoading()
        getView()?.let { appHandler.attachView(it) }
        getView()?.closeLogin()
    }

    override fun handleHome() {
        getView()?.hideLoading()
        getView()?.openHome()
    }

    override fun handleSelectChannel(isBack: Boolean) {
        getView()?.goToFragment(this, RecoveryCodeFragment(), isBack)
    }

    override fun onSessionExpired(isBack: Boolean) = handleLogin(isBack)

    /**
     * Generic callback failures take the same path as login failures.
     */
    override fun onFailure(failureType: FailureType?) = onLoginFailure(failureType)

    /**
     * A failed device lookup takes the unknown-failure path, so during an auto login it clears the
     * stored token without showing an error.
     */
    override fun onDeviceInfoFailure(failureType: FailureType?) = handleUnknownFailure(failureType)
}
