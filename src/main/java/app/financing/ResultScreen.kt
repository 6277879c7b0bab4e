/*
 * Shows a full-screen outcome page. Its background colour, icon, title and body text are each
 * chosen by matching the type string against "success" and "error", and any other value takes a
 * fallback branch. A Scaffold supplies a top bar with a back arrow. Below it, a heading, a rounded
 * result card and a close button pinned to the bottom are stacked in one Column. Both the arrow
 * and the close button finish the hosting activity, so the screen keeps no state and its only exit
 * is leaving that activity.
 */
package app.financing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.R
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.Orientation2
import app.ui3.TopBar as C4TopAppBar
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import app.theme2.AppTypography.bodyMediumStyle
import app.theme2.AppTypography.typography
import app.util.findActivity

/**
 * Composable function for displaying the result screen of a process.
 *
 * @param type The type of result (success, error, or other).
 * @param message An optional message to display in case of success.
 */
@Composable
fun ResultScreen(type: String, message: String? = "") {
    val context = LocalContext.current
    // The activity is looked up once per composition from the local context and captured by both
    // click lambdas below, since finishing it is the only navigation this screen performs.
    val activity = context.findActivity()

    // The padding handed to the content lambda accounts for the 50 dp top bar, and the Column then
    // adds system bar insets on top of it, so content is offset by both.
    Scaffold(
        topBar = {
            C4TopAppBar(
                modifier = Modifier.height(50.dp),
                title = {},
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )

        },
        backgroundColor = Color.White
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            spacerHeight(32)
            Text(
                text = stringResource(id = R.string.result_heading),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = bodyMediumStyle
            )
            spacerHeight(32)
            Surface(shape = RoundedCornerShape(8.dp),
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // Four separate when expressions switch on type. For an unmatched value such as
                // "pending", the background and icon match the error case while the title and
                // message use the default strings, so a new type must be added to all four to get
                // its own look.
                val containerColor = when (type) {
                    "success" -> Color(0xFFE5EEF5)
                    "error" -> Color(0xFFF4F4F4)
                    else -> Color(0xFFF4F4F4)
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(containerColor),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    spacerHeight(32)
                    // The error and fallback branches load the same drawable, so only "success"
                    // shows a different icon.
                    val icon = when (type) {
                        "success" -> painterResource(id = AppDrawables.successIcon)
                        "error" -> painterResource(id = AppDrawables.errorIcon)
                        else -> painterResource(id = AppDrawables.errorIcon)
                    }
                    Image(
                        painter = icon, contentDescription = ""
                    )
                    spacerHeight(16)
                    // The message is read only here, as a format argument to the success title. A
                    // null message becomes an empty string, and for "error" or any other type the
                    // message is ignored entirely.
                    val title = when (type) {
                        "success" -> stringResource(id = R.string.result_success_title, message ?: "")
                        "error" -> stringResource(id = R.string.result_error_title)
                        else -> stringResource(id = R.string.result_default_title)
                    }
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontFamily = typography.h1.fontFamily,
                            fontWeight = FontWeight.W600,
                            fontSize = 24.sp,
                            lineHeight = 32.sp
                        )
                    )
                    spacerHeight(24)
                    // This body text has no format arguments, so it is fixed per branch and does
                    // not depend on the message.
                    val status = when (type) {
                        "success" -> stringResource(id = R.string.result_success_message)
                        "error" -> stringResource(id = R.string.result_error_message)
                        else -> stringResource(id = R.string.result_default_message)
                    }
                    Text(
                        text = status,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontFamily = typography.h1.fontFamily,
                            fontWeight = FontWeight.W400,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )
                    spacerHeight(24)
                }
            }
            // Inside a Column, weight(1f) gives this spacer whatever height is left after the
            // card, which pushes the button group to the bottom edge. If the card already fills
            // the screen, no height is left for it.
            Spacer(Modifier.weight(1f))
            // The group holds a single Tier.L1 close button laid out vertically. Its click does
            // the same thing as the top bar arrow, finishing the activity rather than returning a
            // result.
            ButtonGroup(
                buttonProperties = listOf(
                    ButtonProperties(
                        text = stringResource(id = R.string.result_close),
                        onClick = { activity.finish() },
                        level = Tier.L1
                    )
                ),
                orientation = Orientation2.VERTICAL,
            )
        }
    }
}
