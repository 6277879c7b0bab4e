package app.catalog2

import com.vellarix.crfmobile.model.malls.Mall

private class MallSelectedCoroutine(private val viewModel: CatalogViewModel) {
    suspend operator fun invoke(mall: Mall?) {
        // A null mall reloads alsavik instead of changing mall.
        if (mall != null) {
            viewModel.triggerChangeMall(mall)
        } else {
            viewModel.triggerReloadAlsavik()
        }
    }
}
