// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
// Only the members the app calls. Values: the app's defaults, overlaid by the key/value JSON object fetched
// from the URL in the setting (system property) "firebase.remoteconfig.url"; with no URL set a fetch
// activates nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import remoteconfig.FirebaseRemoteConfigSettings

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
    private var lastFetchMillis = 0L

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    @Synchronized
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.clear()
        values.forEach { (k, v) -> defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    /** The defaults from an XML resource of the app (`<defaultsMap><entry><key/><value/></entry>...`). */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        val values = LinkedHashMap<String, Any>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key!!] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        return setDefaultsAsync(values)
    }

    /** Fetches (unless the last fetch is younger than the minimum interval) and activates; true when values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val result = TaskCompletionSource<Boolean>()
        val url = System.getProperty(URL_SETTING)
        val now = System.currentTimeMillis()
        synchronized(this) {
            val tooSoon = lastFetchMillis != 0L && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000
            if (url.isNullOrEmpty() || tooSoon) {
                result.setResult(false)
                return result.task
            }
        }
        executor.execute {
            try {
                val fetched = fetch(url!!, settings.fetchTimeoutInSeconds)
                val changed = synchronized(this) {
                    (fetched != active).also {
                        active.clear()
                        active.putAll(fetched)
                        lastFetchMillis = now
                    }
                }
                result.setResult(changed)
            } catch (e: Exception) {
                result.setException(FirebaseRemoteConfigException("Fetch failed: ${e.message}", e))
            }
        }
        return result.task
    }

    /** Drops the activated values, the defaults and the settings. */
    @Synchronized
    fun reset(): Task<Void?> {
        active.clear()
        defaults.clear()
        settings = FirebaseRemoteConfigSettings.Builder().build()
        lastFetchMillis = 0L
        return Tasks.forResult(null)
    }

    @Synchronized
    private fun value(key: String): String? = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: DEFAULT_VALUE_FOR_STRING

    /**
     * Firebase also reads "t" as true; this stub does not list it, so "t" gives false here.
     */
    fun getBoolean(key: String): Boolean =
        value(key)?.trim()?.lowercase(Locale.ROOT)?.let { it in setOf("true", "1", "yes", "y", "on") } ?: DEFAULT_VALUE_FOR_BOOLEAN

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val URL_SETTING = "firebase.remoteconfig.url"

        private val executor = Executors.newSingleThreadExecutor()
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }

        private fun fetch(url: String, timeoutSeconds: Long): Map<String, String> {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = (timeoutSeconds * 1000).toInt()
            connection.readTimeout = (timeoutSeconds * 1000).toInt()
            try {
                val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                return json.keys().asSequence().associateWith { json.get(it).toString() }
            } finally {
                connection.disconnect()
            }
        }
    }
}
