/*
 * Declares recipe calls: adding or removing a favorite by content id, fetching recipes by a
 * favorites flag and a key-value map, the full recipe set, and recipe filters.
 */
package remote.source

import app.content.RecipeModel
import app.content.RecipesModel
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import kotlinx.coroutines.flow.Flow

interface PelrevanRemoteSource {
    fun addFavorite(idContent: Int): Flow<Result<Unit>>

    fun removeFavorite(idContent: Int): Flow<Result<Unit>>

    fun getRecipes(fav: Boolean, map: Map<String, Any?>): Flow<Result<List<RecipeModel>>>

    fun getAll(): Flow<Result<RecipesModel>>

    fun getFilters(): Flow<Result<List<FilterRecipeModel>>>
}
