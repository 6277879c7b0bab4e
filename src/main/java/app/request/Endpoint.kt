package app.request

import com.google.gson.annotations.SerializedName as c

/**
 * Wraps a single endpoint string, serialized under the key "endpoint".
 */
class Endpoint (@c("endpoint") private val endpoint: String)
