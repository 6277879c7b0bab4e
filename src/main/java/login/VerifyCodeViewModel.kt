/*
 * Keeps a Gigya verify-code resolver in a ViewModel so it lasts through configuration changes.
 * getResolver returns null until setResolver is called.
 */
package login

import androidx.lifecycle.ViewModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver

class VerifyCodeViewModel : ViewModel() {

    private var resolver: IVerifyCodeResolver? = null

    fun getResolver(): IVerifyCodeResolver? = resolver

    /**
     * Each call replaces any resolver stored earlier.
     */
    fun setResolver(resolver: IVerifyCodeResolver) {
        this.resolver = resolver
    }
}
