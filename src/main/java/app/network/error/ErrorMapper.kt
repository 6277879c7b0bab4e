/*
 * Turns an HTTP error code and its JSON body into a FailureType and reports it through the
 * BaseProcessor callback. handleError parses the body first. For codes 404, 409 and 418 the type
 * comes from moreInfo; for other codes it goes through parseFailureType. A body that parses to
 * null is passed on as raw text. Failed enum lookups fall back to a custom-message failure or a
 * generic one.
 */
package app.network.error

import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.error.ErrorCode
import com.vellarix.crfmobile.model.error.ResponseError
import app.net.processor.BaseProcessor

class ErrorMapper(private val callback: BaseProcessor) {

    fun handleError(errorCode: Int, errorInformation: String) {
        val errorInfo = Gson().fromJson(errorInformation, ResponseError::class.java)
        if (errorInfo != null) {
            if (errorCode in listOf(404, 409, 418))
                resolveErrorInfo(errorInfo, errorCode, errorInformation)
            else {
                var failure = parseFailureType(errorInformation)
                // For any code other than the three above, UNLISTED_ERROR is reported as
                // NOT_FOUND.
                if (failure == FailureType.UNLISTED_ERROR)
                    failure = FailureType.NOT_FOUND
                callback.onDetailedError(failure, errorInfo.moreInfo, errorInformation)
            }
        } else {
            callback.onErrorResponse(errorInformation)
        }
    }

    private fun resolveErrorInfo(errorInfo: ResponseError, errorCode: Int, errorInformation: String) {
        // moreInfo with hyphens removed, so "A-B" is read as "AB", must name a FailureType;
        // otherwise valueOf throws and the catch picks the failure from message.
        try {
            errorInfo.message?.let {
                callback.onDetailedError(
                    FailureType.valueOf(errorInfo.moreInfo.replace("-", "")),
                    it, errorInformation
                )
            } ?: callback.onFailure4(FailureType.valueOf(errorInfo.moreInfo.replace("-", "")))

        } catch (ex: Exception) {
            // An empty message gives onError with the status code, and a non-empty message becomes
            // CUSTOM_MESSAGE. A null message gives onFailure4 with OTHER_ERROR.
            if (errorInfo.message != null) {
                if (errorInfo.message?.isEmpty() == true)
                    callback.onError(errorCode, FailureType.OTHER_ERROR)
                else
                    callback.onDetailedError(
                        FailureType.CUSTOM_MESSAGE,
                        errorInfo.message, errorInformation.toString()
                    )
            } else
                callback.onFailure4(FailureType.OTHER_ERROR)
        }
    }


    fun parseFailureType(errorJson: String?): FailureType {
        val gson = Gson()
        var name: ErrorCode? = ErrorCode()
        name = gson.fromJson(errorJson, ErrorCode::class.java)
        name?.let { errorCode ->
            return try {
                if (errorCode.errorCode != null) {
                    // An errorCode of "0" is matched before the enum lookup is tried.
                    if (errorCode.errorCode.equals("0"))
                        FailureType.DRIVE_POSTAL_CODE_NOT_AVAILABLE
                    else
                        FailureType.valueOf(errorCode.errorCode)
                } else
                    FailureType.valueOf(errorCode.moreInformation)
            } catch (e: Exception) {
                // A failed lookup still becomes CUSTOM_MESSAGE when moreInformation is present.
                if (errorCode.moreInformation != null)
                    FailureType.CUSTOM_MESSAGE
                else
                    FailureType.OTHER_ERROR
            }
        }
        return FailureType.OTHER_ERROR
    }
}
