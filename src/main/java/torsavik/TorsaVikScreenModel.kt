/*
 * Describes one banner screen mapped by Gson; the companion extensions classify the banner by
 * whether its button text and end time are set, and copy its mk fields into a TorsaVikCallback.
 */
package torsavik

import com.google.gson.annotations.SerializedName

data class TorsaVikScreenModel(
    @SerializedName("mk_type") var mkType: String? = null,

    @SerializedName("mk_value") var mkValue: String? = null,
    @SerializedName("imageBanner") var imageBanner: String? = null,
    @SerializedName("textButtonBanner") var textButtonBanner: String? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("colorBoxes") var colorBoxes: String? = null,
    @SerializedName("colorTextBoxes") var colorTextBoxes: String? = null,
    @SerializedName("timer") var timer: Int? = null,
) {
    enum class BannerKind {
        ONLY_IMAGE, // mostrar solo la imagen
        CTA, // call to action
        COUNTDOWN // contador regresivo
    }

    companion object {
        fun TorsaVikScreenModel.toBannerKind(): BannerKind {
            return when {
                // Null and empty strings count the same, so a banner with both fields blank shows
                // only its image.
                textButtonBanner.isNullOrEmpty() && endTime.isNullOrEmpty() -> BannerKind.ONLY_IMAGE
                // Button text without an end time gives CTA, and any non-empty endTime gives
                // COUNTDOWN, even when the button text is empty.
                !textButtonBanner.isNullOrEmpty() && endTime.isNullOrEmpty() -> BannerKind.CTA
                else -> BannerKind.COUNTDOWN
            }
        }

        fun TorsaVikScreenModel.toTorsaVikCallback(): TorsaVikCallback {
            return TorsaVikCallback(mkType, mkValue)
        }
    }
}
