/*
 * Declares a string-keyed preference store with typed puts and reads, where getObject simply
 * forwards to getValue, so implementers need not write it.
 */
package app.prefs

interface PreferenceStore {

    fun <V : Any> putValue(key: String, value: V)

    fun <T> getValue(key: String, c: Class<T>): T?

    fun <T> getObject(key: String, c: Class<T>): T? = getValue(key, c)

    fun <T> putList(key: String, list: List<T>)

    fun <V> putMap(key: String, map: Map<String, V>)

    fun <V> getMap(key: String): Map<String, V>

    fun <T> getList(key: String, c: Class<T>): List<T>

    /**
     * Callers that leave out defaultValue get false for a missing key.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    fun putBoolean(key: String, value: Boolean)

    /**
     * The two int reads differ only in the value returned when no int is stored.
     */
    fun getIntOrMax(key: String): Int
    fun getIntOrZero(key: String): Int

    fun putInt(key: String, value: Int)

    fun putString(key: String, value: String)

    fun getString(key: String): String

    fun remove(key: String)

}
