/*
 * Forwards each ClubEventListener callback to AnalyticsTracker without keeping any state, making
 * one tracker call per callback, except onCancel, which sends two.
 */
package app.services

import analytics2.AnalyticsTracker
import analytics3.ClubiaScreen
import analytics3.ChatSection
import analytics3.ConsentType
import analytics3.ModalAction
import analytics3.ScreenTag
import android.app.Activity
import app.club.ClubEventListener

class AnalyticsEventSender : ClubEventListener {
    /**
     * Callbacks and tracker events are paired only here, for example onBackPressed sends the menu
     * modal view event and onOpenMap sends the request-restart-chat event, so changing a
     * callback's analytics means editing its line.
     */
    override fun onClosed(closeType: ModalAction) {
        AnalyticsTracker.sendChatCloseEvent(closeType)
    }

    override fun onBackPressed() {
        AnalyticsTracker.sendMenuModalViewEvent()
    }

    override fun onRetry() {
        AnalyticsTracker.sendCancelRestartChatEvent()
    }

    override fun onDismiss() {
        AnalyticsTracker.sendChatSurveyViewEvent()
    }

    override fun onStart() {
        AnalyticsTracker.sendChatCouponsListEvent()
    }

    override fun onInteraction(interactionType: ChatSection) {
        AnalyticsTracker.sendChatFirstInteractionEvent(interactionType)
    }

    override fun onOpenMap() {
        AnalyticsTracker.sendRequestRestartChatEvent()
    }

    override fun onError(errorType: ConsentType) {
        AnalyticsTracker.sendChatErrorEvent(errorType)
    }

    override fun onRefresh() {
        AnalyticsTracker.sendChatSurveyCloseEvent()
    }

    /**
     * productIds is passed through unchanged, null included.
     */
    override fun onProductsAdded(productIds: String?) {
        AnalyticsTracker.sendAlgorithmChatEvent(productIds)
    }

    override fun onDeepLink(deepLink: String) {
        AnalyticsTracker.sendChatInteractionEvent(deepLink)
    }

    override fun onShare() {
        AnalyticsTracker.sendRestartChatEvent()
    }

    override fun onCancel() {
        // Sends the CLUB_IA tag as the content group first, then the PORTAL tag as the site
        // business unit.
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.CLUB_IA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.PORTAL.tag)
    }

    override fun onRatingSubmitted(rating: String) {
        AnalyticsTracker.sendChatSurveySendEvent(rating)
    }

    /**
     * Only this callback passes an Activity through to the tracker along with the screen.
     */
    override fun onEvent(activity: Activity, event: ClubiaScreen) {
        AnalyticsTracker.sendClubIaEvent(activity, event)
    }
}
