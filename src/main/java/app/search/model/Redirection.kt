package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Where a search sends the user instead of showing results; a null or empty url means no redirect.
 */
class Redirection(
    @SerializedName("redirectUrl")
    var redirectUrl: String?
)
