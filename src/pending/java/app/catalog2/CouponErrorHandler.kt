/*
 * Wraps the view model's coupon-error display as an (Int) -> Unit taking a position.
 */
package app.catalog2

/** Function reference to [CatalogViewModel.showCouponError]. */
class CouponErrorHandler(private val viewModel: CatalogViewModel): (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.showCouponError(position)
    }
}
