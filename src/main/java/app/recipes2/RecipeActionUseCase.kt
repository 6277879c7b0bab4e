package app.recipes2

import kotlinx.coroutines.flow.Flow
import remote.source.PelrevanRemoteSource as RecipesRepository

/**
 * Caso de uso para realizar una acción sobre una receta.
 *
 * Este caso de uso encapsula la lógica de negocio para realizar una acción sobre una receta
 * determinada identificada por su identificador de contenido.
 *
 * @param recipesRepository Repositorio de recetas.
 */
class RecipeActionUseCase(private val recipesRepository: RecipesRepository) {

    /**
     * Ejecuta la acción sobre una receta.
     *
     * @param idContent Identificador del contenido de la receta.
     * @return Un [Flow] que emite el [Result] de la operación.
     */
    fun execute(idContent: Int): Flow<Result<Unit>> = recipesRepository.addFavorite(idContent)
}
