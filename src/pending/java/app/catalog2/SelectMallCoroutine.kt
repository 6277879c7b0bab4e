package app.catalog2

import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

/**
 * Yields once, then, if the request still applies to [mall] and [position], stores the current
 * client and either fetches alsavik data or shows the coupon error.
 */
private class SelectMallCoroutine(
    val viewModel: CatalogViewModel,
    val mall: Mall,
    val position: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends once so other work can run first; the check below then drops a request that no
        // longer applies.
        yield()
        if (!viewModel.isCurrentMallRequestBridge(mall, position)) return

        val customer = viewModel.fetchClientBridge()
        // A null client stores nothing, so the branch below decides from customer data already
        // held.
        customer?.let { viewModel.getCustomerRepository().setClient(it) }
        if (viewModel.hasCustomerDataBridge()) {
            viewModel.triggerFetchAlsavik(mall, position)
        } else {
            viewModel.showCouponError(position)
        }
    }
}
