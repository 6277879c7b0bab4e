/*
 * Shows a modal bottom sheet describing one challenge: its name, a title and a scrollable list of
 * subtitle lines, which either a close icon or a full-width button dismisses. The caller owns the
 * ModalBottomSheetState, so opening the sheet happens outside this code, which only hides it. Each
 * time the sheet is found visible during composition, one analytics route event is sent for the
 * hosting activity.
 */
package app.lanririo

import analytics8.PelrevanAnalytics as AppAnalytics
import analytics8.PelrevanRoute as AnalyticsRoute
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.fog
import app.theme3.gold
import app.theme3.gold2
import app.theme3.steel
import app.util.findActivity
import app.ui5.ActionButton
import app.resources.AppStrings
import kotlinx.coroutines.launch

/**
 * Material's bottom sheet API is experimental, hence the opt-in; the strings and list are rendered
 * as passed, with no trimming or checks, so an empty string shows as empty text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowChallengeSheet(
    sheetState: ModalBottomSheetState,
    challengeName : String,
    title : String,
    subtitleTextList : List<String>
) {
    // The scope is tied to this composable's lifetime; it is needed because hide() suspends while
    // the sheet animates away, and click handlers cannot suspend.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The effect exists only while isVisible is true, so it runs once per showing: when the sheet
    // hides, the effect leaves composition, and the next show starts it again under the Unit key.
    // Recompositions while the sheet stays open do not resend the event.
    if(sheetState.isVisible) LaunchedEffect(Unit) {
        AppAnalytics.sendRouteEvent(
            context.findActivity(),
            AnalyticsRoute.LANRIRIO_INFORMATION_REDEEMED
        )
    }
    // Only the top corners are rounded, since the sheet's bottom edge meets the bottom of the
    // screen.
    val shapes = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)

    // The layout's own screen content is an empty lambda, so this layout draws nothing behind the
    // sheet but its scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The divider's own color is transparent; the visible drag handle comes from
                    // the fog background, drawn as a 40 by 4 dp pill with 2 dp corners.
                    Divider(
                        modifier = Modifier
                            .background(fog, RoundedCornerShape(2.dp))
                            .width(40.dp),
                        color = Color.Transparent,
                        thickness = 4.dp,
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "close icon",
                        tint = gold2,
                        modifier = Modifier
                            .clickable {
                                // hide() animates the sheet closed and updates the shared state,
                                // so the caller then sees isVisible turn false.
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            }
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = challengeName,
                        style = AppTypography.titleStyle,
                        color = gold,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 20.dp),
                        style = AppTypography.subtitleStyle,
                        color = gold
                    )
                    LazyColumn {
                        // The index is ignored; each string becomes one row, and an empty list
                        // leaves nothing between the title and the spacer above the button.
                        itemsIndexed(subtitleTextList) { _, subtitle ->
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 5.dp),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = subtitle,
                                    style = AppTypography.itemStyle(),
                                    color = steel
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(25.dp))
                    // Closes the sheet the same way as the close icon, giving a second way to
                    // dismiss it; its label comes from a string resource rather than a parameter.
                    ActionButton(
                        text = stringResource(AppStrings.sheetButtonText),
                        onClick = {
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        },
        sheetState = sheetState,
        sheetShape = shapes
    ) {

    }
}
