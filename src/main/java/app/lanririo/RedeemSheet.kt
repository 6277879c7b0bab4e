/*
 * Shows a modal bottom sheet that confirms a step redemption, with fixed Spanish text, the given
 * step count, an image loaded from a URL or a bundled placeholder, and a dismiss button. The
 * caller owns the ModalBottomSheetState, and nothing here opens the sheet. The close icon and the
 * button both hide it through a coroutine scope remembered here. While the state reports the sheet
 * as visible, a one-shot effect sends one analytics route event for that showing.
 */
package app.lanririo

import analytics8.PelrevanRoute as AnalyticsEvent
import analytics8.PelrevanAnalytics as AnalyticsTracker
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import app.theme2.AppTypography
import app.theme3.black
import app.theme3.fog
import app.theme3.gold
import app.theme3.gold2
import app.theme3.steel
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import app.util.findActivity
import coil3.compose.AsyncImage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showRedeemSheet(
    sheetState: ModalBottomSheetState,
    steps: String,
    image: String,
) {
    // Tied to this composition, so a hide() still running is cancelled if the sheet leaves
    // composition; hide() is a suspend call and cannot run straight from a click handler.
    val coroutineScope = rememberCoroutineScope()
    // Read here during composition because the LaunchedEffect block below is not composable and
    // cannot read composition locals itself.
    val context = LocalContext.current

    // Log the redemption while the sheet is shown
    if (sheetState.isVisible) {
        // The Unit key means the block runs only once each time the effect enters composition.
        // When isVisible turns false, the effect leaves composition, and the next showing sends
        // the event again. That gives one event for each time the sheet appears, not one for each
        // recomposition.
        LaunchedEffect(Unit) {
            AnalyticsTracker.sendRouteEvent(context.findActivity(), AnalyticsEvent.LANRIRIO_REDEEMED)
        }
    }

    // The body content is empty, so this layout only adds the sheet and its scrim over whatever
    // the caller draws beneath it.
    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape =  RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp),
        content = { },
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The visible handle bar comes from the fog background, 40 by 4 dp with
                    // rounded corners. The divider line itself is transparent.
                    Divider(
                        modifier = Modifier
                            .background(fog, RoundedCornerShape(2.dp))
                            .width(40.dp),
                        color = Color.Transparent,
                        thickness = 4.dp
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping starts the animated hide on the remembered scope. The sheet stays
                    // composed, but isVisible turns false, which removes the analytics effect
                    // above.
                    Icon(imageVector = Icons.Default.Close,
                        contentDescription = "close icon",
                        modifier = Modifier
                            .clickable {
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            },
                        tint = gold2,
                    )
                }

                // Inner column that stacks the confirmation text, the image and the button in
                // order from the top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = "LanriRio",
                        color = gold, style = AppTypography.titleStyle)
                    spacerHeight(40)
                    // The steps string is inserted as given, with no number formatting. An empty
                    // string would read "Has canjeado  pasos."
                    Text(text = "Has canjeado $steps pasos.",
                            modifier = Modifier.fillMaxWidth(),
                            color = black, style = AppTypography.bodyStyle())
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "Tus pasos han sido canjeados, pronto tendrás tu acumulación en el ChequeAhorro.",
                        modifier = Modifier.fillMaxWidth(),
                        color = black, style = AppTypography.bodyStyle()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(text = "Consulta la sección Mi Club",
                        modifier = Modifier.fillMaxWidth(),
                        color = steel, style = AppTypography.captionStyle)

                    spacerHeight(24)
                    // An empty URL skips the network load and shows the placeholder instead. A
                    // non-empty URL is passed to Coil as the model, and the image's height is left
                    // to the loaded picture, unlike the fixed 180 dp used for the placeholder.
                    if (image.isNotEmpty()){
                        AsyncImage(
                            model = image,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        )
                    }else{
                        // Shown only when no image URL was given, at a fixed height so the layout
                        // below keeps its place.
                        Image(
                            painterResource(id = AppDrawables.placeholderImage),
                            contentDescription = "image error",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(180.dp)
                                .padding(16.dp),
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(65.dp),
                    )
                    // Dismisses the sheet the same way the close icon does. Both paths call hide()
                    // on the shared state.
                    CustomButton(
                        properties = ButtonProperties(
                            text = stringResource(AppStrings.dismissButton),
                            level = Tier.L1,
                            onClick = {
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            }
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Bottom padding so the button does not sit against the sheet's lower edge.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    )
}
