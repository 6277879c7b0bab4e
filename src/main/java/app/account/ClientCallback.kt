/*
 * Turns client lookup results into ClientListener calls. HTTP errors are reduced to authentication
 * or other failures, detailed failures on a 503 are checked for the device-not-activated code, and
 * a null client on success becomes OTHER_ERROR.
 */
package app.account

import app.net.processor.ApiCallback
import app.otp.OtpDeviceNotActivatedError
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import retrofit2.Response

open class ClientCallback(private val listener: ClientListener) : ApiCallback<Client>(Client::class.java) {

    interface ClientListener {
        fun onFailure(failureType: FailureType?)
        fun onClient(client: Client?)
    }

    /**
     * Only 401 is kept distinct; for example, 404 and 500 both report OTHER_ERROR, and the
     * incoming failureType is ignored.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        if (statusCode == 401) {
            handleFailure(FailureType.AUTHENTICATION_ERROR)
        } else {
            handleFailure(FailureType.OTHER_ERROR)
        }
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        val lastResponse: Response<String>? = lastResponse
        // On a 503 the result is always DEVICE_NOT_ACTIVATED or LOGIN_INCORRECT; any other status,
        // or no stored response, passes the given failureType through.
        if (lastResponse?.code() == 503) {
            // A 503 carrying the code "T-888" means the device has not been activated yet
            val (code) = gson.fromJson(errorInformation, OtpDeviceNotActivatedError::class.java)!!
            // The code is checked in both the parsed error body and the message.
            if (code == "T-888" || message == "T-888") {
                listener.onFailure(FailureType.DEVICE_NOT_ACTIVATED)
            } else {
                listener.onFailure(FailureType.LOGIN_INCORRECT)
            }
        } else {
            listener.onFailure(failureType)
        }
    }

    override fun handleSuccess(clientResponse: Client?) {
        if (clientResponse != null) {
            listener.onClient(clientResponse)
        } else {
            listener.onFailure(FailureType.OTHER_ERROR)
        }
    }

}
