/*
 * Holds three composable lambdas for a payment layout: a top bar, a notice row with an icon and
 * partly bold text, and a padded section with a title, an end-aligned badge and a description.
 * Each is a stored value rather than a function, so callers can pass it as a slot or invoke it
 * directly. All text is read through stringResource, so each lambda must run inside a composition.
 */
package app.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.BoldText
import app.ui.components.AppTopBar
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

object PaymentScreenContent {
    /**
     * The title is resolved at each invocation, so it follows the current resource configuration.
     */
    val labelContent = @Composable {
        AppTopBar.TopBar(
            title = stringResource(ResourceIds.topBarTitle)
        )
    }

    val rowContent = @Composable {
        // The 16 dp gap separates the icon from the text, and top alignment keeps the icon level
        // with the first line when the notice wraps.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(AppDrawables.noticeIcon),
                contentDescription = ""
            )
            // Each entry of boldText is a substring of the notice text to render bold; it must
            // match that text exactly after resource lookup.
            BoldText(
                text = stringResource(ResourceIds.noticeText),
                boldText = listOf(
                    stringResource(ResourceIds.noticeBoldPart),
                ),
                style = AppTypography.bodySmallStyle
            )
        }
    }

    val columnContent = @Composable {
        // The header row and the description are stacked 24 dp apart, with 16 dp of padding on
        // every side of the column.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(ResourceIds.sectionTitle),
                    color = AppColors.color3,
                    style = AppTypography.subtitleStyle
                )
                // The weighted Spacer takes all leftover row width and pushes the badge to the far
                // end; without it, the badge would sit directly after the title.
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(ResourceIds.badgeLabel),
                    color = AppColors.color3,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .background(AppColors.background)
                        .padding(horizontal = 8.dp, vertical = 6.dp)
                )
            }
            Text(
                text = stringResource(ResourceIds.sectionDescription),
                style = AppTypography.bodySmallStyle,
                color = AppColors.color20,
            )
        }
    }
}
