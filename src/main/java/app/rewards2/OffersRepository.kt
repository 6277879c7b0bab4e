package app.rewards2

import app.promotion.PromotionModel
import kotlinx.coroutines.channels.Channel as g

interface OffersRepository {

    /**
     * Returns a stream rather than a one-shot value, so observers receive later updates.
     */
    val observeOffers: g<PromotionModel>
}
