/*
 * Pairs a fixed integer image id with a title and a selected flag that can both change in place.
 */
package app.content

data class FilterBody(
    val imageDrawableId: Int,
    var title: String,
    var selected: Boolean
)
