/*
 * Defines a callback-based contract over the Gigya SDK for password login and the two-factor steps
 * that can follow it, with one of two API keys choosing which SDK instance is used. A login that
 * needs a second factor hands back a TFAResolverFactory. continueTfa or getRegisteredEmails then
 * turn that factory into an IVerifyCodeResolver, either directly or through
 * sendEmailVerificationCode. verifyCode or resolveVerificationCode then finish the step with the
 * user's code. TfaState models these stages as values.
 */
package session

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.interruption.tfa.TFAResolverFactory
import com.gigya.android.sdk.interruption.tfa.models.TFAProviderModel
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.models.EmailModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver

interface GigyaRepository {

    /**
     * Selects the SDK instance that getCurrentInstance, logout and SessionSaver work with;
     * toString is overridden to return the short labels RETAIL and SFC.
     */
    sealed class ApiKey {
        data object RetailApiKey : ApiKey() {
            override fun toString(): String {
                return "RETAIL"
            }
        }
        data object SfcApiKey : ApiKey() {
            override fun toString(): String {
                return "SFC"
            }
        }
    }

    /**
     * The resolver in EmailsAndResolver is nullable, matching the nullable resolver that
     * sendEmailVerificationCode accepts.
     */
    sealed class TfaState {
        data object PendingVerification : TfaState()
        data class PhoneCodeResolverState(
            val resolver: IVerifyCodeResolver
        ) : TfaState()
        data class EmailsAndResolver(
            val emails: List<EmailModel>,
            val resolver: RegisteredEmailsResolver<*>?
        ) : TfaState()
        data class SuccessState(
            val gigyaAccount: GigyaAccount
        ) : TfaState()
        /**
         * Both fields are optional, so a Failure may carry an SDK error, a plain message or
         * neither.
         */
        data class Failure(
            val error: GigyaError? = null,
            val message: String? = null
        ) : TfaState()
    }

    /**
     * Defaults to the retail key, which is also the instance the default saptchaRequest returns.
     */
    fun getCurrentInstance(apiKey: ApiKey = ApiKey.RetailApiKey): Gigya<GigyaAccount>

    fun setApiKey(apiKey: ApiKey)

    /** The sign-in service's CAPTCHA token request (the login asks for one after a CAPTCHA_REQUIRED error). */
    fun saptchaRequest(): Gigya<GigyaAccount> = getCurrentInstance(ApiKey.RetailApiKey)

    /** Ends the sign-in service's session of that key. */
    fun logout(apiKey: ApiKey) = getCurrentInstance(apiKey).logout()

    /**
     * onSuccess pairs the emails with the resolver that sendEmailVerificationCode needs;
     * onPendingVerificationCodeSent instead yields a code resolver ready for verifyCode or
     * resolveVerificationCode.
     */
    fun getRegisteredEmails(
        tfaFactory: TFAResolverFactory,
        onSuccess: (List<EmailModel>, RegisteredEmailsResolver<*>) -> Unit,
        onPendingVerificationCodeSent: (IVerifyCodeResolver) -> Unit,
        onFailure: (GigyaError) -> Unit
    )

    /**
     * onErrorResolverNull is the path taken when resolver is null, since no code can
     * be sent without it.
     */
    fun sendEmailVerificationCode(
        emailModel: EmailModel,
        resolver: RegisteredEmailsResolver<*>?,
        onErrorResolverNull: () -> Unit,
        onVerifyCodeResolver: (IVerifyCodeResolver) -> Unit,
        onIs2FaRegisteredAndExit: (MutableList<EmailModel>) -> Unit,
        onErrorSendEmail: (GigyaError) -> Unit
    )

    fun resolveVerificationCode(
        verifyCodeResolver: IVerifyCodeResolver,
        verificationCode: String,
        onSuccess: () -> Unit,
        onPending: () -> Unit,
        onErrorCustom: (GigyaError) -> Unit
    )

    /**
     * Nullable: TfaPhoneCodeUseCase skips continueTfa when this is null.
     */
    val resolverFactory: TFAResolverFactory?

    fun login(
        apiKey: ApiKey,
        loginID: String,
        password: String,
        captchaToken: String,
        onPendingRegistration: (TFAResolverFactory, List<TFAProviderModel>) -> Unit,
        onPendingVerification: (TFAResolverFactory, List<TFAProviderModel>) -> Unit,
        onLogin: (GigyaAccount) -> Unit,
        onFailure: (GigyaError) -> Unit,
        loginEmailResolver: (IVerifyCodeResolver) -> Unit
    )

    fun continueTfa(resolverFactory: TFAResolverFactory, codeResolver: (IVerifyCodeResolver) -> Unit)

    /**
     * Keeps a rejected code (invalidCode) apart from an SDK error; VerifyCodeUseCase maps the
     * first to a success and the second to a failure.
     */
    fun verifyCode(
        code: String,
        verifyCodeResolver: IVerifyCodeResolver,
        resolved: () -> Unit,
        invalidCode: () -> Unit,
        error: (GigyaError) -> Unit
    )
}
