package app.catalog2

import kotlinx.coroutines.CoroutineScope

/** Publishes a copy of the current view state with the new [showClubIa] value. */
private class SetRefreshingCoroutine(
    val viewModel: CatalogViewModel,
    val showClubIa: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Read just before publishing; every field except showClubIA is carried over unchanged.
        val s = viewModel.currentState()
        viewModel.publishViewState(
            s.copy(
                showClubIA = showClubIa
            )
        )
    }
}
