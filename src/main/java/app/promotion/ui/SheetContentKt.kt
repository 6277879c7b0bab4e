/*
 * Builds a modal bottom sheet that shows a grab thumb with a close button, an illustration, a
 * title, a centred message and a confirm button, and it sits over an empty screen body. The caller
 * owns the passed ModalBottomSheetState and so decides when the sheet opens, while both buttons
 * here only hide it by launching the suspend hide() call in a coroutine scope tied to this
 * composition.
 */
package app.promotion.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.DrawableRes2 as DrawableRes
import resources.StringRes2 as StringRes
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Tier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalSheetContent(
    sheetState: ModalBottomSheetState
) {
    // hide() is a suspend function, so click handlers need a scope; this one is cancelled when the
    // composable leaves the composition, which also cancels a running hide animation.
    val coroutineScope = rememberCoroutineScope()
    // Each call starts a new coroutine, so repeated taps start several hide() calls on the same
    // state.
    fun CoroutineScope.closeSheet() {
        launch { sheetState.hide() }
    }
    // Has the same body as closeSheet, so both buttons end in the same hidden state.
    fun CoroutineScope.hideSheet() {
        launch { sheetState.hide() }
    }

    // 16.dp * 1.5f gives 24.dp on the two top corners, and the bottom corners stay square.
    val shape = RoundedCornerShape(topStart = 16.dp * 1.5f, topEnd = 16.dp * 1.5f)

    return ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The thumb and the close button share this full-width box, so they overlap, with
                // the later child drawn on top.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    SheetThumb(AppColors.color19)

                    CloseButton(
                        onClick = { coroutineScope.closeSheet() }
                    )
                }

                // ContentScale.Fit scales the drawable to lie wholly inside the 80.dp square while
                // keeping its aspect ratio.
                Image(
                    painter = painterResource(id = DrawableRes.sheetIllustration),
                    contentDescription = "",
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Fit
                )

                // This vertical padding adds to the column's 16.dp spacing, leaving wider gaps
                // around the title.
                Text(
                    text = stringResource(id = StringRes.sheetTitle),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = AppTypography.regularStyle16
                )

                Text(
                    text = stringResource(id = StringRes.sheetMessage),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    style = AppTypography.regularStyle16
                )

                // The background colour fills only the area of this box, which wraps the button
                // and its 16.dp padding.
                Box(modifier = Modifier.background(AppColors.background)) {
                    CustomButton(
                        properties = ButtonProperties(
                            text = stringResource(id = StringRes.sheetConfirm),
                            level = Tier.L1,
                            onClick = { coroutineScope.hideSheet() }
                        ),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
        content = EmptySlotB.composableLambda
    )
}
