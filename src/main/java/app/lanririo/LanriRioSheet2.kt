/*
 * Renders a modal bottom sheet that offers LanriRio: a drag-handle bar, a close icon, a fixed
 * label, an optional subtitle row, a remote or bundled image, heading and description text, and a
 * start button. The caller owns the ModalBottomSheetState and decides when to show it. This
 * composable only hides the sheet, from the close icon or the start button, through a coroutine
 * scope it remembers. While the sheet is visible, it sends one analytics route event. The layout's
 * main content slot is empty, so only the sheet draws anything.
 */
package app.lanririo

import android.text.Html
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
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import app.ui5.ActionButton
import app.util.findActivity
import app.theme2.AppTypography
import app.theme3.fog
import app.theme3.gold
import app.theme3.gold2
import ui.toAnnotatedString
import analytics8.PelrevanAnalytics as AnalyticsTracker
import analytics8.PelrevanRoute as AnalyticsRoute
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import coil3.compose.AsyncImage

@Composable
fun ShowLanriRioSheet(
    sheetState: ModalBottomSheetState,
    title : String,
    image : String,
    subtitle : String?,
    onClickStart: () -> Unit,
) {
    // hide() is a suspend function, so click handlers cannot call it directly; they launch it in
    // this scope, which is cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    // Read here because CompositionLocals are only readable during composition; the effect below
    // uses it to find the hosting activity for the analytics call.
    val context = LocalContext.current

    // Report the opening of the sheet while it is shown
    if (sheetState.isVisible){
        // With a Unit key the effect runs once each time this branch enters the composition, not
        // on every recomposition while visible. Hiding and reshowing the sheet removes and re-adds
        // the branch, so each showing sends one event.
        LaunchedEffect(Unit) {
            AnalyticsTracker.sendRouteEvent(
                context.findActivity(),
                AnalyticsRoute.BEGIN_LANRIRIO
            )
        }
    }

    // Only the top two corners are rounded, so the sheet's bottom edge stays square against the
    // screen bottom.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        modifier = Modifier.fillMaxSize(),
        sheetContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color.White,
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The divider's own color is transparent, so what shows is the fog background
                    // clipped to a 2dp-rounded shape, 40dp wide and 4dp tall, which reads as a
                    // pill-shaped drag handle.
                    Divider(
                        modifier = Modifier
                            .background(
                                fog,
                                RoundedCornerShape(2.dp)
                            )
                            .width(40.dp),
                        color = Color.Transparent,
                        thickness = 4.dp,
                    )
                }

                // End arrangement pushes the single close icon to the right edge, inside the 16dp
                // horizontal padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "close icon",
                        modifier = Modifier
                            .clickable {
                                // Launches the hide animation and returns at once, so the click
                                // handler never blocks.
                                scope.launch { sheetState.hide() }
                            },
                        tint = gold2
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxWidth()
                ){
                    Text(
                        text = "LanriRio",
                        color = gold,
                        style = AppTypography.body()
                    )

                    // Both a null and an empty subtitle skip the whole row, icon included, so no
                    // empty caption line is laid out.
                    if (!subtitle.isNullOrEmpty()){
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = AppDrawables.subtitleIcon),
                                contentDescription = "",
                                tint = gold2
                            )
                            // The subtitle is passed as a format argument into the string
                            // resource. The resulting text is parsed as HTML in legacy mode, then
                            // passed through toAnnotatedString, so that markup in the resource or
                            // the subtitle shows as styled text rather than raw tags.
                            Text(
                                text = Html
                                    .fromHtml(
                                        stringResource(AppStrings.subtitleHtml,subtitle),
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                                    .toAnnotatedString(),
                                modifier = Modifier.padding(
                                    start = 5.dp
                                ),
                                color = gold,
                                style = AppTypography.caption()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // A non-empty string is handed to Coil as the image model to load. An empty
                    // string falls back to the bundled default drawable.
                    if (image.isNotEmpty()){
                        AsyncImage(
                            model = image,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )
                    }else{
                        // Crop scales the bundled image to fill the padded width and cuts off any
                        // overflow, keeping the layout height from varying with the drawable's
                        // aspect ratio.
                        Image(
                            painter = painterResource(id = AppDrawables.defaultImage),
                            contentDescription = "image",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))

                    Text(
                        text = stringResource(AppStrings.heading),
                        color = gold,
                        style = AppTypography.heading,
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                    // The explicit lineHeight takes precedence over the one in the style passed
                    // below, so the larger spacing wins.
                    Text(
                        text = stringResource(AppStrings.description),
                        color = gold,
                        // body()'s line height (15sp) is under its font size (22sp): lines overlapped.
                        lineHeight = 26.sp,
                        style = AppTypography.body(),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(65.dp))
                    // The hide is only launched, not awaited, so onClickStart runs while the sheet
                    // is still animating closed. Code in onClickStart that expects the sheet to be
                    // fully hidden would see it mid-animation.
                    ActionButton(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp), text = stringResource(AppStrings.startButton), onClick = {
                        scope.launch { sheetState.hide() }
                        onClickStart()
                    })
                    // Bottom spacer keeps the button 12dp above the sheet's lower edge.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

        }
    ) {

    }
}
