package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The shapes AppTheme.shapes reads; the defaults apply where no theme provides others. */
val LocalShapes: ProvidableCompositionLocal<AppShapes> = staticCompositionLocalOf { AppShapes() }
