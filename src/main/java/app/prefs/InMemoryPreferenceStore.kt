/*
 * Keeps preferences in a caller-supplied ConcurrentHashMap, where every put overwrites the key's
 * single entry whatever type it held before. Each typed read checks the stored value's runtime
 * type and falls back to its own default when the key is missing or holds another type: null, an
 * empty list or map, false, 0, Int.MAX_VALUE or "".
 */
package app.prefs

import java.util.concurrent.ConcurrentHashMap

class InMemoryPreferenceStore(
    private val data: ConcurrentHashMap<String, Any>
) : PreferenceStore {
    override fun <V : Any> putValue(key: String, value: V) {
        data[key] = value
    }

    /**
     * The class is mapped to its object type so a primitive class such as int matches a boxed
     * Integer value, because isInstance on a primitive class never returns true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(
        key: String,
        c: Class<T>
    ): T? = data[key]?.takeIf { (c as Class<Any>).kotlin.javaObjectType.isInstance(it) } as T?

    override fun <T> putList(key: String, list: List<T>) {
        data[key] = list
    }

    override fun <V> putMap(key: String, map: Map<String, V>) {
        data[key] = map
    }

    /**
     * The cast checks only that the value is a Map, not the types of its values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V> getMap(key: String): Map<String, V> = data[key] as? Map<String, V> ?: emptyMap()

    /**
     * Elements of other types are dropped, so a stored list of 1 and "a" read as String gives just
     * "a".
     */
    override fun <T> getList(
        key: String,
        c: Class<T>
    ): List<T> {
        return (data[key] as? List<*>)?.filterIsInstance(c) ?: emptyList()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return data[key] as? Boolean ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        data[key] = value
    }

    override fun getIntOrMax(key: String): Int {
        return data[key] as? Int ?: Int.MAX_VALUE
    }

    override fun getIntOrZero(key: String): Int {
        return data[key] as? Int ?: 0
    }

    override fun putInt(key: String, value: Int) {
        data[key] = value
    }

    override fun putString(key: String, value: String) {
        data[key] = value
    }

    override fun getString(key: String): String {
        return data[key] as? String ?: ""
    }

    override fun remove(key: String) {
        data.remove(key)
    }

    companion object
}
