/*
 * Gson-mapped programmingReceiptsAllowed flag paired with a Purchase, both nullable.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class ProgrammingInfo(
    @SerializedName("programmingReceiptsAllowed") val programmingReceiptsAllowed: Boolean? = null,
    @SerializedName("purchase") val purchase: Purchase? = null
)
