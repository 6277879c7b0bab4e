/*
 * Shows a full-screen barcode tutorial whose image changes with the isGeoEnabled flag. The close
 * icon and the bottom button both call onConfirm, so the caller handles either exit the same way.
 * When location is off, tapping the image calls onPermission instead. The caller must recompose
 * with a new isGeoEnabled for the screen to swap back to the normal image.
 */
package app.tutorial

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.vellarix.crfmobile.R

import app.theme2.AppTypography

/**
 * Holds no state of its own, so the layout depends only on the three parameters passed in.
 */
@Composable
fun BarcodeTutorial(
    onConfirm: () -> Unit,
    onPermission: () -> Unit,
    isGeoEnabled: Boolean
) {
    // SpaceBetween puts the top group at the top and the button at the bottom. The system bar
    // insets are applied after the 16dp padding, so they add to that padding rather than replace
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Fills the width so the close icon's End alignment reaches the right edge of the padded
        // area.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Gives the same result as the bottom button, so a user can dismiss from either place.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .clickable { onConfirm() }
                    .align(Alignment.End),
                contentScale = ContentScale.Fit
            )
            // The explicit color, size and weight take precedence over the matching values in the
            // subtitle style; only the style's other attributes still apply.
            Text(
                text = stringResource(
                    id = R.string.barcode_title_tutorial
                ),
                modifier = Modifier
                    .padding(bottom = 24.dp),
                color = Color(0XFF1E2C40),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                style = AppTypography.getSubtitleStyle()
            )


            // A true isGeoEnabled selects the normal tutorial image, and a false one selects the
            // location-off variant.
            val painter =
                if (isGeoEnabled) painterResource(id = R.drawable.tutorial) else painterResource(id = R.drawable.tutorial_geo_off)

            // Without location access the tutorial image asks for the permission when tapped
            val imageModifier = if (isGeoEnabled) {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Start)
            } else {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable { onPermission() }
                    .align(Alignment.Start)
            }

            // FillWidth scales the picture to the full width and keeps its aspect ratio, with
            // wrapContentHeight letting the height follow.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.FillWidth
            )

        }
        // The button's row content comes from ToolbarComposables.backButtonContent rather than
        // from a label defined here.
        val contentButton: @Composable RowScope.() -> Unit = ToolbarComposables.backButtonContent

        // Uses a white fill with a 2dp colored border and a fixed 56dp height.
        Button(
            onClick = {
                onConfirm()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            border = BorderStroke(2.dp, Color(0XFF01529C)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = contentButton
        )
    }
}
