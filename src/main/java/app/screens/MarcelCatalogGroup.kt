/*
 * Groups catalog components under one heading name, keeping their list order.
 */
package app.screens

data class MarcelCatalogGroup(
    val name: String,
    val components: List<MarcelCatalogComponent>,
)
