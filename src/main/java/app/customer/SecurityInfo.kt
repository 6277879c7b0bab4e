/*
 * Gson-mapped fingerprint flag and PIN status string, neither readable from outside the class.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class SecurityInfo {
    @SerializedName("fingerPrintConfig")
    private var fingerPrintConfig: Boolean? = null

    @SerializedName("pinStatus")
    private var pinStatus: String? = null
}
