package app.recipes2

import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import kotlinx.coroutines.flow.Flow
import remote.source.PelrevanRemoteSource as RecipesRepository

/**
 * Caso de uso para cargar los filtros disponibles para recetas.
 *
 * @param recipesRepository Repositorio encargado de proporcionar los filtros.
 */
class FilterRecipesUseCase(private val recipesRepository: RecipesRepository) {

    /**
     * Carga la lista de filtros disponibles.
     *
     * @return Un [Flow] que emite un [Result] con la lista de filtros [FilterRecipeModel].
     */
    fun loadFilters(): Flow<Result<List<FilterRecipeModel>>> = recipesRepository.getFilters()
}
