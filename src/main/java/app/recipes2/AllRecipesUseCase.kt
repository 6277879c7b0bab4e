package app.recipes2

import app.content.RecipesModel
import kotlinx.coroutines.flow.Flow
import remote.source.PelrevanRemoteSource as RecipesRepository

/**
 * Caso de uso encargado de cargar todas las recetas desde el repositorio.
 *
 * @property recipesRepository Repositorio de recetas.
 */
class AllRecipesUseCase(private val recipesRepository: RecipesRepository) {

    /**
     * Carga todas las recetas desde el repositorio.
     *
     * @return Un [Flow] que emite un [Result] con el modelo [RecipesModel].
     */
    fun loadAll(): Flow<Result<RecipesModel>> = recipesRepository.getAll()
}
