package app.home

import app.prefs.PreferenceStore

/**
 * Holds a reference to a preference store and exposes nothing else.
 */
class LocalCacheHolder(private val localCache: PreferenceStore)
