/*
 * Bundles five injected collaborators into one MatrixGigyaTfa value for callers that need them
 * together. The factory receives them once, and create passes those same instances, in the same
 * order, into a new holder on each call.
 */
package session5

import session.GigyaRepository
import session5.GigyaTfaGetEmailsForResolveUseCase as TfaEmailsForResolveUseCase
import session5.SessionTokenExchanger as AuthenticateOauthUseCase

class MatrixGigyaTfaFactory(private val gigyaSdkLoginChannelUseCase: TfaEmailsForResolveUseCase,
                            private val gigyaTfaSendOtpToEmailUseCase: SendOtpToEmailUseCase,
                            private val gigyaTfaCodeVerifyUseCase: VerifyCodeHandler,
                            private val authenticateOauthUseCase: AuthenticateOauthUseCase,
                            private val gigyaRepository: GigyaRepository) {
    fun create(): MatrixGigyaTfa {
        return MatrixGigyaTfa(
            gigyaSdkLoginChannelUseCase,
            gigyaTfaSendOtpToEmailUseCase,
            gigyaTfaCodeVerifyUseCase,
            authenticateOauthUseCase,
            gigyaRepository
        )
    }

    /**
     * Because this is a data class, holders from two create calls compare equal, since they wrap
     * the same injected instances.
     */
    data class MatrixGigyaTfa(
        val gigyaSdkLoginChannel: TfaEmailsForResolveUseCase,
        val sendOtpToEmail: SendOtpToEmailUseCase,
        val codeVerify: VerifyCodeHandler,
        val authenticateOauth: AuthenticateOauthUseCase,
        val gigyaRepository: GigyaRepository
    )
}
