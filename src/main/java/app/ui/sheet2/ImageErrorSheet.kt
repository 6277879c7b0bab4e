/*
 * Shows a modal bottom sheet that tells the user an image is too large. The top row holds a thumb
 * and a close button, followed by a centered bold title, an error picture and the size text the
 * caller passes in. The caller owns the ModalBottomSheetState and decides when to show the sheet,
 * while the close button hides it. The layout's content slot is empty, so the layout wraps no
 * screen content of its own.
 */
package app.ui.sheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography.baseTextStyle
import app.theme2.AppTypography.captionBoldStyle
import app.ui3.ShowClose as CloseButton
import app.ui3.SheetThumb
import app.ui3.Spacers as SpacingUtils
import com.vellarix.crfmobile.R
import kotlinx.coroutines.launch

@Composable
fun ImageErrorSheet(sheetState: ModalBottomSheetState, maxSizeText: String) {
    // hide() suspends, so the close click needs a coroutine scope; this one survives recomposition
    // and is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Only the top corners are rounded, which fits a sheet rising from the bottom edge.
    val modalBackgroundShape =
        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = modalBackgroundShape,
        sheetContent = {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
            ) {
                // The 40dp bottom padding leaves room below the description text.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(bottom = 40.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Box stacks SheetThumb and CloseButton in the same full-width area, and
                        // each places itself within it.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            SheetThumb(AppColors.color15)
                            CloseButton {
                                // Launching in the remembered scope lets the hide animation run
                                // outside the click callback.
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            }
                        }
                    }

                    // Text
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.pets_club_image_size_error_title),
                        fontSize = 20.sp,
                        style = captionBoldStyle,
                        letterSpacing = 0.5.sp,
                        textAlign = TextAlign.Center
                    )
                    // spacerHeight takes a plain Int, so the 24 here is a gap between title and
                    // picture.
                    SpacingUtils.spacerHeight(24)

                    // Image
                    Icon(
                        modifier = Modifier
                            .fillMaxWidth(),
                        painter = painterResource(id = R.drawable.ic_image_error),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    SpacingUtils.spacerHeight(24)

                    // Description Text
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = maxSizeText,
                        style = baseTextStyle,
                        textAlign = TextAlign.Center
                    )
                }
                // This spacer belongs to the outer Box rather than the Column, so it is laid over
                // the column's top-start corner instead of below it.
                SpacingUtils.spacerHeight(16)
            }
        }
    ) {

    }
}
