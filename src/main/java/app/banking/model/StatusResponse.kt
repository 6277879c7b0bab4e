/*
 * Gson-mapped status string; without defaults, a missing key leaves status null.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class StatusResponse(@SerializedName("status") val status: String)
