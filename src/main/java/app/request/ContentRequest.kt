package app.request

import com.google.gson.annotations.SerializedName as c

/**
 * Nests an Endpoint under "content", so the endpoint string sits one level deeper.
 */
class ContentRequest(@c("content") private val content: Endpoint) {
}
