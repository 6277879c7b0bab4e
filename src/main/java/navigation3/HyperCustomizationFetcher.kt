package navigation3

import customization.HyperCustomizationProductDetail
import com.vellarix.crfmobile.model.malls.Mall
import zensatec.ZensaTecRepository

/**
 * Picks the mall whose hyper-personalised offers the navigator opens and loads them: the
 * denativized home shows the mall of its location state (the effective one), the legacy home the
 * customer's favourite (else that same effective mall). With no mall there is nothing to load.
 */
object HyperCustomizationFetcher {

    suspend fun fetch(
        zensaTec: ZensaTecRepository.ZensaTec,
        favouriteMall: Mall?,
        isDnv: Boolean,
        loadHyperProfile: suspend (String) -> Result<List<HyperCustomizationProductDetail>>,
    ): Result<List<HyperCustomizationProductDetail>> {
        val mall = (if (isDnv) zensaTec.effectiveMall else favouriteMall ?: zensaTec.effectiveMall)
            ?: return Result.failure(IllegalStateException("No mall to load the hyper-personalised offers of"))
        return loadHyperProfile(mall.mallId)
    }
}
