/*
 * Describes one points card; every property has a default, so Kotlin generates a no-arg
 * constructor and Gson keeps empty defaults for missing keys.
 */
package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PointsCard(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("image")
    val imageList: String = "",
    @SerializedName("imageLarge")
    val imageDetail: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("userPoints")
    val points: String = "",
    @SerializedName("pointsChartPDF")
    val infoUrl: String = "",
    @SerializedName("pointsChartProducts")
    val rewards: List<Reward> = listOf()
) : Serializable
