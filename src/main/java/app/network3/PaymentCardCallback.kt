/*
 * Interprets the outcome of a card payment request for a PaymentResultListener. On a detailed
 * failure, HTTP 400 and 403 map to ErrorCode2.ERRORNOTFOUND and 500 goes to showFailure. A
 * successful response is checked in order: 3DS HTML first, then the success flag. If neither
 * applies, the gateway's errorCode string is mapped to an ErrorCode2 category by
 * handlePaymentErrorCode.
 */
package app.network3

import app.enums.ErrorCode2
import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.creditcardpayment.PaymentResponse

open class PaymentCardCallback(private var callback: PaymentResultListener) : ApiCallback<PaymentResponse>(
    PaymentResponse::class.java) {

    interface PaymentResultListener : FeedbackView {
        fun paymentCreditCardSuccess(response: PaymentResponse, needHtml: Boolean = false)
        fun onPaymentError(errorPaymentCode: ErrorCode2)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error()" + Gson().toJson(errorInformation))
        // Statuses other than 400, 403 and 500, or a null lastResponse, produce no listener call.
        when(lastResponse?.code()){
            400->callback.onPaymentError(ErrorCode2.ERRORNOTFOUND)
            403->callback.onPaymentError(ErrorCode2.ERRORNOTFOUND)
            500->callback.showFailure(failureType)
        }
    }

    override fun handleSuccess(responseData: PaymentResponse?) {
        responseData?.let {
            // The HTML check comes before the success check. A response carrying the3DsHTML is
            // therefore reported as a success with needHtml true, whatever its success flag holds.
            // isNullOrEmpty treats both null and "" as having no HTML.
            if (!responseData.the3DsHTML.isNullOrEmpty())
               callback.paymentCreditCardSuccess(responseData,true)
            else{
                if (responseData.success)
                    callback.paymentCreditCardSuccess(responseData)
                else {
                    // A missing errorCode becomes "", which matches no branch in
                    // handlePaymentErrorCode and so ends as ERRORNOTFOUND.
                    handlePaymentErrorCode(responseData.errorCode ?: "")
                }
            }
        }
    }

    /**
     * Maps the gateway's error code string to one ErrorCode2 category by exact string match, and
     * many codes share a category. For example, "30551001" gives DATAERROR and "50001005" gives
     * OUTOFDATE. Any unlisted code, including an empty one, reaches ERRORNOTFOUND. Each call ends
     * in exactly one onPaymentError call.
     */
    private fun handlePaymentErrorCode(errorCode: String) {
        logMessage("CheckErrorCode $errorCode")
        when(errorCode){
            "70000019"  -> callback.onPaymentError(ErrorCode2.TYPENUMBERERROR)

            "70000008" -> callback.onPaymentError(ErrorCode2.REJECTEDPAYMENTGATEWAY)

            // Action Not Processed - Deny Operation Change Or Retry
            "70000009", "70000021" -> callback.onPaymentError(ErrorCode2.NOTPROCESSCHANGEORRETRY)

            "30141001","30751001","30551001"  -> callback.onPaymentError(ErrorCode2.DATAERROR)
            "30331001","50001005","30541001" -> callback.onPaymentError(ErrorCode2.OUTOFDATE)
            "30961001","30021001","40001011","40001137","40001134","30121001","32001004","40001998","30911001","30701001","40001135","30971001","30301001"  -> callback.onPaymentError(ErrorCode2.TECHNICALERROR)
            "30031001"  -> callback.onPaymentError(ErrorCode2.REJECTEDPAYMENTGATEWAY)
            // Operacion Rechazada Por gateway de pago
            "50001118" -> callback.onPaymentError(ErrorCode2.REJECTEDPAYMENTGATEWAY)

            "50001069"   -> callback.onPaymentError(ErrorCode2.TYPENUMBERERROR)

            // Operacion rechazra
            "70000020" -> callback.onPaymentError(ErrorCode2.REJECTEDPAYMENTGATEWAY)

            "50001136"   -> callback.onPaymentError(ErrorCode2.COMMUNICATIONERROR)

            "20001009","20001010","20001008","20001007","20001104","20001105","20001998","20002001","20002005","10001016","10001018"  -> callback.onPaymentError(ErrorCode2.COMMUNICATIONTECHNICALERROR)

            "30001093"  -> callback.onPaymentError(ErrorCode2.TECHNICALERROR)

            // Denied by entity
            "30001096","30071001","30611001","30861001" -> callback.onPaymentError(ErrorCode2.DENIEDBYENTITY)

            // Action Not Processed - Deny operation
            "30001120","30001130","30001140","30001141","30001142","30001143","30001161","50001123","30001012","31041001"-> callback.onPaymentError(ErrorCode2.NOTPROCESSORDER)

            // Action Not Processed - Deny Operation Change Or Retry
            "30001015" -> callback.onPaymentError(ErrorCode2.NOTPROCESSCHANGEORRETRY)

            else -> callback.onPaymentError(ErrorCode2.ERRORNOTFOUND)
        }
    }
}
