/*
 * Backs the RemoteConfig reads with a FirebaseRemoteConfig instance: strings, booleans and longs
 * pass straight through, objects are parsed from the string value with Gson, and clear resets the
 * Firebase values. fetchAndActivate first sets a zero minimum fetch interval, then suspends until
 * the fetch-and-activate task succeeds or fails.
 */
package app.remoteconfig2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.config4.remoteConfigSettings
import logging.Logger2 as Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RemoteConfigSource(private val firebaseRemoteConfig: FirebaseRemoteConfig) : RemoteConfig {
    override fun getString(key: String): String = firebaseRemoteConfig.getString(key)
    override fun getBoolean(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)
    override fun getLong(key: String): Long = firebaseRemoteConfig.getLong(key)

    override fun clear() {
        firebaseRemoteConfig.reset()
    }

    override fun <T> getObject(key: String, c: Class<T>): T? {
        val data = firebaseRemoteConfig.getString(key)
        return data.parseJson(c)
    }

    private fun <T> String.parseJson(clazz: Class<T>): T? {
        return try {
            Gson().fromJson(this, clazz)
        } catch (e: Exception) {
            // Any parse failure is logged and returned as null rather than thrown to the caller.
            Logger.instance.error("RemoteConfigImpl", "Error parsing json", e)
            null
        }
    }

    override suspend fun fetchAndActivate() {
        val remoteConfigSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // A failed task resumes the caller with its exception, so fetchAndActivate throws it.
        return suspendCoroutine { continuation ->
            firebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener { continuation.resume(Unit) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }
}
