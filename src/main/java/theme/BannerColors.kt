package theme

import app.theme2.AppColors

/** The information banners' background (the status banners' INFO colour). */
val BannerBackground = AppColors.color26

/** The body text of an alert banner. */
@androidx.compose.runtime.Composable
fun alertBodyColor(): androidx.compose.ui.graphics.Color = AppColors.color20
