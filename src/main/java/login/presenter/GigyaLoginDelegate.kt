/*
 * Runs an email-based two-factor login through the Gigya SDK and turns a successful login into a
 * retail JWT. The caller first passes in the view, the JWT receiver, the credentials listener and
 * the coroutine scope through setLoginDependencies, then calls login. The lazily built TFA
 * component starts a login channel, and its states are collected in that scope. A success
 * exchanges the session token and secret for a JWT, and an email challenge sends an OTP and opens
 * a code dialog. Failures map to FailureType values on the view, while email, password, email
 * model and resolvers are kept so the dialog can resend and verify codes.
 */
package login.presenter

import androidx.fragment.app.Fragment
import app.auth.JwtCallback
import app.base.BaseActivity
import app.prefs.PreferenceStore
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.models.EmailModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver
import com.google.gson.Gson
import com.evverel.core.data.repository.login.GigyaDataRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.view.ChangePasswordFragment
import com.vellarix.crfmobile.login.view.showOtpCodeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import login.view.contract.BaseLoginView
import session.GigyaRepository
import session5.GigyaApiKeyProvider
import session5.MatrixGigyaTfaFactory
import session5.SessionType

/**
 * One instance holds the state of one attempt at a time, so a new login call overwrites the saved
 * fields and shares the single retry flag.
 */
