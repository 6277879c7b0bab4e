/*
 * Holds the mall screen state: the ZensaTec data, which defaults to an empty instance, and shop
 * card data that stays null until supplied.
 */
package app.cheque2

import androidx.compose.runtime.Stable
import app.dorrelor.BaseFuelPresenter.TripleCardsShopData
import zensatec.ZensaTecRepository.ZensaTec

@Stable
data class UiState(
    val mallShowData: ZensaTec = ZensaTec(),
    val tripleCardsShopData: TripleCardsShopData? = null,
) {
    override fun toString(): String {
        return "UiState(mallShowData=$mallShowData, tripleCardsShopData=$tripleCardsShopData)"
    }
}
