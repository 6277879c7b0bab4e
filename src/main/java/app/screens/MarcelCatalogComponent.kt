/*
 * Pairs a catalog entry's name and description with a composable lambda that draws its sample.
 */
package app.screens

import androidx.compose.runtime.Composable

data class MarcelCatalogComponent(
    val name: String,
    val description: String,
    val content: @Composable () -> Unit
)
