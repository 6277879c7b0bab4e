package app.api.dto

/**
 * Every field defaults to null, so a key missing from the payload leaves its property null instead
 * of failing; callers must null-check each one.
 */
data class ContentResponse (

    @f8.c("id") val id: Int? = null,
    @f8.c("title") val title: String? = null,
    @f8.c("img") val img: String? = null,
    @f8.c("idCategory") val idCategory: String? = null,
    @f8.c("typeContent") val typeContent: String? = null,
    @f8.c("body") val body: ContentBody? = null,
) {
    /**
     * Each list is null when its key is absent, which is not the same as an empty list sent by the
     * server.
     */
    data class ContentBody (

        @f8.c("challenges") val challenges : List<Challenge2>? = null,
        @f8.c("cards") val cards : List<Card2>? = null,
        @f8.c("contents") val contents : List<ContentModel>? = null,
        @f8.c("configVariables") val configVariables: ConfigVariables? = null
    ) {
        /**
         * The label printed is "Body", not the class name, so log lines read the same as the other
         * nested body types.
         */
        override fun toString(): String {
            return "Body(challenges=$challenges, cards=$cards, contents=$contents, configVariables=$configVariables)"
        }

        /**
         * Unlike the rest, dailyStepGoal has no default and is non-null in Kotlin, yet it is
         * parsed as a String, so callers convert it to a number themselves.
         */
        data class ConfigVariables (
            @f8.c("dailyStepGoal") val dailyStepGoal: String
        )

        data class Challenge2 (

            @f8.c("id") val id : String? = null,
            @f8.c("img") val img : String? = null,
            @f8.c("title") val title : String? = null,
            @f8.c("order") val order : Int? = null,
            @f8.c("counterTime") val counterTime : Int? = null,
            @f8.c("validTo") val validTo : Long? = null,
            @f8.c("exchangeTo") val exchangeTo : Long? = null,
            @f8.c("termsAndConditionsUrl") val termsAndConditionsUrl : String? = null,
            @f8.c("currentPointsWeek") val currentPointsWeek : Int? = null,
            @f8.c("maxMoneyUser") val maxMoneyUser: Int? = null,
            @f8.c("points4Money") val points4Money: Int? = null,
            @f8.c("moneyUnit") val moneyUnit: Double? = null,
            @f8.c("maxMoney") val maxMoney: Int? = null,
            @f8.c("refContentInfo") val refContentInfo: String? = null,
            @f8.c("imgInitPath") val imgInitPath : String? = null,
            @f8.c("imgFinishPath") val imgFinishPath : String? = null,
            @f8.c("imgSwap") val imgSwap : String? = null,
        ) {
            /**
             * Several labels differ from the property names: points4Money prints as
             * equivalenceSteps, moneyUnit as equivalenceMoney, and the image paths as
             * imageInitPath, imageFinishPath and imageSwap.
             */
            override fun toString(): String {
                return "Challenge(id=$id, img=$img, title=$title, order=$order, counterTime=$counterTime" +
                       ", validTo=$validTo, exchangeTo=$exchangeTo, termsUrl=$termsAndConditionsUrl, currentPointsWeek=$currentPointsWeek" +
                       ", maxMoneyUser=$maxMoneyUser, equivalenceSteps=$points4Money, equivalenceMoney=$moneyUnit, maxMoney=$maxMoney" +
                       ", refContentInfo=$refContentInfo, imageInitPath=$imgInitPath, imageFinishPath=$imgFinishPath" +
                       ", imageSwap=$imgSwap)"
            }
        }

        data class Card2 (

            @f8.c("id") val id : Int? = null,
            @f8.c("title") val title : String? = null,
            @f8.c("order") val order : Int? = null,
            @f8.c("typeContent") val typeContent : String? = null,
            @f8.c("body") val body : CardBody? = null
        ) {
            override fun toString(): String {
                return "Card(id=$id, title=$title, order=$order, typeContent=$typeContent, body=$body)"
            }

            data class CardBody(
                @f8.c("head") val head : Boolean? = null,
                @f8.c("target") val target : String? = null,
                @f8.c("img") val img : String? = null,
            ) {
                override fun toString(): String {
                    return "Body(head=$head, target=$target, img=$img)"
                }
            }
        }

        data class ContentModel (

            @f8.c("id") val id : Int? = null,
            @f8.c("idCategory") val idCategory : String? = null,
            @f8.c("title") val title : String? = null,
            @f8.c("img") val img : String? = null,
            @f8.c("order") val order : Int? = null,
            @f8.c("filters") val filters : ContentFilters? = null,
            @f8.c("typeContent") val typeContent : String? = null,
            @f8.c("body") val body : VideoBody? = null
        ) {
            /**
             * The serialized keys are Spanish words, one with an accented character, and must
             * match the payload exactly; the Kotlin names are English.
             */
            data class ContentFilters (

                @f8.c("Duración") val duration : List<String>? = null,
                @f8.c("Intensidad") val intensity : List<String>? = null,
                @f8.c("Zona") val zone : List<String>? = null
            ) {
                /**
                 * The label prints Duracion without the accent that the serialized key carries.
                 */
                override fun toString(): String {
                    return "Filters(Duracion=$duration, Intensidad=$intensity, Zona=$zone)"
                }
            }
            /**
             * duration is kept as a String, so any numeric use needs parsing by the caller.
             */
            data class VideoBody (
                @f8.c("duration") val duration : String? = null,
                @f8.c("url") val url : String? = null
            ) {
                override fun toString(): String {
                    return "Body(duration=$duration, url=$url)"
                }
            }
        }
    }
}
