package app.mapper

import app.api.dto.TitledBody
import app.content.InfoCard

/**
 * Maps the module's content answers to what its screens show.
 */
object ContentMapper {
    /** A challenge's extra content as an info card; a missing body is an error. */
    fun toInfoCard(content: TitledBody?): InfoCard {
        val body = checkNotNull(content) { "extra content without body" }
        return InfoCard(body.title, body.body.texts.orEmpty(), body.body.image.orEmpty())
    }
}
