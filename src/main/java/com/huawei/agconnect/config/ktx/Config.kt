package com.huawei.agconnect.config.ktx

import com.google.android.gms.tasks.Task

import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import com.huawei.agconnect.remoteconfig.internal.AGConnectConfigImpl

import java.util.HashMap

private val SERVICES_MAP: Map<String, AGConnectConfig> = HashMap()

/**
 * Obtain the [AGConnectConfig] service of the given [AGConnectInstance].
 *
 * @param instance An [AGConnectInstance] that represents a given [AGConnectConfig] affiliation.
 * A null instance throws [NullPointerException].
 *
 * @return Returns a [AGConnectConfig] that's associated with an [AGConnectInstance].
 */
public fun getInstance(
    instance: AGConnectInstance?
): AGConnectConfig {
    // The parameter is nullable, so a null instance is rejected here with its own message before
    // getService is reached.
    if (instance == null) {
        throw NullPointerException("AGConnectInstance can not be null.")
    }
    val service: Any? = instance.getService(AGConnectConfigImpl::class.java)
    // The message matches the one Kotlin gives when null is cast to a non-null type.
    if (service == null) {
        throw NullPointerException(
            "null cannot be cast to non-null type com.huawei.agconnect.remoteconfig.AGConnectConfig"
        )
    }
    // A service that is not an AGConnectConfig fails this cast with ClassCastException.
    return service as AGConnectConfig
}

/**
 * Obtain the [AGConnectConfig] service of the default [AGConnectInstance].
 * Throws [NullPointerException] when the SDK is not initialized.
 */
public fun getInstance(): AGConnectConfig {
    // The elvis throws before AGConnectConfig.getInstance is called when no default instance
    // exists.
    return AGConnectConfig.getInstance(AGConnectInstance.getInstance()
        ?: throw NullPointerException(
            "The AGConnect SDK is not initialized. Please call the 'AGConnectInstance.initialize()' method" +
                " first."
        ))
}

/** Does nothing. */
public fun applyDefault(resId: Int) {
}

/** Does nothing. */
public fun applyDefault(map: Map<String, Any>?) {
}

/** Returns only the type of the merged values. */
public fun getMergedAll(): Class<Map<*, *>> {
    return Map::class.java
}

/** Does nothing. */
public fun apply(values: ConfigValues?) {
}

/** Does nothing. */
public fun clearAll() {
}

/** Does nothing. */
public fun setDeveloperMode(isDeveloperMode: Boolean) {
}

/** Returns only the type of the value. */
public fun getValueAsString(
    key: String?
): Class<String> {
    // The key is ignored; every key, null included, yields the same Class object.
    return String::class.java
}

/** Returns only the primitive type of the value. */
public fun getValueAsBoolean(
    key: String?
): Class<Boolean> {
    // Boolean::class.java is the primitive boolean class, not java.lang.Boolean.
    return Boolean::class.java
}

/** Returns only the primitive type of the value. */
public fun getValueAsLong(
    key: String?
): Class<Long> {
    return Long::class.java
}

/** Returns only the primitive type of the value. */
public fun getValueAsDouble(
    key: String?
): Class<Double> {
    return Double::class.java
}

/** Returns only the type of the value. */
public fun getValueAsByteArray(
    key: String?
): Class<ByteArray> {
    return ByteArray::class.java
}

/** Does nothing. */
public fun setCustomAttributes(
    map: Map<String, String>?
) {
}

/** Returns only the type of the custom attributes. */
public fun getCustomAttributes(): Class<Map<*, *>> {
    return Map::class.java
}

/** Returns only the type of the fetch result. */
public fun fetch(): Class<Task<*>> {
    return Task::class.java
}

/** Returns only the type of the fetch result. */
public fun fetch(intervalSeconds: Long): Class<Task<*>> {
    // intervalSeconds is ignored; both overloads return the same Class object.
    return Task::class.java
}

/** Returns only the type of the last fetched values. */
public fun loadLastFetched(): Class<ConfigValues> {
    return ConfigValues::class.java
}

/** Returns only the type of the value source. */
public fun getSource(key: String?): Class<AGConnectConfig.SOURCE> {
    return AGConnectConfig.SOURCE::class.java
}
