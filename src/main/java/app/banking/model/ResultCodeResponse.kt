/*
 * Gson-mapped result code string read from the codResultado key.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class ResultCodeResponse(
    @SerializedName("codResultado") val codResultado: String? = null
)
