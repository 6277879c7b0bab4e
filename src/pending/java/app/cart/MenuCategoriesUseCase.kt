/*
 * Loads menu categories for the current user on the injected dispatcher, using a fixed service
 * code.
 */
package app.cart

import app.repository.MenuCategoriesRepository
import app.ecommerce2.FavouriteCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session7.GetUserIdUseCase

class MenuCategoriesUseCase(
    private val menuCategoriesRepository: MenuCategoriesRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun loadMenuCategories():Result<List<FavouriteCategory>> = withContext(ioDispatcher) {
        // Nothing here catches exceptions, so only failures the repository returns arrive as a
        // failed Result.
        menuCategoriesRepository.getMenuCategories(getUserIdUseCase.invoke(Unit),"CB")
    }
}
