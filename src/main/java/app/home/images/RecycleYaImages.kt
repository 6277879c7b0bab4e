package app.home.images

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields are var, so the image values can be replaced after construction.
 */
data class RecycleYaImages(
    @c(value = "home_image")
    var home_image: String,

    @c(value = "button_icon")
    var button_icon: String
)
