/*
 * Gson model holding two mutable image strings keyed by identical JSON names.
 */
package app.home.images

import com.google.gson.annotations.SerializedName

data class RecycleYaImages(
    @SerializedName(value = "home_image")
    var home_image: String,

    @SerializedName(value = "button_icon")
    var button_icon: String
)
