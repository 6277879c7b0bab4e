package com.vellarix.crfmobile.welcome.view

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier

/** The welcome image's bundled drawable and where it sits, as its position picks them. */
internal data class WelcomeImageSpec(@DrawableRes val drawableRes: Int, val modifier: Modifier)
