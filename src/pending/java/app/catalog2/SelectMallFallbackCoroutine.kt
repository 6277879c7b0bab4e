package app.catalog2

import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.CoroutineScope

/**
 * If the request still applies to [mall] and [position], either fetches alsavik data or
 * shows the coupon error.
 */
private class SelectMallFallbackCoroutine(
    val viewModel: CatalogViewModel,
    val mall: Mall,
    val position: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Unlike SelectMallCoroutine, there is no yield and no client fetch; the check runs at
        // once on stored data.
        if (!viewModel.isCurrentMallRequestBridge(mall, position)) return

        if (viewModel.hasCustomerDataBridge()) {
            viewModel.triggerFetchAlsavik(mall, position)
        } else {
            viewModel.showCouponError(position)
        }
    }
}
