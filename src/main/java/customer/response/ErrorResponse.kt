package customer.response

/**
 * Open base so token and other responses share the error fields; missing numeric fields read as 0.
 */
open class ErrorResponse {
    @f8.c("errorCode")
    val errorCode:Int =0

    @f8.c("errorDetails")
    val errorDetails:String? =null

    @f8.c("errorMessage")
    val errorMessage:String?=null

    @f8.c("statusCode")
    var statusCode:Int =0

    @f8.c("statusReason")
    private val statusReason:String? =null
}
