package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Every field defaults to an empty string or false, so a missing key never leaves a null. The keys
 * "comments" and "title" feed price and name.
 */
data class Reward(@c("idCoupon") val id: String = "",
                  @c("image")val imageList: String = "",
                  @c("imageLarge") val imageDetail: String = "",
                  @c("title") val name: String = "",
                  @c("description") val description: String = "",
                  @c("unitsActive")val unitsActive: Boolean = false,
                  @c("pointsActive")val pointsActive:Boolean = false,
                  @c("points") val points: String = "",
                  @c("comments") val price: String = "",
                  @c("others") val others: String = "",
):Serializable
