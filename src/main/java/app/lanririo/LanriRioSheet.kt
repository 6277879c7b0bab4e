/*
 * Draws a modal bottom sheet with a drag handle, a close icon, a title, two messages built from
 * the steps and minutes strings, an image and a confirm button. The caller owns the sheet state
 * and decides when it opens. The close icon and the confirm button both hide it, through private
 * helpers that launch the suspending hide call in this composable's coroutine scope. While the
 * sheet is visible, an effect sends one finish route event to analytics for the activity behind
 * the current context.
 */
package app.lanririo

import analytics8.PelrevanRoute as AnalyticsRoute
import analytics8.PelrevanAnalytics as AppAnalytics
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import app.theme3.bodyStyle
import app.theme3.fog
import app.theme3.gold
import app.theme3.gold2
import app.theme3.titleStyle
import app.ui5.ActionButton
import app.util.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coil3.compose.AsyncImage

/**
 * The steps and minutes strings are placed into string resources as format arguments without any
 * parsing. An empty image string selects the bundled drawable instead of a remote load.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowChequeSheet(sheetState: ModalBottomSheetState, steps: String, minutes: String, image: String) {
    // The scope is tied to this composition, so a hide started by a click is cancelled if the
    // sheet leaves the screen. Click lambdas are not suspending, so they need this scope to call
    // hide().
    val scope = rememberCoroutineScope()
    // The context is read here because composition locals can only be read during composition, not
    // inside the LaunchedEffect block below.
    val context = LocalContext.current

    // Filling the whole screen lets the sheet's scrim cover everything. The trailing content
    // lambda is empty, so this composable adds only the sheet overlay.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        modifier = Modifier.fillMaxSize(),
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The divider is transparent, so the visible handle comes from the background.
                    // Its 2dp corner radius is half of the 4dp thickness, which gives the 40dp
                    // pill fully rounded ends.
                    Divider(
                        modifier = Modifier
                            .background(
                                color = fog,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .width(40.dp),
                        color = Color.Transparent,
                        thickness = 4.dp
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The icon itself is the click target, with no extra padding, so the tappable
                    // area is only the icon's own size.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "close icon",
                        modifier = Modifier.clickable {
                            hideSheetOnClose(scope, sheetState)
                        },
                        tint = gold2
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "LanriRio",
                        color = gold,
                        style = titleStyle(),
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(40.dp))

                    // The first message takes only steps. The next one takes steps and then
                    // minutes, in that argument order.
                    Text(
                        text = stringResource(id = AppStrings.stepsMessage, steps),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = bodyStyle(),
                        color = gold
                    )

                    Text(
                        text = stringResource(AppStrings.stepsAndMinutesMessage, steps, minutes),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = bodyStyle(),
                        color = gold
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Any non-empty string is handed to Coil as the image model, with an empty
                    // content description. Load failures are left to Coil's defaults.
                    if (image.isNotEmpty()) {
                        AsyncImage(
                            image,
                            "",
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        )
                    } else {
                        // The fallback uses Crop scaling, so it fills the padded width and may
                        // trim its edges.
                        Image(
                            painter = painterResource(id = AppDrawables.partyImage),
                            contentDescription = "party image",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentScale = ContentScale.Crop
                        )
                    }

                    Spacer(modifier = Modifier.height(25.dp))

                    ActionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = AppStrings.confirmButtonLabel)
                    ) {
                        // Confirm only hides the sheet, exactly as the close icon does. No other
                        // action runs.
                        hideSheetOnConfirm(scope, sheetState)
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    ) { }

    // Report the finish event while the sheet is shown
    if (sheetState.isVisible) {
        // The Unit key starts the effect once each time this branch enters composition. When the
        // sheet hides, the branch leaves composition and the effect is dropped. Showing the sheet
        // again sends one more event, for example two openings send two events.
        LaunchedEffect(Unit) {
            AppAnalytics.sendRouteEvent(
                context.findActivity(),
                AnalyticsRoute.LANRIRIO_FINISH
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun hideSheetOnClose(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // hide() suspends until the closing animation ends. Launching it lets the click handler return
    // at once.
    scope.launch {
        sheetState.hide()
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun hideSheetOnConfirm(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // Same behavior as the close helper. The hide runs in the composable's scope and is cancelled
    // with it.
    scope.launch {
        sheetState.hide()
    }
}
