/*
 * A flat mindfulness entry in which every field except id may be null.
 */
package app.content

data class MindfulnessItem(
    val id: Int,
    val title: String?,
    val image: String?,
    val duration: Double?,
    val urlMedia: String?
)
