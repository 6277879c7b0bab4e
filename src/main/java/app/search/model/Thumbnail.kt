package app.search.model

/**
 * Thumbnail model.
 *
 * @param thumbnail [String]  Return the product thumbnail
 */
class Thumbnail(

        @f8.c("thumbnail")
        var thumbnail: String

)
