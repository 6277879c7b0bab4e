package navigation3

import com.vellarix.crfmobile.model.malls.Mall
import customization.HyperCustomizationProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import zensatec.ZensaTecRepository.ZensaTec

/**
 * Selects a mall from mall state and loads hyperpersonalized products.
 *
 * Waits up to 10 seconds for a mall with a non-blank id; fails if none arrives.
 *
 * @param states Mall-state flow the mall is picked from.
 * @param mall Fallback mall used when the state has no preferred mall.
 * @param useEffectiveMall true to prefer the effective mall, false to prefer the shown mall.
 * @param loadProducts Invoked with the selected mall id.
 */
suspend fun loadHyperpersonalizedProducts(
    states: Flow<ZensaTec>,
    mall: Mall?,
    useEffectiveMall: Boolean,
    loadProducts: suspend (String) -> Result<List<HyperCustomizationProductDetail>>
): Result<List<HyperCustomizationProductDetail>> {
    // A 10 s (10_000 ms) timeout turns into a failure result. If the flow ends without a usable
    // mall, first throws NoSuchElementException instead.
    val selectedMall = withTimeoutOrNull(10_000L) {
        states
            .map { state ->
                if (useEffectiveMall) {
                    // The effective-mall path never looks at nearestMall; only effectiveMall and
                    // then the fallback mall are tried.
                    state.effectiveMall ?: mall
                } else {
                    // Fallback order: mallShowed, userSelectedMall, the passed mall, then nearestMall.
                    state.mallShowed ?: state.userSelectedMall ?: mall ?: state.nearestMall
                }
            }
            .filterNotNull()
            .first { it.mallId.isNotBlank() }
    }
        ?: return Result.failure(IllegalStateException("No store available for hyperpersonalization"))

    val result = loadProducts(selectedMall.mallId)
    // A successful but empty list becomes a failure. Failures and non-empty lists are returned
    // unchanged.
    return if (result.getOrNull()?.isEmpty() == true) {
        Result.failure(IllegalStateException("No hyperpersonalization products available"))
    } else {
        result
    }
}
