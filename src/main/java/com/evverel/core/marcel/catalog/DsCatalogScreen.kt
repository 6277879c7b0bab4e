/*
 * Draws a scrolling column headed by a title, with one row per listed theme colour: a 24 dp square
 * filled with the colour, then its name.
 */
package com.evverel.core.marcel.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** The design system's catalogue (test builds only): the theme's colours, each as a swatch with its name. */
@Composable
fun DsCatalogScreen() {
    // Label and colour pairs; their order here is the order of the rows.
    val colors = listOf(
        "primary" to AppTheme.colors.primary,
        "secondary" to AppTheme.colors.secondary,
        "background" to AppTheme.colors.background,
        "surface" to AppTheme.colors.surface,
        "error" to AppTheme.colors.error,
    )
    // Padding comes after verticalScroll, so it sits inside the scrolling content and scrolls with
    // it.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Design system", style = AppTheme.typography.h5)
        colors.forEach { (name, color) ->
            Row(Modifier.padding(top = 8.dp)) {
                // An empty column, sized and filled with the colour, serves as the swatch.
                Column(Modifier.size(24.dp).background(color)) {}
                Text(name, Modifier.padding(start = 8.dp), style = AppTheme.typography.body1)
            }
        }
    }
}
