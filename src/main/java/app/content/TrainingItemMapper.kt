/*
 * Flattens a PlayListItem into a TrainingItem; a missing body or tags leaves the matching fields
 * null, with no defaults.
 */
package app.content

import app.api.dto.PlayListItem

fun PlayListItem.toTrainingItem(): TrainingItem {
    val body = this.body
    val tags = this.tags
    return TrainingItem(
        id = this.id,
        title = this.title,
        image = this.image,
        duration = body?.duration,
        tags = tags?.items,
        urlMedia = body?.url
    )
}
