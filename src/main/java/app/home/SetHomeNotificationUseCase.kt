/*
 * Stores a notification id for HomeNotificationHandler to consume, and an id of Int.MAX_VALUE
 * would read as none.
 */
package app.home

import app.prefs.PreferenceStore

class SetHomeNotificationUseCase(private val localCache: PreferenceStore) {

    fun setHomeNotification(mkType: Int) {
        localCache.putInt("HOME_NOTIFICATION_NAME", mkType)
    }
}
