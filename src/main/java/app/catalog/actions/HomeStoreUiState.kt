/*
 * Holds the state of the home store screen as one immutable value, so the screen is described by a
 * single object that is replaced rather than changed. Every property has a default, so
 * HomeStoreUiState() is a valid empty starting state.
 */
package app.catalog.actions

import app.home5.HomeStoreContentState
import app.promotion.PromotionModel
import app.promotion2.PromotionCouponLayerUiModel
import com.vellarix.crfmobile.model.club.BannerItem
import com.vellarix.crfmobile.model.malls.Mall

/**
 * Lists start empty, flags start false, and nullable fields stay null until their data is loaded.
 * Use copy() to produce the next state, for example copy(showClubIA = true), which keeps every
 * other field as it was.
 */
data class HomeStoreUiState(
    val content: HomeStoreContentState = HomeStoreContentState(),
    val moreServices: List<BannerItem> = emptyList(),
    val featuredPromotions: List<BannerItem> = emptyList(),
    val carrefourAdvantages: List<BannerItem> = emptyList(),
    val showClubIA: Boolean = false,
    val clubIAAvatarUrl: String? = null,
    val selectedMall: Mall? = null,
    val catalogMall: Mall? = null,
    val promotionCouponLayer: PromotionCouponLayerUiModel? = null,
    val promotionLayerTwo: PromotionModel? = null,
    val hasEvaluatedPromotionCoupon: Boolean = false,
    val isPromotionCouponNavigationActive: Boolean = false,
    val effect: CatalogAction? = null,
)
