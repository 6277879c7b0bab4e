/*
 * Renders a modal bottom sheet that shows one image from a URL, or a placeholder illustration with
 * a title and description when the URL is empty. The caller owns the ModalBottomSheetState, so
 * opening the sheet is up to the caller; this code only closes it. It closes through either the
 * top close button or the bottom Close button, and both launch the same hide call. The sheet
 * stacks a column of content with the Close button box overlaid at its bottom edge, above a plain
 * icon as the screen behind it.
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
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.AsyncImage
import app.ui3.ButtonProperties
import app.ui3.CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Tier
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showImageSheet(sheetState: ModalBottomSheetState, imageUrl: String) {
    // ModalBottomSheetState.hide is a suspend function that animates the sheet away, so the click
    // handlers need a scope tied to this composition; the scope is cancelled when the composable
    // leaves, which also stops any hide still running.
    val coroutineScope = rememberCoroutineScope()
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val roundedCorners = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            Box(contentAlignment = Alignment.TopStart) {
                // The 80dp bottom padding leaves space so the last text or the image does not sit
                // under the Close button box drawn over the bottom of the outer Box.
                Column(
                    modifier = Modifier.padding(top = 4.dp, bottom = 80.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The thumb and the close button share one Box, so both start from the
                    // top-left unless they align themselves.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        SheetThumb(sheetColor = AppColors.color19)
                        // Close sheet button
                        CloseButton(onClick = {
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        })
                    }
                    val sheetImageUrl = imageUrl
                    // Only an empty string selects the placeholder; any non-empty value, even a
                    // malformed URL, goes to AsyncImage.
                    if (sheetImageUrl.isNotEmpty()) {
                        AsyncImage(sheetImageUrl, modifier = Modifier.padding(horizontal = 16.dp))
                    } else {
                        // Default case
                        Image(
                            painter = painterResource(id = R.drawable.ic_no_image),
                            contentDescription = "",
                            modifier = Modifier.size(80.dp),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = stringResource(id = R.string.no_image_title),
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = AppTypography.regularStyle16,
                        )
                        Text(
                            text = stringResource(id = R.string.no_image_description),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            style = AppTypography.regularStyle16,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // This box is declared after the Column, so it is drawn on top of it, and its
                // background hides whatever content lies beneath the button.
                Box(modifier = Modifier
                    .background(AppColors.color18)
                    .align(Alignment.BottomCenter), contentAlignment = Alignment.TopStart)
                {
                    // Close bottom sheet button
                    CustomButton(
                        properties = ButtonProperties(
                            text = stringResource(id = R.string.close),
                            level = Tier.L1,
                            onClick = {
                                coroutineScope.launch {
                                    // This does the same as the top close button; both only hide
                                    // the sheet and report nothing back to the caller.
                                    sheetState.hide()
                                }
                            }
                        ),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = roundedCorners,
    ) {
        // Content behind the sheet
        Icon(
            painter = painterResource(id = R.drawable.ic_sheet_content),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
}
