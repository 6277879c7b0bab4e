/*
 * Serves recipes, filters and favourites by calling two API services at URLs read from endpoint
 * settings stored as JSON in preferences. Each public method returns a cold Flow that emits one
 * Result: success with the mapped body, or failure with any exception caught by the catch
 * operator. Recipe lists first fetch the user's favourite ids and pass them to the mapping so that
 * recipes can be marked. The user id is read from preferences on every call.
 */
package app.pelrevan

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.content.PelrevanEndpoints
import app.content.toFilterRecipeModels
import app.content.RecipeModel
import app.content.toRecipeModels
import app.content.toRecipesModel
import app.content.RecipesModel
import app.request2.FavRequest
import app.request2.FiltersRecipeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.PelrevanRemoteSource

class PelrevanRepository(
    private val apiContent: ContentApiService,
    private val activityApi: ActivityApiService,
    private val preferences: PreferenceStore
) : PelrevanRemoteSource {
    private val listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
    /**
     * Parsed once at construction, so a later change to the stored JSON is not seen by this
     * instance.
     */
    val settings = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)

    // Ids of the user's favourite contents; entries without an id become -1
    private suspend fun getPreferedIds(): List<Int> {
        val userId = preferences.getString(StorageKey.USER_ID_PELREVAN.value)
        // The favourites URL is a format template, and the user id fills its placeholder.
        val preferedContentUrl = String.format(settings.getPreferedContent, userId)

        val favsResponse = activityApi.getFavs(preferedContentUrl)
        // A missing body yields an empty list, so no recipe is marked as favourite.
        return favsResponse.body()?.map { it.id ?: -1 } ?: emptyList()
    }

    override fun removeFavorite(id: Int): Flow<Result<Unit>> =
        flow {
            val body = FavRequest(preferences.getString(StorageKey.USER_ID_PELREVAN.value), id)

            val result = activityApi.removeFav(body, settings.deletePreferedContent)

            // When the body is null, Unit is emitted instead, so any response that does not throw
            // counts as success.
            emit(Result.success(result.body() ?: Unit))
        }.catch { e -> emit(Result.failure(e)) }


    override fun addFavorite(id: Int): Flow<Result<Unit>> =
        flow {
            val body = FavRequest(preferences.getString(StorageKey.USER_ID_PELREVAN.value), id)

            val result = activityApi.addFav(body, settings.setPreferedContent)

            emit(Result.success(result.body() ?: Unit))
        }.catch { e -> emit(Result.failure(e)) }


    override fun getRecipes(
        isFav: Boolean,
        map: Map<String, Any?>
    ): Flow<Result<List<RecipeModel>>> =
        flow {
            val filterBody = FiltersRecipeRequest(
                idCategory = "/contents/recetas",
                idUser = preferences.getString(StorageKey.USER_ID_PELREVAN.value),
                favorite = isFav,
                filters = map
            )

            // This call is made before the filter request, so a failure here ends the flow with a
            // failure result.
            val preferedIds = getPreferedIds()

            val result = apiContent.getRecipesFiltered(filterBody, settings.getContentFilter)

            val recipeModels = result.body()
                ?.toRecipeModels(preferedIds)
                ?: emptyList()

            emit(Result.success(recipeModels))
        }.catch { e ->
            e.printStackTrace()
            emit(Result.failure(e))
        }


    override fun getAll(): Flow<Result<RecipesModel>> =
        flow {
            val preferedIds = getPreferedIds()

            val result = apiContent.getRecipes(settings.getRecipes)
            // A missing body emits a failure here, unlike getRecipes and getFilters, which emit an
            // empty list.
            val model = result.body()?.toRecipesModel(preferedIds)
            // checkNotNull throws IllegalStateException on null, which runCatching turns into a
            // failure.
            emit(runCatching { checkNotNull(model) })
        }.catch { e ->
            e.printStackTrace()
            emit(Result.failure(e))
        }

    override fun getFilters(): Flow<Result<List<FilterRecipeModel>>> =
        flow {
            val result = apiContent.getFilterRecipes(settings.getRecipesFilters)
            val data = result.body()?.toFilterRecipeModels()
            // A null body becomes an empty success list.
            emit(Result.success(data ?: emptyList()))
        }.catch { e ->
            e.printStackTrace()
            emit(Result.failure(e))
        }
}
