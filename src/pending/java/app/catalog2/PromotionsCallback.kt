package app.catalog2

import com.vellarix.crfmobile.model.PromotionsResponse
import app.network3.PromotionsPairCallback.PromotionsPairListener

/** Stores the carousel's non-null promotions, then refreshes and loads the promotions. */
class PromotionsCallback(private val viewModel: CatalogViewModel): PromotionsPairListener {
    override fun onPromotionsPair(carousel: PromotionsResponse?, banner: PromotionsResponse?) {
        // A null carousel or null list gives an empty list, and null entries are dropped.
        viewModel.setFeaturedPromotions(carousel?.promociones.orEmpty().filterNotNull())
        // Runs only after the featured promotions are stored.
        viewModel.triggerRefreshPromotions()
        viewModel.triggerLoadPromotions()
    }
}
