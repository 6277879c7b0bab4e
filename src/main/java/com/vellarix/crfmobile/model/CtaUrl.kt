package com.vellarix.crfmobile.model

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Entity Data class to manage a Url and the icon that is showed for that url
 *
 * @property url url of the icon
 * @property drawable Drawable converted to draw in View and companions
 */
class CtaUrl : Serializable {

    @SerializedName("url")
    var url: String = ""

    /**
     * Not mapped from the payload; it stays null until the icon is loaded and set here.
     */
    @Transient
    var drawable: Drawable? = null

    /**
     * Method that check if the Drawable associated to this data was loaded
     *
     * @return true or false
     */
    fun isDrawable(): Boolean = drawable != null
}
