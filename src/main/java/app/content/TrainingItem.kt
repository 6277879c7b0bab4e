/*
 * One training entry; duration, tags and urlMedia may be null, unlike id, title and image.
 */
package app.content

data class TrainingItem(
    val id: Int,
    val title: String,
    val image: String,
    val duration: String?,
    val tags: List<String>?,
    val urlMedia: String?
)
