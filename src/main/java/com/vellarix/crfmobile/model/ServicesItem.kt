package com.vellarix.crfmobile.model

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName as c

class ServicesItem {

    @c("title")
    var title: String = ""

    /**
     * Stays null unless the two-argument constructor sets it.
     */
    @c("image")
    var image: Drawable? = null

    constructor()

    constructor(title: String, image: Drawable) {
        this.title = title
        this.image = image
    }
}
