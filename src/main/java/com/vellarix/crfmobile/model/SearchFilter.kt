/*
 * Gson-mapped filter option that pairs a string code with an integer text id and a checked state.
 * The ShopPinType constructor takes the code from the enum's toString and the text id from its
 * description, and it always starts checked.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import app.barcode.ShopPinType

class SearchFilter {

    @SerializedName("code")
    var code: String = ""

    @SerializedName("textId")
    var textId: Int = 0

    @SerializedName("checked")
    var checked = false

    constructor()

    constructor(code: String, textId: Int, checked: Boolean) {
        this.code = code
        this.textId = textId
        this.checked = checked
    }

    constructor(shopType: ShopPinType) {
        code = shopType.toString()
        textId = shopType.description
        checked = true
    }
}
