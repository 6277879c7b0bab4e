/*
 * Listener for a loaded card list, with the feedback methods it inherits; both the list and its
 * entries may be null.
 */
package app.account

import app.feedback.FeedbackView
import com.vellarix.crfmobile.model.Card

interface CardsListener : FeedbackView {
    fun onCardsLoaded(cards: List<Card?>?)
}
