/*
 * Holds one recipe with non-null defaults; it is Serializable, and img, ingredients and isFav can
 * be reassigned after creation.
 */
package app.content

import java.io.Serializable

data class RecipeModel(
    val id: Int = 0,
    var img: String = "",
    val title: String = "",
    val servings: Int = 0,
    val order: Int = 0,
    val duration: Int = 0,
    var ingredients: List<String> = emptyList(),
    val steps: List<String> = emptyList(),
    var isFav: Boolean = false
) : Serializable
