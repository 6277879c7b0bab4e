package app.remoteconfig2

/**
 * Typed reads by key, plus a suspending refresh from the remote source.
 */
interface RemoteConfig {
    fun getString(key: String): String
    fun getBoolean(key: String): Boolean
    fun isEnabled(key: String): Boolean = getBoolean(key)
    fun getLong(key: String): Long
    fun <T> getObject(key: String, c: Class<T>): T?
    suspend fun fetchAndActivate()

    // The callers read the same values under these names too. A value that is no number reads as 0.
    operator fun get(key: String): String = getString(key)
    fun <T> get(key: String, clazz: Class<T>): T? = getObject(key, clazz)
    fun getValue(key: String): String = getString(key)
    fun <T> getValue(key: String, clazz: Class<T>): T? = getObject(key, clazz)
    fun getRemoteString(key: String): String = getString(key)
    fun getList(key: String): String = getString(key)
    fun getDouble(key: String): Double = getString(key).trim().toDoubleOrNull() ?: 0.0

    /** Drops every value held; reads give the empty values until values are set or fetched again. */
    fun clear()
}
