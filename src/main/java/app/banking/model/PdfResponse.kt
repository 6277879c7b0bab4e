/*
 * Gson-mapped holder of the pdf string, null when the key is absent.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class PdfResponse(
    @SerializedName("pdf") val pdf: String? = null
)
