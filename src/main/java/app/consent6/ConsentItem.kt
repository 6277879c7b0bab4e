/*
 * Immutable consent entry: id, texts, and defaulted preference, link and acceptance fields.
 */
package app.consent6

data class ConsentItem(
    val id: Int,
    val title: String,
    val description: String,
    val preferenceName: String = "",
    val urlRef: String = "",
    val isAccepted: Boolean = false
)
