/*
 * Shows a full-screen error state: a top bar, a scrollable column with an image and two centered
 * texts, and a retry button pinned at the bottom. Every user action is passed back to the caller
 * through a callback: back, the bordered surface in the top bar, and try again. The screen keeps
 * no state of its own apart from the column's scroll position. On first composition it reports the
 * ERROR analytics screen through onSendScreenAnalytic.
 */
package chat

import analytics3.AnalyticsScreen
import app.theme.AppTheme
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui4.RemoteImage
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.DrawableIds
import app.resourceids.StringIds

/**
 * The opt-in is needed for the Material Surface overload that takes onClick, which is used in the
 * top bar actions.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun ErrorScreen(
    onTryAgain: () -> Unit,
    onBackClick: () -> Unit,
    onSurfaceClick: () -> Unit = {},
    message: String?,
    onSendScreenAnalytic:(AnalyticsScreen) -> Unit
) {

    // Keyed on Unit, so the analytics call runs once when the screen enters composition and not on
    // recompositions. It runs again if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        onSendScreenAnalytic(AnalyticsScreen.ERROR)
    }

    // systemBarsPadding keeps the whole scaffold clear of the status and navigation bars. The
    // content lambda's padding reserves room for the top and bottom bars so the column is not
    // drawn under them.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick
                    ) {

                    }
                },
                actions = {
                    Surface(
                        onClick = onSurfaceClick,
                        modifier = Modifier.padding(end = AppTheme.spacing.end),
                        shape = RoundedCornerShape(AppTheme.spacing.corner),
                        border = BorderStroke(1.dp, AppTheme.extendedColors.border)
                    ) {}
                },
                backgroundColor = Color.White,
                elevation = 2.dp,
            )
        },
        bottomBar = {
            CustomButton(
                properties = ButtonProperties(
                    text = stringResource(StringIds.tryAgain),
                    level = Tier.L1,
                    onClick = onTryAgain
                ),
                modifier = Modifier.padding(16.dp)
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The message argument is passed as the image url, with the placeholder drawable
            // passed alongside as imageRes. Padding comes after size, so it is taken from inside
            // the 177dp square: 16dp on each side and 24dp on top leave 145dp by 153dp for the
            // image.
            RemoteImage(
                url = message,
                imageRes = DrawableIds.errorPlaceholder,
                modifier = Modifier
                    .size(177.dp)
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                contentDescription = ""
            )

            // Both texts come from fixed string resources, so message never changes the wording on
            // this screen.
            Text(
                text = stringResource(StringIds.errorTitle),
                modifier = Modifier
                    .padding(top = 18.dp)
                    .padding(horizontal = 16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The 30dp top gap here is measured from the title's bottom edge, because the column
            // arranges its children from the top.
            Text(
                text = stringResource(StringIds.errorDescription),
                modifier = Modifier
                    .padding(top = 30.dp)
                    .padding(horizontal = 16.dp),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
