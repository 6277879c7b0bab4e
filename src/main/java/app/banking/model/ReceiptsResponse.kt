/*
 * Gson-mapped envelope holding a ReceiptsList under receiptsResponseList.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class ReceiptsResponse(
    @SerializedName("receiptsResponseList") val receiptsResponseList: ReceiptsList? = null
)
