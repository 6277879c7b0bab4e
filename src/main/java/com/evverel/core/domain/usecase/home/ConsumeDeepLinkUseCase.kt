/*
 * Takes the Model stored under the notification deep-link key, removes it, and passes it to the
 * lambda; returns whether a Model was present.
 */
package com.evverel.core.domain.usecase.home

import app.prefs.PreferenceStore

class ConsumeDeepLinkUseCase(private val localCache: PreferenceStore) {

    fun consume(
        lambda: (ToDeepLinkActivityUseCase.Companion.Model) -> Unit
    ): Boolean {
        return localCache.getValue(
            "FROM_NOTIFICATION_TO_DEEPLINK_ACTIVITY",
            ToDeepLinkActivityUseCase.Companion.Model::class.java
        )?.also {
            // The key is removed before the lambda runs, so each stored Model is delivered only
            // once.
            localCache.remove("FROM_NOTIFICATION_TO_DEEPLINK_ACTIVITY")
            lambda(it)
        } != null
    }

}
