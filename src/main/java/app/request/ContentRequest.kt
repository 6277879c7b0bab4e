/*
 * Wraps an Endpoint under the "content" key of a request body.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ContentRequest(@SerializedName("content") private val content: Endpoint) {
}
