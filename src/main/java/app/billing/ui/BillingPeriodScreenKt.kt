/*
 * Draws a fixed billing-period information screen with Compose Material. The public
 * BillingPeriodScreen passes its flag straight to the private billingPeriodContent, which builds
 * the whole layout. A Scaffold puts the top bar from backButtonLambda above a column. That column
 * holds an icon-and-text row and then a full-width image. An extra annual block inside the row
 * appears only when isAnnual is true, and the composable keeps no state of its own.
 */
package app.billing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme2.AppColors
import app.theme2.AppTypography

import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

import resources.DrawableRes2

import app.ui3.Spacers as SpacingUtils

/**
 * Builds the layout from the isAnnual flag alone, so every change of the flag recomposes the same
 * tree with or without the annual block.
 */
@Composable
private fun billingPeriodContent(isAnnual: Boolean) {
    // The Scaffold hands paddingValues to its content lambda, which applies them so the content is
    // not drawn under the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = backButtonLambda,
        backgroundColor = Color.White,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifiers apply in order, so the system-bar insets are added inside the 16dp side
            // padding; only this row gets them, not the image below.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .windowInsetsPadding(WindowInsets.systemBars),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon sits in the row's first slot, tinted color4, and the text column beside
                // it starts 8dp to its right.
                Icon(
                    painter = painterResource(DrawableRes2.iconOne),
                    contentDescription = "",
                    tint = AppColors.color4
                )
                // This column holds the title, the description and the optional annual block, so
                // the annual block is indented past the first icon.
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(ResourceIds.billingPeriodTitle), style = AppTypography.subtitleStyle)
                    // The description sits 16dp below the title and keeps 16dp clear on its right
                    // edge, for example from the row's end padding inward.
                    androidx.compose.material.Text(
                        text = stringResource(ResourceIds.billingPeriodDescription),
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                        color = AppColors.color20,
                        style = AppTypography.bodySmallStyle
                    )

                    // This gives a 16dp gap between the description and the annual block, and it
                    // is drawn even when isAnnual is false.
                    SpacingUtils.spacerHeight(16)
                    // When isAnnual is false this whole branch is skipped and the column ends
                    // after the spacer.
                    if (isAnnual == true) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(DrawableRes2.iconTwo),
                                contentDescription = "",
                                tint = AppColors.color4
                            )
                            // The 8dp spacer matches the first icon's 8dp text offset, so both
                            // icon-text pairs use the same gap.
                            SpacingUtils.spacerWidth(8)
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(text = stringResource(ResourceIds.annualTitle), style = AppTypography.subtitleStyle)
                                androidx.compose.material.Text(
                                    text = stringResource(ResourceIds.annualDescription),
                                    modifier = Modifier.padding(
                                        start = 0.dp, top = 16.dp, end = 16.dp, bottom = 0.dp
                                    ),
                                    color = AppColors.color20,
                                    style = AppTypography.bodySmallStyle
                                )
                            }
                        }
                    }
                }
            }

            // The image is a sibling of the row, so it always shows below the text. It fills the
            // width less 16dp on each side and sits 32dp lower.
            Image(
                painter = painterResource(AppDrawables.billingPeriodImage),
                contentDescription = "Billing period image",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp,
                        top = 32.dp,
                        end = 16.dp,
                        bottom = 0.dp)
            )
        }
    }
}

@Composable
fun BillingPeriodScreen(isAnnual: Boolean) {
    // The public entry point forwards the flag unchanged and adds no layout of its own.
    billingPeriodContent(isAnnual)
}
