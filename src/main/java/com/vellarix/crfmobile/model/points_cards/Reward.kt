/*
 * Holds one reward coupon as read from JSON, with each property tied to a JSON key by its
 * annotation. Every parameter has a default, so an absent key leaves an empty string or false.
 */
package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reward(@SerializedName("idCoupon") val id: String = "",
                  @SerializedName("image")val imageList: String = "",
                  @SerializedName("imageLarge") val imageDetail: String = "",
                  @SerializedName("title") val name: String = "",
                  @SerializedName("description") val description: String = "",
                  @SerializedName("unitsActive")val unitsActive: Boolean = false,
                  @SerializedName("pointsActive")val pointsActive:Boolean = false,
                  @SerializedName("points") val points: String = "",
                  @SerializedName("comments") val price: String = "",
                  @SerializedName("others") val others: String = "",
):Serializable
