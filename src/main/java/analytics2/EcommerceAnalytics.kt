/*
 * Sends an ecommerce funnel event to Firebase Analytics through a static call, putting the funnel
 * name, the step and a fixed "ecommerce" event type into a Bundle. The stored user id is attached
 * first when one exists, and any Exception is swallowed so a tracking failure does not reach the
 * caller.
 */
package analytics2

import android.os.Bundle
import logging.Logger2 as DebugLogger

class EcommerceAnalytics : AnalyticsTracker() {

    companion object {

        fun logFunnelEvent(eventName: String, funnelName: String, funnelStep: String) {
            try {
                val data = Bundle()

                data.putString("funnel_name", funnelName)
                data.putString("funnel_step", funnelStep)
                data.putString("event_type", "ecommerce")

                val idUser =
                    if (storedUserId.isNotEmpty()) storedUserId else ""
                // The user id is set only when one is stored, so an empty id makes no setUserId
                // call.
                if (idUser.isNotEmpty()) firebaseAnalytics?.setUserId(storedUserId)

                // With no Firebase instance, the safe call sends nothing and raises no error.
                firebaseAnalytics?.logEvent(eventName, data)

                DebugLogger.log("--->setValuesAndSendEvent $data")
            } catch (ex: Exception) {
                // analytics failures are ignored
            }
        }
    }
}
