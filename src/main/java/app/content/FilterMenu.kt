/*
 * Holds a fixed title with a selection flag that can be changed in place.
 */
package app.content

data class FilterMenu(
    val title: String,
    var isSelected: Boolean

)
