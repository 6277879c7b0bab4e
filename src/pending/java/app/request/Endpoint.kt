package app.request

import app.annotations.meta.c

/**
 * Wraps a single endpoint string, serialized under the key "endpoint".
 */
class Endpoint (@c("endpoint") private val endpoint: String)
