/*
 * Receiver for invited club cards; unlike the other listeners, it does not extend FeedbackView.
 */
package app.account

import com.vellarix.crfmobile.model.ClubCard

interface InvitedBravoTroListener {
    fun onInvitedBravoTroLoaded(invitedClubCardList: List<ClubCard?>?)
}
