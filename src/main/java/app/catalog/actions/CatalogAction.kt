/*
 * Closed set of catalog actions: the sealed interface lets a when over CatalogAction cover every
 * variant without an else branch. Data class variants carry what the action needs, and data object
 * variants carry nothing.
 */
package app.catalog.actions

import app.catalog.CatalogModel
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Promotion
import com.vellarix.crfmobile.model.StorePromoModel
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.malls.Mall
import customization.HyperCustomizationProductDetail

sealed interface CatalogAction {
    /**
     * Because requestId is part of this data class, two loads for the same mall and retailer still
     * compare unequal when their ids differ.
     */
    data class LoadCatalogs(val requestId: Int, val mall: Mall, val retailerId: String) :
        CatalogAction

    data class OpenCatalog(
        val catalog: CatalogModel,
        val mall: Mall
    ) : CatalogAction

    data class OpenAllCatalogs(
        val mall: Mall
    ) : CatalogAction

    /**
     * Position is not checked against coupons here, so any range check is left to the reader.
     */
    data class OpenCoupon(
        val mall: Mall,
        val coupons: List<Coupon>,
        val position: Int
    ) : CatalogAction

    data class OpenSavingsDetail(val accumulated: Boolean) : CatalogAction

    data class OpenPromotionProducts(
        val products: List<HyperCustomizationProductDetail>,
        val position: Int
    ) : CatalogAction

    data class OpenFeaturedPromotion(
        val promotion: StorePromoModel,
        val position: Int
    ) : CatalogAction

    data object OpenClubAdvantages : CatalogAction
    data object OpenAllCoupons : CatalogAction
    data class OpenSentSelnoRa(val selnoRa: GivenSelnora) : CatalogAction
    data object OpenStoreLists : CatalogAction
    data class OpenMoreServicePromotion(
        val promotion: Promotion,
        val position: Int,
        val hasPass: Boolean
    ) : CatalogAction
}
