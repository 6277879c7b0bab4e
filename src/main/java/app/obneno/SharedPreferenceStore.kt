/*
 * Implements PreferenceStore over Android SharedPreferences. Each read returns a fixed default
 * when the key is missing. Each write opens its own editor and calls apply, which updates memory
 * at once and saves to disk in the background.
 */
package app.obneno

import android.content.SharedPreferences

class SharedPreferenceStore(private val preferences: SharedPreferences) : PreferenceStore {

    /**
     * A missing key yields an empty string, and the elvis also turns a stored null into "".
     */
    override fun getString(key: String): String = this.preferences.getString(key, "") ?: ""

    override fun getBoolean(key: String) = this.preferences.getBoolean(key, false)

    /**
     * A missing key reads as 0.
     */
    override fun getLong(key: String) = this.preferences.getLong(key, 0)

    override fun putBoolean2(key: String, value: Boolean) {
        this.preferences.edit().putBoolean(key, value).apply()
    }

    override fun putString2(key: String, value: String) {
        this.preferences.edit().putString(key, value).apply()
    }

    override fun putStringSet2(key: String, value: List<String>) {
        // Storing as a set drops duplicates and order, so writing [a, a, b] reads back through
        // getStringSet as a two-item list.
        this.preferences.edit().putStringSet(key, value.toSet()).apply()
    }

    override fun putLong2(key: String, value: Long) {
        this.preferences.edit().putLong(key, value).apply()
    }

    override fun getStringSet(key: String) = this.preferences.getStringSet(key, emptySet())?.toList().orEmpty()

    override fun remove(key: String) {
        this.preferences.edit().remove(key).apply()
    }

}
