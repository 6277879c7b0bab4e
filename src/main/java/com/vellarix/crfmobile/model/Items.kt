/*
 * Builds an item from five constructor arguments and copies each one into a mutable property that
 * Gson writes under its own JSON key.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Items(val amount:Int,
            val mCode:String,
            val mOrder:String,
            val mUrlIcon:String,
            val mCodeDescription:String) {
    /**
     * Copies amount unchanged, so an amount of 150 is written as amountInCents 150.
     */
    @SerializedName("amountInCents") var amountInCents = amount
    @SerializedName("code") var code = mCode
    @SerializedName("order") var order = mOrder
    @SerializedName("urlIcon") var urlIcon = mUrlIcon
    @SerializedName("codeDescription") var codeDescription = mCodeDescription
}
