/*
 * Describes a store location by id, name and type, with the isIntoStore flag.
 */
package app.content

data class StoreLocation(
    val id: String,
    val name: String,
    val type: String,
    val isIntoStore: Boolean
)
