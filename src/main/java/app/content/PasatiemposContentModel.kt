/*
 * Nested content model filled by toContentModel: a top-level item holds a Body whose nullable card
 * list holds nullable Cards, and each Card has its own optional inner Body.
 */
package app.content

data class PasatiemposContentModel(
    val id: Int?,
    val idCategory: String?,
    val title: String?,
    val img: String?,
    val order: Int?,
    val body: Body?
) {
    data class Body(
        val cards: List<Card?>?
    ) {
        /**
         * The img field is typed Any? here, unlike the other img fields.
         */
        data class Card(
            val id: Int?,
            val idCategory: String?,
            val title: String?,
            val img: Any?,
            val order: Int?,
            val body: Body?
        ) {
            data class Body(
                val text: String?,
                val head: String?,
                val img: String?,
                val target: String?
            )
        }
    }
}
