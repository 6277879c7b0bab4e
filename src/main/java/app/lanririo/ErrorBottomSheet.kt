/*
 * Shows a modal bottom sheet with a message, an optional title and subtitle, an image and one
 * action button, driven by a sheetState the caller supplies. showSheet wraps its column in
 * ModalBottomSheetLayout, and the close icon and the button both dismiss it by launching the
 * suspending sheetState.hide() in a scope remembered by this composition. The image comes from
 * imageUrl when it is non-empty, and otherwise from one of two bundled drawables chosen by
 * useAltImage. The layout's own content block is empty, so the sheet is drawn over a full-size
 * area with nothing beneath it from this function.
 */
package app.lanririo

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import app.theme3.black
import app.theme3.bodyStyle
import app.theme3.fog
import app.theme3.gold
import app.theme3.gold2
import app.theme3.steel
import app.theme3.subtitleStyle
import app.theme3.titleStyle
import app.ui5.ActionButton
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState belong to the
 * experimental material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showSheet(
    sheetState: ModalBottomSheetState,
    title: String? = null,
    text: String,
    subtitle: String? = null,
    imageUrl: String? = null,
    useAltImage: Boolean = false ,
    buttonText: String? = null,
    onClick: () -> Unit = {}
) {
    // hide() is a suspend function, so click handlers need a coroutine scope;
    // rememberCoroutineScope keeps one scope across recompositions and cancels it when this
    // composable leaves composition.
    val scope = rememberCoroutineScope()
    // Only the top two corners are rounded, so the sheet meets the bottom edge of the screen
    // flush.
    val shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.fillMaxWidth().background(Color.White)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //divider
                Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp), horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    // The divider's own color is transparent, so the visible handle is the fog
                    // background: a 40dp by 4dp pill with 2dp rounded ends.
                    Divider(
                        modifier = Modifier.background(fog, RoundedCornerShape(2.dp)).width(40.dp),
                        thickness = 4.dp,
                        color = Color.Transparent)
                }
                //close icon
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top) {
                    Icon(
                        Icons.Default.Close, contentDescription = "close icon", modifier = Modifier.clickable {
                            // The launch returns immediately, so the sheet animates closed in the
                            // background.
                            scope.launch {
                                sheetState.hide()
                            }
                        }, tint = gold2,
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null title only drops this Text; the 40dp spacer below still follows, so
                    // the body text keeps the same top gap.
                    title?.let {
                        Text(
                            text = it,
                            color = gold,
                            style = titleStyle(),
                        )
                    }
                    Spacer(modifier = Modifier.height(40.dp))
                    Text(
                        text = text,
                        color = black,
                        style = bodyStyle(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // As with the title, a null subtitle removes only this Text, and the 16dp and
                    // 24dp spacers around it both remain.
                    subtitle?.let {
                        Text(
                            text = it,
                            color = steel,
                            style = subtitleStyle(),
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    when {
                        // isNullOrEmpty treats both null and an empty string as no URL, so ""
                        // falls through to the bundled drawable.
                        !imageUrl.isNullOrEmpty() -> {
                            AsyncImage(
                                model = imageUrl,
                                contentDescription = "",
                                modifier = Modifier.width(250.dp).height(180.dp)
                            )
                        }
                        else -> {
                            // useAltImage is read only on this branch; when imageUrl is non-empty
                            // it has no effect.
                            Image(
                                painter = painterResource(
                                    if (useAltImage) AppDrawables.error_image_alt
                                    else AppDrawables.error_image
                                ),
                                contentDescription = "image error",
                                modifier = Modifier.width(250.dp).height(180.dp)
                            )
                        }
                     }
                    Spacer(modifier = Modifier.height(65.dp))
                    // With buttonText null the label falls back to the error_sheet_button string
                    // resource.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = buttonText ?: stringResource(AppStrings.error_sheet_button),
                        onClick = {
                            scope.launch {
                                // onClick is called right after this launch returns, so it runs
                                // while the sheet is still closing, not after the hide animation
                                // ends.
                                sheetState.hide()
                            }
                            onClick()
                        }
                    )
                    // The 12dp spacer is the last child, leaving a gap below the button at the
                    // bottom of the sheet.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = shape,
    ) {
    }
}
