package theme

import app.theme2.AppColors
import app.theme2.AppTypography

// The global position's greeting and section titles, in the design system's colours and styles.
val GreetingColor = AppColors.color4
val GreetingStyle = AppTypography.titleStyle
val LinesBackground = AppColors.color22
val LinesTitleColor = AppColors.color4
val SectionTitleStyle = AppTypography.subtitleStyle
