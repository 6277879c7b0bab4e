/*
 * Holds an access_token read by Gson; the class is open to subclassing.
 */
package app.response

import com.google.gson.annotations.SerializedName

open class AccessTokenResponse {
    /**
     * The private setter leaves the value read-only for callers.
     */
    @SerializedName("access_token")
    var accessToken: String? = null
        private set
}
