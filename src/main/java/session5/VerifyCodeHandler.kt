/*
 * Submits a verification code through the repository and maps the outcome onto a Boolean callback:
 * success reports true and pending reports false.
 */
package session5

import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import session.GigyaRepository

class VerifyCodeHandler(private val gigyaRepository: GigyaRepository) {

    fun verifyCode(code: String, verifyCodeResolver: IVerifyCodeResolver, passed: (Boolean) -> Unit, onError: (GigyaError) -> Unit) {
        // onError is handed to the repository unchanged, so this class never wraps or inspects the
        // GigyaError.
        gigyaRepository.resolveVerificationCode(
            verifyCodeResolver, code,
            onSuccess = { notifyPassed(passed) },
            onPending = { notifyFailed(passed) },
            onError)
    }

    private fun notifyPassed(passed: (Boolean) -> Unit) {
        passed(true)
    }

    private fun notifyFailed(passed: (Boolean) -> Unit) {
        passed(false)
    }

}
