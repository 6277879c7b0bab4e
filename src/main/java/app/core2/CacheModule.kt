/*
 * Supplies a fresh thread-safe map with String keys and exposes the in-memory store as a
 * PreferenceStore.
 */
package app.core2

import app.prefs.InMemoryPreferenceStore
import app.prefs.PreferenceStore
import java.util.concurrent.ConcurrentHashMap

 class CacheModule
{

	// Each call returns a new empty map, and ConcurrentHashMap rejects null keys and null values.
	fun createCacheMap(): ConcurrentHashMap<String , Any>
	{
		return ConcurrentHashMap<String , Any>()
	}

	fun bindLocalCache(localCache: InMemoryPreferenceStore): PreferenceStore
	{
		return localCache
	}
}
