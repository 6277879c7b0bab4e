/*
 * Listener for a loaded list of GiftCardResponse items, which may be null, and it also extends
 * FeedbackView.
 */
package app.giftcard

import app.feedback.FeedbackView
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse

interface GiftCardListCallback: FeedbackView {

    fun onGiftCardsLoaded(response: List<GiftCardResponse>?)
}
