package app.catalog2

import app.catalog2.CatalogViewModel.CatalogModuleContext

/**
 * Applies a catalog-module state: stores the mall and the module visibility, then switches the
 * mall if it differs from the current catalog mall, or republishes the state otherwise.
 */
private class MallSelectionCoroutine(private val viewModel: CatalogViewModel) {
    suspend operator fun invoke(state: CatalogModuleContext) {
        val m = state.mall
        // Loading off or no mall: nothing is published and a new mall request starts.
        if (!state.shouldLoad || m == null) {
            viewModel.triggerStartMallRequest(); return
        }
        val currentMall = viewModel.currentState().catalogMall
        // Compared before publishing, which overwrites catalogMall with m; a null current mall
        // counts as a change.
        val isMallChange = currentMall?.mallId != m.mallId
        val s = viewModel.currentState()
        viewModel.publishViewState(
            s.copy(
                content = s.content.copy(isCatalogsModuleVisible = state.visible),
                catalogMall = m
            )
        )
        if (!isMallChange) {
            viewModel.triggerPublishState()
        } else {
            viewModel.triggerSwitchMall(m)
        }
    }
}
