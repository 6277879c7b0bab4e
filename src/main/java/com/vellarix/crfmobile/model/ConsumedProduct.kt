/*
 * Holds one consumed product's name, amount in cents, progress and consumed percentages and image
 * URL, filled either by Gson or by the secondary constructors.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class ConsumedProduct() {

    @SerializedName("amountInCents")
    var amountInCents: Int = 0

    @SerializedName("progressBarPercent")
    var progressBarPercent: Int = 0

    @SerializedName("consumedPercent")
    var consumedPercent: Int = 0

    @SerializedName("productName")
    var productName: String = ""

    var imageURL: String = ""

    constructor(productName:String, amountInCents:Int) : this() {
        this.productName = productName
        this.amountInCents = amountInCents
    }
    /**
     * Chains to the two-argument constructor, so the name and amount are set before imageURL.
     */
    constructor(productName:String, amountInCents:Int, imageURL:String):this(productName, amountInCents){
        this.imageURL = imageURL
    }

}
