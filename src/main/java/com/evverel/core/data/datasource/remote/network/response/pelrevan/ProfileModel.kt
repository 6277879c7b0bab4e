/*
 * Gson response model for a user profile. The top-level class holds identity fields, challenge and
 * content lists, a counters block and a rankings block. Each nested class maps one JSON object by
 * its SerializedName keys. Every class is Serializable, so the whole parsed graph can be
 * Java-serialized only while each nested type stays Serializable.
 */
package com.evverel.core.data.datasource.remote.network.response.pelrevan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Almost every field is nullable because Gson leaves any absent key at null. Ranking and
 * totalRanking appear both here and on each Challenge.
 */
data class ProfileModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("cardNumber") val cardNumber: Long?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("registerDate") val registerDate: Long?,
    @SerializedName("lastUpdateDate") val lastUpdateDate: Int?,
    @SerializedName("lastDateSteps") val lastDateSteps: Long?,
    @SerializedName("challenges") val challenges: List<Challenge>?,
    @SerializedName("counters") val counters: Counters?,
    @SerializedName("contents") val contents: List<Content>?,
    @SerializedName("ranking") val ranking: Int?,
    @SerializedName("totalRanking") val totalRanking: Int?,
    @SerializedName("rankings") val rankings: Rankings?
) : Serializable {
    /**
     * Error types for swap failures, visible only inside this module.
     */
    internal companion object {
        /**
         * Maps an error body holding a message. Gson can still leave message null when the key is
         * missing, despite the non-null type.
         */
        data class ErrorSwap(
            @SerializedName("message") val message: String
        )

        /**
         * Exception carrying the error code of a failed swap.
         * */
        class ErrorSwapException(val errorCode: String) : Exception(errorCode)
    }

    /**
     * Because checked is a constructor property, it is part of equals and hashCode. Flipping it on
     * an instance held in a HashSet or map key breaks lookups. A missing checked key parses as
     * false.
     */
    data class Challenge(
        @SerializedName("idChallenge") val idChallenge: String?,
        @SerializedName("remainTimeChallenge") val remainTimeChallenge: Int?,
        @SerializedName("dateSwapPoints") val dateSwapPoints: Int?,
        @SerializedName("totalSteps") val totalSteps: Int?,
        @SerializedName("totalKm") val totalKm: Double?,
        @SerializedName("totalPointsSwapped") val totalPointsSwapped: Int?,
        @SerializedName("pointsToSwap") val pointsToSwap: Int?,
        @SerializedName("moneyToSwap") val moneyToSwap: Double?,
        @SerializedName("stepsToday") val stepsToday: Int?,
        @SerializedName("currentMoney") val currentMoney: Double?,
        @SerializedName("ranking") val ranking: Int?,
        @SerializedName("totalRanking") val totalRanking: Int?,
        @SerializedName("checked")
        var checked: Boolean
    ) : Serializable

    /**
     * One entry per content id, with its count and lastViewed.
     */
    data class Content(
        @SerializedName("idContent") val idContent: Int?,
        @SerializedName("count") val count: Int?,
        @SerializedName("lastViewed") val lastViewed: Int?
    ) : Serializable

    /**
     * Steps, calories and km each come as total, average, current week and last week. Km values
     * are Double, the others Int.
     */
    data class Counters(
        @SerializedName("totalSteps") val totalSteps: Int?,
        @SerializedName("averageTotalSteps") val averageTotalSteps: Int?,
        @SerializedName("currentWeekSteps") val currentWeekSteps: Int?,
        @SerializedName("lastWeekSteps") val lastWeekSteps: Int?,
        @SerializedName("totalCalories") val totalCalories: Int?,
        @SerializedName("averageTotalCalories") val averageTotalCalories: Int?,
        @SerializedName("currentWeekCalories") val currentWeekCalories: Int?,
        @SerializedName("lastWeekCalories") val lastWeekCalories: Int?,
        @SerializedName("totalKm") val totalKm: Double?,
        @SerializedName("averageTotalKm") val averageTotalKm: Double?,
        @SerializedName("currentWeekKm") val currentWeekKm: Double?,
        @SerializedName("lastWeekKm") val lastWeekKm: Double?
    ) : Serializable

    /**
     * Gson fills List<Any> with generic values, such as maps for JSON objects, so readers must
     * cast each entry.
     */
    data class Rankings(
        @SerializedName("leaders") val leaders: List<Any>?, // TODO: Change Any to Correct Type
        @SerializedName("adjacent") val adjacent: List<Any>? // TODO: Change Any to Correct Type
    ) : Serializable
}
