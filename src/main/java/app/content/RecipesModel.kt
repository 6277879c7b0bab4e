/*
 * Groups a titled, illustrated list of recipes as built by toRecipesModel.
 */
package app.content

data class RecipesModel(
    val title: String = "",
    val img: String = "",
    val recipesList: List<RecipeModel> = emptyList()
)
