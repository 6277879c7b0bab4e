/*
 * Gson-mapped id holder; no default, so a missing id leaves identifier null.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class IdentifierResponse(
    @SerializedName("id") val identifier: String
)
