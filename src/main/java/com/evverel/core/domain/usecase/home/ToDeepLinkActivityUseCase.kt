/*
 * Stores a Model under the key that ConsumeDeepLinkUseCase reads and then clears.
 */
package com.evverel.core.domain.usecase.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.prefs.PreferenceStore

class ToDeepLinkActivityUseCase(private val localCache: PreferenceStore) {

    fun saveModel(model: Companion.Model) {
        localCache.putValue(
            "FROM_NOTIFICATION_TO_DEEPLINK_ACTIVITY",
            model
        )
    }

    companion object {

        /**
         * Parcelize generates the Parcelable code; mkValue is required and title is optional.
         */
        @Parcelize
        data class Model(
            val mkValue: String,
            val title: String? = null,
        ) : Parcelable
    }

}
