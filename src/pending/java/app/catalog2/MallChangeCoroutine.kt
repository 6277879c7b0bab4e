package app.catalog2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import app.catalog2.CatalogViewModel.PromotionModuleContext

/**
 * Clears the products, loads the hyper-customization data for the context's mall and publishes
 * it if that mall is still the current one.
 */
private class MallChangeCoroutine(
    private val viewModel: CatalogViewModel,
    val scope: CoroutineScope
) {
    suspend operator fun invoke(context: PromotionModuleContext) {
        // Cleared first, even for a null mall, so the previous mall's products are dropped.
        viewModel.triggerUpdateProducts(emptyList())
        val mall = context.mall
        if (mall == null) return

        val data = viewModel
            .hyperCustomizationUseCase
            .loadHyperCustomization(mall.mallId)

        // A scope cancelled during the load stops here, so nothing is published.
        scope.ensureActive()
        // The mall may have changed while loading
        val currentMall = viewModel.zensaTecRepository.getState().value.effectiveMall
        if (currentMall?.mallId == mall.mallId) {
            // A failed load publishes an empty list.
            viewModel.triggerUpdateProducts(data.getOrDefault(emptyList()))
        }
    }
}
