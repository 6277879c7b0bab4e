package app.pet.model

import com.google.gson.annotations.SerializedName

/**
 * Response holding the URLs used by the Pet Pass service.
 *
 * @property urlQrPetass QR URL.
 * @property urlSosPetass SOS URL.
 * @property urlVeterinarioPetass Veterinary URL.
 * @property urlAmpliarServicioPetpass URL to extend the Pet Pass service.
 */
data class PetsPassUrlsResponse(

    @SerializedName("URL_QR_PETASS")
    val urlQrPetass: String,

    @SerializedName("URL_SOS_PETASS")
    val urlSosPetass: String,

    @SerializedName("URL_VETERINARIO_PETASS")
    val urlVeterinarioPetass: String,

    @SerializedName("URL_AMPLIAR_SERVICIO_PETPASS")
    val urlAmpliarServicioPetpass: String,

)
