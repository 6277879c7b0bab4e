package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * The delegate returns the same store on every access, so the file is opened by one instance only.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "com.evverel.core.preferences")

fun <Type> DataStore<Preferences>.getFlow(key: PreferenceKeys<Type>, defaultValue: Type): Flow<Type> {
    class PreferenceCollector(
        private val collector: FlowCollector<Type>,
        private val key: PreferenceKeys<Type>,
        private val defaultValue: Type
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key yields defaultValue, so collectors never see an absent preference as
            // null.
            collector.emit(value[key.key] ?: defaultValue)
        }
    }

    return object : Flow<Type> {
        override suspend fun collect(collector: FlowCollector<Type>) {
            data.collect(PreferenceCollector(collector, key, defaultValue))
        }
    }
}

/**
 * Blocks the calling thread until the first value is read on the IO dispatcher, so on the main
 * thread it stalls the UI.
 */
fun <Type> DataStore<Preferences>.getBlocking(key: PreferenceKeys<Type>, defaultValue: Type): Type =
    runBlocking { withContext(Dispatchers.IO) { getFlow(key, defaultValue).first() } }

/**
 * Removing a key that is not stored leaves the data unchanged.
 */
suspend fun <Type> DataStore<Preferences>.removePreference(key: PreferenceKeys<Type>) {
    edit {
        it.remove(key.key)
    }
}

suspend fun <Type> DataStore<Preferences>.setPreference(key: PreferenceKeys<Type>, value: Type) {
    edit {
        it[key.key] = value
    }
}
