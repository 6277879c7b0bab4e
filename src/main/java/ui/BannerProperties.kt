package ui

import androidx.compose.ui.graphics.Color

/** What a message banner shows: its title, body lines and colour; a tap on it calls onClick. */
class BannerProperties(
    val title: String,
    val content: List<String>,
    val backgroundColor: Color,
    val onClick: () -> Unit,
)
