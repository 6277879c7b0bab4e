/*
 * Holds two composable lambdas as stored values, and each only forwards to a function in a nested
 * object. contentLambda lays out a padded screen with a title, an illustration, body text and a
 * bottom button that finishes the hosting Activity. previewLambda renders PermissionScaffold with
 * no arguments. The content lambda takes PaddingValues so that padding supplied by its caller is
 * applied to the outer Column.
 */
package app.consent.state

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.theme2.bodyLargeStyle
import app.theme2.bodyMediumStyle
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

internal object ComposableSingletons {
    val contentLambda: @Composable (PaddingValues) -> Unit = { contentPadding ->
        ContentLambda.Content(contentPadding)
    }
    val previewLambda: @Composable () -> Unit = {
        PreviewLambda.Preview()
    }

    object ContentLambda {
        @Composable
        fun Content(contentPadding: PaddingValues) {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // fillMaxWidth gives the text the full width, so TextAlign.Center centers each
                // line between the 16.dp side paddings.
                Text(
                    text = stringResource(ResourceIds.titleText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    style = bodyLargeStyle,
                    lineHeight = 28.sp
                )

                // Color.Unspecified applies no tint, so the illustration keeps its own colors.
                Icon(
                    modifier = Modifier
                        .padding(
                            top = 40.dp, start = 16.dp,
                        ),
                    contentDescription = "",
                    painter = painterResource(id = AppDrawables.illustration),
                    tint = Color.Unspecified
                )
                // Uses the same width and centering as the title, but with the body style and a
                // taller 32.sp line height.
                Text(
                    text = stringResource(ResourceIds.bodyText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    style = bodyMediumStyle,
                    lineHeight = 32.sp,
                )

                // As the only weighted child, the Spacer takes all height left after the other
                // children are measured, which pushes the button to the bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                val context = LocalContext.current
                // as? yields null when the composition's context is not an Activity, for example a
                // wrapper context, and then the button's click does nothing.
                val activity = context as? Activity
                // The button spans the width minus 16.dp on each side with 16.dp below, and its
                // click, Tier.Level2 and text all go through ButtonProperties.
                CustomButton(
                    paddingModifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    properties = ButtonProperties(
                        onClick = {
                            activity?.finish()
                        },
                        level = Tier.Level2,
                        text = stringResource(id = ResourceIds.buttonText)
                    )
                )
            }
        }
    }

    object PreviewLambda {
        @Composable
        fun Preview() {
            PermissionScaffold()
        }
    }
}
