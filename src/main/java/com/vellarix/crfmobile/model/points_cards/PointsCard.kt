package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Serializable so it can be passed whole; every field defaults to empty, and points is kept as
 * text, not a number.
 */
data class PointsCard(
    @c("id")
    val id: String = "",
    @c("image")
    val imageList: String = "",
    @c("imageLarge")
    val imageDetail: String = "",
    @c("name")
    val name: String = "",
    @c("description")
    val description: String = "",
    @c("userPoints")
    val points: String = "",
    @c("pointsChartPDF")
    val infoUrl: String = "",
    @c("pointsChartProducts")
    val rewards: List<Reward> = listOf()
) : Serializable
