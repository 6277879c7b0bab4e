/*
 * Asks the repository to send an email verification code and routes its outcomes to two caller
 * callbacks: the verify-code resolver on success, or a GigyaError on each failure path.
 */
package session5

import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.models.EmailModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver
import session.GigyaRepository

class SendOtpToEmailUseCase(
    private val gigyaRepository: GigyaRepository,
) {
    /**
     * onError can come from any of three repository callbacks, while verifyCodeResolver only
     * receives the resolver for the next verification step.
     */
    fun sendOtpToEmail(
        emailModel: EmailModel,
        registeredEmailsResolver: RegisteredEmailsResolver<*>?,

        onError: (GigyaError) -> Unit,
        verifyCodeResolver: (IVerifyCodeResolver) -> Unit,
    ) {
        gigyaRepository.sendEmailVerificationCode(
            emailModel = emailModel,
            resolver = registeredEmailsResolver,
            onErrorResolverNull = { reportResolverNull(onError) },
            onVerifyCodeResolver = { resolver ->
                passVerifyCodeResolver(verifyCodeResolver, resolver)
            },
            onIs2FaRegisteredAndExit = { emails -> reportRegisteredEmails(onError, emails) },
            onErrorSendEmail = { error -> reportSendEmailError(onError, error) },
        )
    }

    /**
     * Used when the repository reports no resolver; it carries the same 999 code as the other
     * errors built here.
     */
    private fun reportResolverNull(onError: (GigyaError) -> Unit) {
        onError(
            GigyaError(
                999,
                "GigyaTfaSendOtpToEmailUseCase.errorResolverNull",
            ),
        )
    }

    private fun passVerifyCodeResolver(verifyCodeResolver: (IVerifyCodeResolver) -> Unit, resolver: IVerifyCodeResolver) {
        verifyCodeResolver(resolver)
    }

    private fun reportRegisteredEmails(onError: (GigyaError) -> Unit, emails: List<EmailModel>?) {
        onError(
            GigyaError(
                999,
                "GigyaTfaSendOtpToEmailUseCase.onRegisteredEmailsExit. Email, " +
                    " emails: ${emails?.joinToString { it.obfuscated }}",
            ),
        )
    }

    /**
     * Passes the repository's error through unchanged and builds a generic one only when it is
     * null.
     */
    private fun reportSendEmailError(onError: (GigyaError) -> Unit, error: GigyaError?) {
        onError(
            error ?: GigyaError(
                999,
                "GigyaTfaSendOtpToEmailUseCase.onErrorSendEmail",
            ),
        )
    }
}
