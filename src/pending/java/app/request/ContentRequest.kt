package app.request

import app.annotations.meta.c

/**
 * Nests an Endpoint under "content", so the endpoint string sits one level deeper.
 */
class ContentRequest(@c("content") private val content: Endpoint) {
}
