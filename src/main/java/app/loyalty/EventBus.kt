package app.loyalty

import app.promotion.PromotionModel
import app.rewards2.OffersRepository
import kotlinx.coroutines.channels.Channel

/**
 * One conflated channel is shared by every caller of observeOffers, so a slow collector sees only
 * the newest offer.
 */
class EventBus : OffersRepository {
    // Conflated: only the latest offer event is kept for the collector
    private val flow = Channel<PromotionModel>(Channel.CONFLATED)

    override val observeOffers: Channel<PromotionModel>
        get() = flow
}
