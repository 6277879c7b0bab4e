package app.ui.dimens

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The dimensions AppTheme.spacing reads; the defaults apply where no theme provides others. */
val LocalDimens: ProvidableCompositionLocal<AppDimens> = staticCompositionLocalOf { AppDimens() }
