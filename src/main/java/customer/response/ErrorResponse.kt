/*
 * Holds the error fields shared by API responses. The class is open so typed replies, such as the
 * token one, inherit these fields.
 */
package customer.response

import com.google.gson.annotations.SerializedName

open class ErrorResponse {
    @SerializedName("errorCode")
    val errorCode:Int =0

    @SerializedName("errorDetails")
    val errorDetails:String? =null

    @SerializedName("errorMessage")
    val errorMessage:String?=null

    /**
     * This is the only var field here, so code can overwrite the status after parsing.
     */
    @SerializedName("statusCode")
    var statusCode:Int =0

    @SerializedName("statusReason")
    private val statusReason:String? =null
}
