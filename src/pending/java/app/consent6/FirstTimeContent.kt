/*
 * Holds two composable lambdas stored as values rather than declared as functions. The first lays
 * out a centered first-time screen: a decorative image above a title and a body text, all inside
 * the PaddingValues its caller hands in. The second shows RegisterScreen with both click callbacks
 * left empty.
 */
package app.consent6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.vellarix.crfmobile.R

internal object FirstTimeContent {

    /**
     * Applies the caller's PaddingValues first and the theme spacing second, so the content stays
     * inside the caller's insets and then gets an extra margin on every side; dropping the first
     * padding would let content run into the area those insets reserve.
     */
    val firstTimeContent: @Composable (PaddingValues) -> Unit = { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(all = AppTheme.spacing.u()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.u()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The null contentDescription keeps this decorative image out of accessibility.
            // Because size(124.dp) comes before the top padding, that padding eats into the 124dp
            // box instead of adding to it, and ContentScale.Fit shrinks the drawable into what
            // remains without cropping.
            Image(
                painterResource(id = R.drawable.ic_deco_account_member),
                contentDescription = null,
                modifier = Modifier
                    .size(124.dp)
                    .padding(top = AppTheme.spacing.p()),
                contentScale = ContentScale.Fit
            )

            // This inner column gives the two texts their own gap, separate from the outer
            // column's spacing between the image and this group.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.p()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = stringResource(R.string.first_time_title),
                    color = AppTheme.extendedColors.o(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.h3,
                )

                Text(
                    text = stringResource(R.string.new_register_club_question_body),
                    color = AppTheme.extendedColors.o(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.extendedTypography.a()
                )

            }


        }

    }

    /**
     * Both callbacks are empty lambdas, so taps in this RegisterScreen have no effect.
     */
    val clickableSection = @Composable {
        RegisterScreen(onIsMemberClick = {}, onGotoRegisterClick = {})
    }

}
