package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Thumbnail model.
 *
 * @param thumbnail [String]  Return the product thumbnail
 */
class Thumbnail(

        @SerializedName("thumbnail")
        var thumbnail: String

)
