/*
 * Callback contract for club screen events: implementers receive screen events with their
 * Activity, modal closes, chat interactions, consent errors, ratings, navigation actions, added
 * products and deep links.
 */
package app.club

import android.app.Activity
import analytics3.ChatSection
import analytics3.ClubiaScreen
import analytics3.ConsentType
import analytics3.ModalAction

/**
 * Interfaz para determinar qué evento está siendo llamado
 * y reaccionar a él.
 *
 */
interface ClubEventListener {
    fun onOpenMap()
    fun onEvent(activity: Activity, event: ClubiaScreen)
    fun onClosed(closeType: ModalAction)
    fun onStart()
    fun onInteraction(interactionType: ChatSection)
    fun onError(errorType: ConsentType)
    fun onBackPressed()
    fun onRatingSubmitted(rating: String)
    fun onRefresh()
    fun onRetry()
    fun onShare()
    fun onDismiss()
    fun onCancel()
    /**
     * The product ids may be null.
     */
    fun onProductsAdded(productIds: String?)
    fun onDeepLink(deepLink: String)
}
