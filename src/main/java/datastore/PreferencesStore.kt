/*
 * Builds the app's preferences DataStore, which keeps its data in a file with a fixed name inside
 * the given context's DataStore directory.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * Factory that builds the app's preferences [DataStore].
 */
class PreferencesStore {

    /**
     * Each call creates a new store, and DataStore allows only one active instance per file, so
     * callers should keep and reuse a single result.
     */
    fun dataStore(
            appContext: Context,
    ): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                    produceFile = { appContext.preferencesDataStoreFile("com.evverel.core.preferences") },
            )

    companion object
}
