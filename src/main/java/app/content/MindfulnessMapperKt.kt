/*
 * Flattens a MindfulnessItemApiResponse into a MindfulnessItem, and a null body leaves both
 * duration and urlMedia null.
 */
package app.content

import app.api.dto.MindfulnessItemApiResponse

fun MindfulnessItemApiResponse.toMindfulnessItem(): MindfulnessItem {
    return MindfulnessItem(
        id = id,
        title = title,
        image = image,
        duration = body?.duration,
        urlMedia = body?.url
    )
}
