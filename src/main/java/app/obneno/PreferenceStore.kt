/*
 * Declares a key-value store for strings, booleans, longs and string lists. Implementations supply
 * the getters, remove and the put…2 writers. The unsuffixed put methods are default members that
 * forward to them, so both names write the same key with the same value.
 */
package app.obneno

interface PreferenceStore {
    fun getString(key: String): String

    fun getBoolean(key: String): Boolean

    fun getLong(key: String): Long

    fun putBoolean2(key: String, value: Boolean)

    fun putString2(key: String, value: String)

    fun putStringSet2(key: String, value: List<String>)

    fun putLong2(key: String, value: Long)

    fun getStringSet(key: String): List<String>

    fun remove(key: String)

    // Some callers write without the "2"; same keys, same values.
    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun putString(key: String, value: String) = putString2(key, value)

    fun putStringSet(key: String, value: List<String>) = putStringSet2(key, value)

    fun putLong(key: String, value: Long) = putLong2(key, value)

}
