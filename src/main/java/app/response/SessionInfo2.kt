/*
 * Session object nested in the auth response, exposing a read-only cookieValue.
 */
package app.response

import com.google.gson.annotations.SerializedName

class SessionInfo2 {

    @SerializedName("cookieValue")
    var cookieValue: String? = null
        private set

}
