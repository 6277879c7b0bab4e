/*
 * Holds a single endpoint string, sent nested inside ContentRequest.
 */
package app.request

import com.google.gson.annotations.SerializedName

class Endpoint (@SerializedName("endpoint") private val endpoint: String)
