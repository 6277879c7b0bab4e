/*
 * Draws a modal bottom sheet that asks the user to confirm deleting either one item or several.
 * The caller owns the ModalBottomSheetState, so the caller decides when the sheet opens, and this
 * code only draws the sheet and hides it again. The close and cancel buttons hide the sheet by
 * launching a coroutine, while the delete button hands control to onDelete. One flag picks both
 * the image and the message.
 */
package app.bottomsheet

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
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Tier
import kotlinx.coroutines.launch
import resources.DrawableRes2
import resources.StringRes2

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeleteBottomSheet(
    sheetState: ModalBottomSheetState,
    multiple: Boolean,
    onDelete: () -> Unit
) {
    // hide() on the sheet state is a suspend call, so the click handlers need this scope. The
    // scope is tied to the composition, and its coroutines are cancelled when the composable
    // leaves it.
    val coroutineScope = rememberCoroutineScope()

    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    // The main content is empty, so only the sheet itself is drawn.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = shape,
        content = {},
        sheetContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.padding(top = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The thumb and the close button share one full-width Box, so they are layered in
                // the same area and not spaced apart by the column's 16 dp gap.
                Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth()) {
                    SheetThumb(AppColors.sheetThumbColor)

                    CloseButton(
                        onClick = {
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        }
                    )
                }

                // For example, multiple = true draws deleteMultiple in an 80 dp square, and Fit
                // scales the whole image to fit inside it without cropping.
                Image(
                    painter =
                        painterResource(id = if (multiple) DrawableRes2.deleteMultiple else DrawableRes2.deleteSingle),
                    contentDescription = "",
                    modifier = Modifier
                        .size(80.dp),
                    contentScale = ContentScale.Fit
                )

                // The same flag that picks the image also picks this message, so the artwork and
                // the text always agree.
                Text(
                    text = stringResource(
                        id = if (multiple) StringRes2.deleteMultipleMessage else StringRes2.deleteSingleMessage
                    ),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography.headingStyle
                )

                Box {
                    Column(
                        modifier = Modifier.background(AppColors.color18),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Delete calls onDelete directly and does not hide the sheet, so any
                        // closing after deletion is left to that callback.
                        CustomButton(
                            properties = ButtonProperties(
                                text = stringResource(StringRes2.deleteButton),
                                level = Tier.L1,
                                onClick = onDelete
                            ),
                            modifier = Modifier.padding(16.dp)
                        )
                        // Cancel only hides the sheet and never calls onDelete.
                        CustomButton(
                            properties = ButtonProperties(
                                text = stringResource(StringRes2.cancelButton),
                                level = Tier.L2,
                                onClick = {
                                    coroutineScope.launch { sheetState.hide() }
                                }
                            ),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        )
                    }
                }
            }
        }
    )
}
