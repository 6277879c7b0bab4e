/*
 * Receiver for loaded club cards; both the list and its items may be null.
 */
package app.account

import app.feedback.FeedbackView
import com.vellarix.crfmobile.model.ClubCard

interface ClubCardListener : FeedbackView {
    fun onBravoTroLoaded(clubCardList: List<ClubCard?>?)
}
