package app.recipes2

import kotlinx.coroutines.flow.Flow
import remote.source.PelrevanRemoteSource as RecipesRepository

/**
 * Caso de uso encargado de eliminar una receta por su identificador.
 *
 * @param recipesRepository Repositorio que implementa la eliminación de recetas.
 */
class RecipeDeleteUseCase(private val recipesRepository: RecipesRepository) {

    /**
     * Elimina una receta a través de su identificador.
     *
     * @param idContent El ID de la receta a eliminar.
     * @return Un [Flow] que emite el resultado de la operación en forma de [Result].
     */
    fun delete(idContent: Int): Flow<Result<Unit>> = recipesRepository.removeFavorite(idContent)
}
