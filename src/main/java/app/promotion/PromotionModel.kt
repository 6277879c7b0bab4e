/*
 * Describes one promotion and builds it from a Banner, taking the CTA fields only from the
 * banner's first CTA. Click events wrap the model, and only carousel-image clicks carry a
 * CarouselAction. Listeners receive these events through onEvent. CloseAction enumerates the ways
 * a promotion can be closed.
 */
package app.promotion

import com.evverel.core.domain.model.news.Banner
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class PromotionModel(
    val duration: Long = 4,
    val title: String?,
    val image: String?,
    val firstCtaText: String,
    val caseId: String?,
    val caseIdValue: String?,
    val mallId: String?,
    val carouselImagesUrl: ImmutableList<String>? = null,
    val carouselActions: ImmutableList<CarouselAction>? = null,
) {
    /**
     * The base class holds the promotion and the optional action, so handlers can read them
     * without matching on the subtype.
     */
    sealed class PromotionEvent(
        val promotion: PromotionModel,
        val action: CarouselAction?
    ) {
        data class OnCarouselImageClick(
            private val promotionModel: PromotionModel,
            private val carouselAction: CarouselAction?
        ) : PromotionEvent(promotionModel, carouselAction)

        data class OnCtaClick(private val promotionModel: PromotionModel) : PromotionEvent(promotionModel, null)
        data class OnImageClick(private val promotionModel: PromotionModel) : PromotionEvent(promotionModel, null)
    }

    interface PromotionListener {
        fun onEvent(event: PromotionEvent)
    }

    enum class CloseAction {
        ICON_CLOSE,
        SHEET_GESTURE_CLOSE,
        COUNTDOWN_CLOSE,
        EVENT_DIRECTION,
        ON_FINDER_CLICK
    }

    companion object {
        /**
         * True only when the URL list is non-null and non-empty, so null gives false.
         */
        val PromotionModel.hasCarouselImages: Boolean
            get() = !(carouselImagesUrl?.isEmpty() ?: true)

        /**
         * With no CTAs, firstCtaText becomes "Ir" and the case, value and mall ids are null. An
         * empty carousel URL list becomes null, while an empty action list stays an empty list.
         */
        fun fromBanner(banner: Banner): PromotionModel = PromotionModel(
            title = banner.title,
            image = banner.imageUrl,
            firstCtaText = banner.ctas?.firstOrNull()?.text ?: "Ir",
            caseId = banner.ctas?.firstOrNull()?.caseId,
            caseIdValue = banner.ctas?.firstOrNull()?.caseIdValue,
            mallId = banner.ctas?.firstOrNull()?.mallId,
            carouselImagesUrl = banner.carouselImagesUrl?.takeIf { it.isNotEmpty() }?.toImmutableList(),
            carouselActions = banner.carouselActions?.map {
                CarouselAction(caseId = it.caseId, caseIdValue = it.caseIdValue)
            }?.toImmutableList()
        )
    }
}
