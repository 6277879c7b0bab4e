/*
 * Passes a password change's outcome from the sign-in SDK's callback to a ChangePassView: success
 * calls onPasswordChanged and any error calls onPasswordChangeError.
 */
package app.auth

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.base.net.error.FailureType

/** Tells the password screen how the sign-in service took a password change. */
class ChangePassCallback(private val view: ChangePassView) : GigyaCallback<GigyaApiResponse>() {

    interface ChangePassView {
        fun onPasswordChanged()
        fun onPasswordChangeError(error: FailureType?)
    }

    override fun onSuccess(obj: GigyaApiResponse) = view.onPasswordChanged()

    /**
     * Every error, including a null one, becomes AUTHENTICATION_ERROR; the service's error code is
     * never read.
     */
    override fun onError(error: GigyaError?) = view.onPasswordChangeError(FailureType.AUTHENTICATION_ERROR)
}
