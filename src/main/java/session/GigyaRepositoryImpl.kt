/*
 * Every site key resolves to the one SDK instance, and login hands the credentials and an optional
 * captcha token to it, routing the SDK's answer to onLogin or onFailure. The second-factor methods
 * never reach the SDK: each answers at once through a failure callback with the same 400 error,
 * and continueTfa does nothing.
 */
package session

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.interruption.tfa.TFAResolverFactory
import com.gigya.android.sdk.interruption.tfa.models.TFAProviderModel
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.models.EmailModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver

/**
 * The sign-in SDK as the app's code calls it. Logins open the SDK's session; a second factor is
 * never asked for, so the two-factor steps answer with an error.
 */
class GigyaRepositoryImpl : GigyaRepository {

    /**
     * Always null, since no second-factor resolver is ever created.
     */
    override val resolverFactory: TFAResolverFactory? = null

    /**
     * The apiKey argument is ignored, so each site key gets the same Gigya.getInstance()
     * singleton.
     */
    override fun getCurrentInstance(apiKey: GigyaRepository.ApiKey): Gigya<GigyaAccount> = Gigya.getInstance()

    /** The stand-in keeps one SDK instance for every site key. */
    override fun setApiKey(apiKey: GigyaRepository.ApiKey) {}

    /**
     * Only onLogin and onFailure are ever invoked; the pending-registration, pending-verification
     * and email-resolver callbacks are never called.
     */
    override fun login(
        apiKey: GigyaRepository.ApiKey,
        loginID: String,
        password: String,
        captchaToken: String,
        onPendingRegistration: (TFAResolverFactory, List<TFAProviderModel>) -> Unit,
        onPendingVerification: (TFAResolverFactory, List<TFAProviderModel>) -> Unit,
        onLogin: (GigyaAccount) -> Unit,
        onFailure: (GigyaError) -> Unit,
        loginEmailResolver: (IVerifyCodeResolver) -> Unit
    ) {
        // The captcha token is sent only when it is non-empty; an empty token leaves the extra
        // parameters map empty.
        val params = if (captchaToken.isEmpty()) mutableMapOf<String, Any>() else mutableMapOf<String, Any>("captchaToken" to captchaToken)
        // The SDK answers asynchronously, so this method returns before either callback runs.
        getCurrentInstance(apiKey).login(loginID, password, params, object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = onLogin(obj)
            override fun onError(error: GigyaError) = onFailure(error)
        })
    }

    /**
     * Fails at once through onFailure; onSuccess and onPendingVerificationCodeSent are never
     * called.
     */
    override fun getRegisteredEmails(
        tfaFactory: TFAResolverFactory,
        onSuccess: (List<EmailModel>, RegisteredEmailsResolver<*>) -> Unit,
        onPendingVerificationCodeSent: (IVerifyCodeResolver) -> Unit,
        onFailure: (GigyaError) -> Unit
    ) = onFailure(noSecondFactor())

    /**
     * A null resolver gets onErrorResolverNull and any other resolver gets onErrorSendEmail with
     * the 400 error, so neither of the two success callbacks ever runs.
     */
    override fun sendEmailVerificationCode(
        emailModel: EmailModel,
        resolver: RegisteredEmailsResolver<*>?,
        onErrorResolverNull: () -> Unit,
        onVerifyCodeResolver: (IVerifyCodeResolver) -> Unit,
        onIs2FaRegisteredAndExit: (MutableList<EmailModel>) -> Unit,
        onErrorSendEmail: (GigyaError) -> Unit
    ) = if (resolver == null) onErrorResolverNull() else onErrorSendEmail(noSecondFactor())

    /**
     * Always ends in onErrorCustom; the success and pending callbacks are never reached.
     */
    override fun resolveVerificationCode(
        verifyCodeResolver: IVerifyCodeResolver,
        verificationCode: String,
        onSuccess: () -> Unit,
        onPending: () -> Unit,
        onErrorCustom: (GigyaError) -> Unit
    ) = onErrorCustom(noSecondFactor())

    /**
     * Never calls codeResolver, so a caller waiting on it gets no answer.
     */
    override fun continueTfa(resolverFactory: TFAResolverFactory, codeResolver: (IVerifyCodeResolver) -> Unit) {}

    /**
     * Always reports through error, whatever the code.
     */
    override fun verifyCode(
        code: String,
        verifyCodeResolver: IVerifyCodeResolver,
        resolved: () -> Unit,
        invalidCode: () -> Unit,
        error: (GigyaError) -> Unit
    ) = error(noSecondFactor())

    /**
     * A new error is built on each call, always code 400 with the same message.
     */
    private fun noSecondFactor() = GigyaError(400, "No second factor")
}
