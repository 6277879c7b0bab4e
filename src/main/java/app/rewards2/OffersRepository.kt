/*
 * A Channel delivers each PromotionModel to only one receiver, not to every collector.
 */
package app.rewards2

import app.promotion.PromotionModel
import kotlinx.coroutines.channels.Channel

interface OffersRepository {

    val observeOffers: Channel<PromotionModel>
}
