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
}
