/*
 * Wraps the view model's catalog-failure handling as an (Int) -> Unit taking a position.
 */
package app.catalog2

/** Function reference to [CatalogViewModel.onCatalogsFailed]. */
class CatalogsFailedHandler(private val viewModel: CatalogViewModel): (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.onCatalogsFailed(position)
    }
}
