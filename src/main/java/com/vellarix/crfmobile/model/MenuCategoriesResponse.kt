/*
 * Wraps the category list Gson reads from the JSON key menu.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MenuCategoriesResponse {
    /**
     * Stays null when the key is absent.
     */
    @SerializedName("menu")
    var menu: List<EcommerceCategory>? = null
}
