/*
 * Reads and consumes a one-shot home notification id that SetHomeNotificationUseCase stored.
 */
package app.home

import app.prefs.PreferenceStore

class HomeNotificationHandler(private val localCache: PreferenceStore) {

    fun consumeHomeNotification(lambdaNotification: (Int) -> Unit): Boolean {
        // Int.MAX_VALUE means that no notification is stored.
        val idNotification = localCache.getIntOrMax("HOME_NOTIFICATION_NAME")

        if (idNotification != Int.MAX_VALUE) {
            // The id is removed before the callback runs, so it is not delivered again.
            localCache.remove("HOME_NOTIFICATION_NAME")
            lambdaNotification(idNotification)
            return true
        }

        return false
    }
}
