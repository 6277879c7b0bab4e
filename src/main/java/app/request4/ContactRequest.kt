package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Datos de contacto.
 */
class ContactRequest(
    @SerializedName("documento") private val document: String,
    @SerializedName("email") private val email: String?,
    @SerializedName("movil") private val phone: String?
)
