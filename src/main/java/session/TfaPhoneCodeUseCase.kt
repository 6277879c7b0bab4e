/*
 * Continues phone-code two-factor verification with the repository's resolver factory and does
 * nothing when no factory is set.
 */
package session

import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver

class TfaPhoneCodeUseCase(
    private val gigyaRepository: GigyaRepository
) {
    fun resolvePhoneCode(resolver: (IVerifyCodeResolver) -> Unit) {
        gigyaRepository.resolverFactory?.let { gigyaRepository.continueTfa(it, resolver) }
    }
}