class GigyaLoginDelegate<T : BaseLoginView>(
    private val matrixGigyaTfaUseCase: MatrixGigyaTfaFactory,
    private val retailGigyaApiKeyUseCase: GigyaApiKeyProvider,
    private val localCache: PreferenceStore,
    private val remoteConfig: RemoteConfig,
) {

    /**
     * These four are set only by setLoginDependencies. Calling login, or showing the OTP dialog,
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var loginView: BaseLoginView
    private lateinit var jwtProvider: JwtCallback.JwtView
    private lateinit var doLoginInterface: CredentialsListener
    private lateinit var coroutineScope: CoroutineScope

    //datos temporales para reintentar operación
    private var savedEmail: String? = null
    /**
     * Both credentials are stored only in the verifyCodeResolver callback of the first OTP send.
     * handleGigyaError reads them to start a new login.
     */
    private var savedPassword: String? = null
    /**
     * resendOtpInternal needs both emailModel and registeredEmailsResolver to be non-null, or it
     * only logs a warning.
     */
    private var emailModel: EmailModel? = null
    private var registeredEmailsResolver: RegisteredEmailsResolver<*>? = null
    /**
     * The dialog's verify lambda prefers this field over its captured resolver, so a resend that
     * replaces it makes later verifications use the new one.
     */
    private var currentVerifyCodeResolver: IVerifyCodeResolver? = null
    /**
     * Read once when the delegate is built and handed to the OTP dialog as its timer value. Later
     * remote config changes do not reach this field.
     */
    private val recoverEmailTimeout = remoteConfig.getLong(RemoteConfigKey.RECOVER_EMAIL_TIMER_TFA.remoteName)


    /**
     * Allows one automatic logout-and-retry after the JWT exchange message checked in login. It is
     * never set back to true, so later failures on the same instance go straight to the view.
     */
    private var canRetryLogin = true
    private fun desloguearyRetry(
        email: String,
        pass: String
    ) {
        // Logs out the current Gigya instance before handing the credentials back, so the next
        // attempt does not start from the old session. The listener decides how to resubmit them.
        val gigyaRepository = matrixGigyaTfaUseCase.create().gigyaRepository
        gigyaRepository.getCurrentInstance().logout()
        doLoginInterface.onCredentials(email, pass)
    }


    /**
     * Built on first use and then shared by login, OTP send, code verification and logout, so all
     * of them act through the same component.
     */
    private val tfaComponent by lazy {
        matrixGigyaTfaUseCase.create()
    }

    private fun handleGigyaError(gigyaError: GigyaError) {
        Logger.warn("GigyaSdkLoginDelegate", gigyaError.data)

        // Only code 400006 is acted on, and any other code is just logged. For that code, the
        // email and password saved at the last OTP challenge start a new login. Nothing happens if
        // either of them is still null.
        when (gigyaError.errorCode) {
            400006 -> {
                savedPassword?.let { password ->
                    savedEmail?.let { email ->
                        Logger.info("GigyaSdkLoginDelegate","re-login")
                        login(email, password) // Re-login automático
                    }
                }
            }
        }
    }


    private fun onOtpResent(
        emailsResolver: RegisteredEmailsResolver<*>,
        tfaResolver: IVerifyCodeResolver
    ) {
        // Both resolvers are replaced, so the open dialog verifies with the newest one.
        registeredEmailsResolver = emailsResolver // Actualizar resolver
        // Reached only from resendOtpInternal after the SDK confirms the resend.
        currentVerifyCodeResolver = tfaResolver
        Logger.info("GigyaSdkLoginDelegate",  "OTP reenviado exitosamente")
    }


    /**
     * A null sessionInfo or null fields become empty strings, so the pair is always non-null. The
     * token exchange gets them as they are.
     */
    private fun extractSessionTokens(gigyaAccount: GigyaAccount): Pair<String, String> {
        val sessionInfo = gigyaAccount.sessionInfo
        return Pair(
            sessionInfo?.sessionToken ?: "",
            sessionInfo?.sessionSecret ?: ""
        )
    }

    private fun sendOtpForEmail(emailModel: EmailModel, tfaResolver: IVerifyCodeResolver) {
        // Only the text shown in the dialog comes from the model. The resolver passed along is
        // what verifies the code.
        showOtpForEmail(emailModel.obfuscated, tfaResolver)
    }


    private fun showOtpForEmail(email: String, resolver: IVerifyCodeResolver) {
        Logger.info("GigyaSdkLoginDelegate",  "fragment is: ${loginView}")
        currentVerifyCodeResolver = resolver
        // The dialog opens only when the view is a Fragment attached to a BaseActivity. Otherwise
        // nothing is shown and no failure is reported.
        val activity = (loginView as? Fragment)?.activity
        (activity as? BaseActivity)?.let { baseActivity ->
            showOtpCodeDialog(
                baseActivity,
                email,
                recoverEmailTimeout,
                { otpCode, setIsOtpCorrect ->
                    verifyOtpCode(currentVerifyCodeResolver ?: resolver, otpCode, setIsOtpCorrect)
                },
                {
                    // Resend goes through resendOtpInternal, which reuses the saved email model
                    // and emails resolver rather than anything held by the dialog.
                    resendOtp()
                }
            )
        }
    }

    private fun verifyOtpCode(
        resolver: IVerifyCodeResolver,
        otpCode: String,
        setIsOtpCorrect: (Boolean) -> Unit
    ) {
        // On pass, view errors are cleared and the SDK's boolean goes back to the dialog through
        // setIsOtpCorrect. On error, loading is hidden and a generic TFA failure is reported.
        tfaComponent.codeVerify.verifyCode(
            code = otpCode,
            verifyCodeResolver = resolver,
            passed = {
                loginView.clearErrors()
                setIsOtpCorrect(it)

            },
            onError = {
                loginView.hideLoading()
                loginView.loginFailed(FailureType.GIGYA_TFA_ERROR)
            }
        )
    }

    private fun resendOtp() {
        Logger.info("GigyaSdkLoginDelegate", "Reenviando código OTP")
        resendOtpInternal()
    }

    /**
     * Must run before login. Calling it again replaces all four collaborators, so later callbacks
     * go to the new view, listener and scope.
     */
    fun setLoginDependencies(
        loginView: BaseLoginView,
        jwtProvider: JwtCallback.JwtView,
        doLoginInterface: CredentialsListener,
        coroutineScope: CoroutineScope
    ) {
        this.loginView = loginView
        this.jwtProvider = jwtProvider
        this.doLoginInterface = doLoginInterface
        this.coroutineScope = coroutineScope

    }

    /**
     * Errors go to handleGigyaError, which may start a whole new login. A success replaces both
     * stored resolvers through onOtpResent.
     */
    fun resendOtpInternal() {
        val model = emailModel
        val resolver = registeredEmailsResolver

        if (model != null && resolver != null) {
            Logger.info("GigyaSdkLoginDelegate","Reenviando OTP específicamente")
            // Reenviar usando el resolver de emails guardado
            tfaComponent.sendOtpToEmail
                .sendOtpToEmail(
                    emailModel = model,
                    registeredEmailsResolver = resolver,
                    onError = { error ->
                        handleGigyaError(error)
                    },
                    verifyCodeResolver = { tfaResolver ->
                        onOtpResent(resolver, tfaResolver)
                    }
                )
        } else {
            Logger.warn( "GigyaSdkLoginDelegate","No hay datos temporales para reenviar OTP")
        }
    }

    /**
     * The whole error is serialized with Gson into the exception message. The Nothing return type
     * lets the call stand as the value of the onError lambda.
     */
    private fun failOnSendOtpError(gigyaError: GigyaError): Nothing {
        val errorAsString = Gson().toJson(gigyaError, GigyaError::class.java)
        throw IllegalStateException("sendOtpToEmail failed, gigyaError: $errorAsString")
    }

    fun login(email: String, pass: String) {
        // The token is read here and removed right after the channel is created, so each stored
        // captcha token goes with at most one login call.
        val captchaToken = localCache.getString("CAPTCHA")
        Logger.info("GigyaSdkLoginDelegate",  "captchaToken: ${if (captchaToken.isNullOrEmpty()) "none" else "***"}")

        // isFromNewPass is true only when the current view is a ChangePasswordFragment.
        val gigyaLoginFlow = tfaComponent.gigyaSdkLoginChannel.login(
            apiKey = GigyaRepository.ApiKey.RetailApiKey,
            loginId = email,
            password = pass,
            captcha = captchaToken,
            isFromNewPass = loginView is ChangePasswordFragment
        )

        localCache.remove("CAPTCHA")

        // Collection runs in the caller's scope, so cancelling that scope stops handling of
        // further login states.
        coroutineScope.launch {
            gigyaLoginFlow
                .receiveAsFlow()
                .catch {
                    Logger.exception("GigyaSdkLoginDelegate", "login failed.1", it)
                    loginView.hideLoading()
                    loginView.loginFailed(FailureType.GIGYA_TFA_ERROR)
                }
                .collect {
                    try {
                        when (it) {
                            is GigyaRepository.TfaState.SuccessState -> {
                                // The captcha was already removed when the login started; this
                                // removes any token stored since then before the exchange.
                                localCache.remove("CAPTCHA")
                                loginView.showLoading()
                                loginView.clearErrors()

                                val (sessionToken, sessionSecret) = extractSessionTokens(it.gigyaAccount)
                                // getOrThrow rethrows a failed exchange into the catch below,
                                // where its message decides between one retry and a reported
                                // failure.
                                val retailJwt = tfaComponent.authenticateOauth.exchangeToken(
                                    sessionToken,
                                    sessionSecret,
                                    retailGigyaApiKeyUseCase.getApiKey(),
                                    SessionType.RETAIL.expiration
                                ).getOrThrow()
                                jwtProvider.onJwtReceived(retailJwt)
                            }

                            is GigyaRepository.TfaState.PendingVerification -> {
                                // Caso específico para cambio de contraseña
                                (loginView as? ChangePasswordFragment)?.loginFailed(FailureType.NO_TFA_NEEDED_FOR_NEW_PASS)
                            }

                            is GigyaRepository.TfaState.EmailsAndResolver -> {
                                // Only the first registered email is used. With an empty list no
                                // OTP is sent and no failure reaches the view.
                                val emailModel = it.emails.firstOrNull()
                                if (emailModel != null) {
                                    // The retry data is saved only once the SDK returns the verify
                                    // resolver, so resendOtpInternal has data only after a
                                    // successful first send.
                                    tfaComponent.sendOtpToEmail.sendOtpToEmail(
                                        emailModel = emailModel,
                                        registeredEmailsResolver = it.resolver,
                                        onError = { failOnSendOtpError (it) },
                                        verifyCodeResolver = { tfaResolver ->
                                            //el resolver de emails viene del estado y el de tfa del callback
                                            savedEmail = email
                                            savedPassword = pass
                                            this@GigyaLoginDelegate.emailModel = emailModel
                                            registeredEmailsResolver = it.resolver

                                            sendOtpForEmail(emailModel, tfaResolver)
                                        }
                                    )
                                }
                            }

                             is GigyaRepository.TfaState.Failure -> {
                                 // The raw error is mapped to a known code or an unknown result.
                                 // Each branch reports to the view, except
                                 // INVALID_REQUEST_SIGNATURE.
                                 Logger.warn("GigyaSdkLoginDelegate","LoginResult.Error: ${it.error}")
                                loginView.hideLoading()
                                // gigya error states
                                when (val error = GigyaDataRepository.mapErrorCode(it.error)) {
                                    is GigyaDataRepository.Companion.ErrorResult.KnownError -> {
                                        when (error.errorCode) {
                                            GigyaDataRepository.Companion.ErrorCode.INVALID_LOGIN_ID -> {
                                                loginView.loginFailed(
                                                    FailureType.LOGIN_INCORRECT,
                                                    error.errorCode.code
                                                )
                                            }

                                            GigyaDataRepository.Companion.ErrorCode.CAPTCHA_REQUIRED -> {
                                                loginView.loginFailed(
                                                    FailureType.GIGYA_CAPTCHA_REQUIRED,
                                                    error.errorCode.code
                                                )
                                            }

                                            // Instead of reporting, this logs out and hands the
                                            // same credentials back to the listener. This path
                                            // does not check canRetryLogin.
                                            GigyaDataRepository.Companion.ErrorCode.INVALID_REQUEST_SIGNATURE -> {
                                                tfaComponent.gigyaRepository.getCurrentInstance().logout()
                                                doLoginInterface.onCredentials(email, pass)
                                            }

                                            GigyaDataRepository.Companion.ErrorCode.TOO_MANY_REQUESTS -> {
                                                loginView.loginFailed(FailureType.TOO_MANY_REQUESTS, error.errorCode.code)
                                            }

                                            GigyaDataRepository.Companion.ErrorCode.INVALID_REQUEST_FORMAT -> {
                                                loginView.loginFailed(FailureType.INVALID_REQUEST_FORMAT, error.errorCode.code)
                                            }
                                        }
                                    }

                                    is GigyaDataRepository.Companion.ErrorResult.UnknownError -> {
                                        // Errors outside the known set keep their raw code so the
                                        // view can show or log it.
                                        loginView.loginFailed(
                                            FailureType.OTHER_ERROR,
                                            error.rawCode
                                        )
                                    }
                                }
                            }
                            is GigyaRepository.TfaState.PhoneCodeResolverState -> {
                                // Phone-based challenges are not handled here and end as a generic
                                // TFA failure.
                                Logger.error("GigyaSdkLoginDelegate","login failed.3.PhoneCodeResolver")
                                loginView.hideLoading()
                                loginView.loginFailed(
                                    FailureType.GIGYA_TFA_ERROR
                                )
                            }
                        }
                    } catch (it: Exception) {
                        Logger.exception("GigyaSdkLoginDelegate","login failed.2", it)

                        // Example: the first exchange failure with exactly this message, while
                        // canRetryLogin is true, clears the flag, then logs out and resubmits. A
                        // second such failure, or any other exception, hides loading and reports
                        // GIGYA_TFA_ERROR.
                        if (it.message == "Failed getting JWT from REST" && canRetryLogin) {
                            canRetryLogin = false
                            desloguearyRetry(email, pass)
                        } else {
                            loginView.hideLoading()
                            loginView.loginFailed(FailureType.GIGYA_TFA_ERROR)
                        }
                    }
                }
        }
    }


    fun logout() {
        // Goes through tfaComponent, so calling it before any login builds the component first.
        tfaComponent.gigyaRepository.getCurrentInstance().logout()
    }

}
