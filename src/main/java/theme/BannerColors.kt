package theme

import app.theme2.AppColors

/** The information banners' background (the status banners' INFO colour). */
val BannerBackground = AppColors.color26
