/*
 * Holds mutable verification state: a code resolver, an account and a channel of
 * GigyaRepository.TfaState values. clear() sets all three to null, so a later flow starts with no
 * leftover state.
 */
package session5

import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import session.GigyaRepository

class TfaState {

    var verifyCodeResolver: IVerifyCodeResolver? = null
    private var account: GigyaAccount? = null
    var codeFlow: kotlinx.coroutines.channels.Channel<GigyaRepository.TfaState>? = null

    fun clear() {
        verifyCodeResolver = null
        account = null
        codeFlow = null
    }

}
