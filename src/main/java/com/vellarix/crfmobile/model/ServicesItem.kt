/*
 * Pairs a title with an image Drawable. The no-argument constructor leaves an empty title and a
 * null image.
 */
package com.vellarix.crfmobile.model

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

class ServicesItem {

    @SerializedName("title")
    var title: String = ""

    @SerializedName("image")
    var image: Drawable? = null

    constructor()

    constructor(title: String, image: Drawable) {
        this.title = title
        this.image = image
    }
}
