package app.recipes2

import app.content.RecipeModel
import kotlinx.coroutines.flow.Flow
import remote.source.PelrevanRemoteSource as RecipesRepository

/**
 * Caso de uso para buscar recetas en el repositorio.
 *
 * El parámetro [fav] indica si se buscan recetas favoritas, y el mapa [map] contiene
 * criterios adicionales de búsqueda.
 *
 * @property recipesRepository Repositorio que proporciona la búsqueda de recetas.
 */
class SearchRecipesUseCase(private val recipesRepository: RecipesRepository) {

    /**
     * Ejecuta la búsqueda de recetas con base en los filtros especificados.
     *
     * @param fav Indica si se buscan recetas favoritas.
     * @param map Mapa de filtros en formato clave-valor.
     * @return Un [Flow] que emite un [Result] con la lista de recetas encontradas ([RecipeModel]).
     */
    fun search(fav: Boolean, map: Map<String, Any?>): Flow<Result<List<RecipeModel>>> =
        recipesRepository.getRecipes(fav, map)
}
