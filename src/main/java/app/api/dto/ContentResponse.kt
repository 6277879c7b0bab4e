/*
 * Models the JSON of a content response as Gson-bound data classes: a top-level item whose body
 * may carry challenges, cards, nested content entries and configuration values. Each
 * @SerializedName ties a property to its exact JSON key, so the Kotlin names can change freely
 * while the keys must stay as they are. Every property except dailyStepGoal is nullable and
 * defaults to null, so readers must handle absent values. The custom toString overrides nest
 * inside one another to give readable output when a whole response is printed.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * This top-level class keeps the generated data-class toString, which embeds ContentBody's custom
 * text.
 */
data class ContentResponse (

    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("img") val img: String? = null,
    @SerializedName("idCategory") val idCategory: String? = null,
    @SerializedName("typeContent") val typeContent: String? = null,
    @SerializedName("body") val body: ContentBody? = null,
) {
    /**
     * A response may fill any subset of these four payloads. The list defaults are null rather
     * than empty, so callers check for null before iterating.
     */
    data class ContentBody (

        @SerializedName("challenges") val challenges : List<Challenge2>? = null,
        @SerializedName("cards") val cards : List<Card2>? = null,
        @SerializedName("contents") val contents : List<ContentModel>? = null,
        @SerializedName("configVariables") val configVariables: ConfigVariables? = null
    ) {
        /**
         * The label "Body" is also used by CardBody and VideoBody, so printed output tells them
         * apart only by their fields.
         */
        override fun toString(): String {
            return "Body(challenges=$challenges, cards=$cards, contents=$contents, configVariables=$configVariables)"
        }

        /**
         * dailyStepGoal is typed as a String, not a number, so any arithmetic on it needs a parse
         * first.
         */
        data class ConfigVariables (
            @SerializedName("dailyStepGoal") val dailyStepGoal: String
        )

        data class Challenge2 (

            @SerializedName("id") val id : String? = null,
            @SerializedName("img") val img : String? = null,
            @SerializedName("title") val title : String? = null,
            @SerializedName("order") val order : Int? = null,
            @SerializedName("counterTime") val counterTime : Int? = null,
            @SerializedName("validTo") val validTo : Long? = null,
            @SerializedName("exchangeTo") val exchangeTo : Long? = null,
            @SerializedName("termsAndConditionsUrl") val termsAndConditionsUrl : String? = null,
            @SerializedName("currentPointsWeek") val currentPointsWeek : Int? = null,
            @SerializedName("maxMoneyUser") val maxMoneyUser: Int? = null,
            @SerializedName("points4Money") val points4Money: Int? = null,
            @SerializedName("moneyUnit") val moneyUnit: Double? = null,
            @SerializedName("maxMoney") val maxMoney: Int? = null,
            @SerializedName("refContentInfo") val refContentInfo: String? = null,
            @SerializedName("imgInitPath") val imgInitPath : String? = null,
            @SerializedName("imgFinishPath") val imgFinishPath : String? = null,
            @SerializedName("imgSwap") val imgSwap : String? = null,
        ) {
            /**
             * Several labels differ from the property names. termsAndConditionsUrl prints as
             * termsUrl, points4Money as equivalenceSteps, moneyUnit as equivalenceMoney, and the
             * img*Path fields as image*Path. Search logs by these labels.
             */
            override fun toString(): String {
                return "Challenge(id=$id, img=$img, title=$title, order=$order, counterTime=$counterTime" +
                       ", validTo=$validTo, exchangeTo=$exchangeTo, termsUrl=$termsAndConditionsUrl, currentPointsWeek=$currentPointsWeek" +
                       ", maxMoneyUser=$maxMoneyUser, equivalenceSteps=$points4Money, equivalenceMoney=$moneyUnit, maxMoney=$maxMoney" +
                       ", refContentInfo=$refContentInfo, imageInitPath=$imgInitPath, imageFinishPath=$imgFinishPath" +
                       ", imageSwap=$imgSwap)"
            }
        }

        /**
         * order is only carried here; nothing in these classes sorts cards by it.
         */
        data class Card2 (

            @SerializedName("id") val id : Int? = null,
            @SerializedName("title") val title : String? = null,
            @SerializedName("order") val order : Int? = null,
            @SerializedName("typeContent") val typeContent : String? = null,
            @SerializedName("body") val body : CardBody? = null
        ) {
            /**
             * body expands through CardBody's own toString, so one call also prints the nested
             * object.
             */
            override fun toString(): String {
                return "Card(id=$id, title=$title, order=$order, typeContent=$typeContent, body=$body)"
            }

            data class CardBody(
                @SerializedName("head") val head : Boolean? = null,
                @SerializedName("target") val target : String? = null,
                @SerializedName("img") val img : String? = null,
            ) {
                override fun toString(): String {
                    return "Body(head=$head, target=$target, img=$img)"
                }
            }
        }

        /**
         * body is always deserialized as VideoBody, whatever typeContent says, because Gson picks
         * the type from this declaration and not from the JSON.
         */
        data class ContentModel (

            @SerializedName("id") val id : Int? = null,
            @SerializedName("idCategory") val idCategory : String? = null,
            @SerializedName("title") val title : String? = null,
            @SerializedName("img") val img : String? = null,
            @SerializedName("order") val order : Int? = null,
            @SerializedName("filters") val filters : ContentFilters? = null,
            @SerializedName("typeContent") val typeContent : String? = null,
            @SerializedName("body") val body : VideoBody? = null
        ) {
            /**
             * The JSON keys are Spanish, one of them accented, and must match exactly. The Kotlin
             * properties use English names.
             */
            data class ContentFilters (

                @SerializedName("Duración") val duration : List<String>? = null,
                @SerializedName("Intensidad") val intensity : List<String>? = null,
                @SerializedName("Zona") val zone : List<String>? = null
            ) {
                override fun toString(): String {
                    // The printed label Duracion drops the accent that the JSON key has.
                    return "Filters(Duracion=$duration, Intensidad=$intensity, Zona=$zone)"
                }
            }
            /**
             * duration here is a single String, unlike the list of duration filter options above.
             */
            data class VideoBody (
                @SerializedName("duration") val duration : String? = null,
                @SerializedName("url") val url : String? = null
            ) {
                override fun toString(): String {
                    return "Body(duration=$duration, url=$url)"
                }
            }
        }
    }
}
