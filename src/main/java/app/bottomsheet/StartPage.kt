/*
 * Builds a full-screen start page as a non-scrolling column with two headings, two images and a
 * start button, plus a fixed 80dp footer holding a back button. The outer Box stacks the column
 * and the footer. The column's 80dp bottom padding matches the footer height, so the column's
 * content stops above the footer. Both callbacks go straight to the buttons, so the caller owns
 * all navigation.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui3.CustomButton
import app.ui3.ButtonProperties
import app.ui3.Tier

import app.theme2.AppColors
import app.theme2.AppTypography

import resources.DrawableRes2
import app.resourceids.PlaceholderDrawables
import app.resourceids.StringIds

/**
 * Holds no state of its own, and each button tap only invokes the matching lambda.
 */
@Composable
fun StartContent(onStartClick: () -> Unit,
                 onBackClick: () -> Unit)
{
    // A Box is used so the footer can align to BottomCenter. Later children draw on top, so the
    // footer covers anything in the bottom 80dp.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Its 80dp bottom padding must stay equal to the footer's height below, or content will
        // slide under the footer or leave a gap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 80.dp), // leave space for fixed footer button
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // The explicit W600 overrides whatever weight regularStyle16 carries, so both headings
            // render semibold.
            Text(
                text = stringResource(id = StringIds.stringTertiary),
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                style = AppTypography.regularStyle16
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = StringIds.stringQuaternary),
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                style = AppTypography.regularStyle16
            )

            Spacer(modifier = Modifier.height(24.dp))

            // A null contentDescription marks the image as decorative. With Fit and full width,
            // the image keeps its aspect ratio but gets at least a 120dp tall slot, so a very wide
            // image is letterboxed inside it.
            Image(
                painter = painterResource(PlaceholderDrawables.firstImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                contentScale = ContentScale.Fit
            )

            Image(
                painter = painterResource(PlaceholderDrawables.secondImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                contentScale = ContentScale.Fit
            )

            // This 32dp gap is larger than the 24dp gaps above, setting the start button apart
            // from the images.
            Spacer(modifier = Modifier.height(32.dp))

            // start button
            CustomButton(
                properties = ButtonProperties(
                    text = stringResource(id = StringIds.stringSecondary),
                    level = Tier.L1,
                    onClick = onStartClick
                )
            )
        }

        // fixed footer bar with the back button
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(80.dp)
                .background(AppColors.color18),
            contentAlignment = Alignment.Center
        ) {
            // Tier.L2 with a leading icon sets this button apart from the L1 start button. Its
            // 16dp horizontal padding matches the column's side padding.
            CustomButton(
                properties = ButtonProperties(
                    text = stringResource(id = StringIds.stringPrimary),
                    leftIcon = DrawableRes2.iconRes,
                    level = Tier.L2,
                    onClick = onBackClick
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
