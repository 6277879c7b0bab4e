/*
 * Draws a modal bottom sheet that shows one FinancialBanner: a close icon, an optional image, a
 * title, an optional subtitle, body text and up to two buttons. The caller owns sheetState and
 * must open the sheet through it. The close icon hides the sheet itself, while the buttons only
 * report back through onUrlClick and onDismiss. The banner's type and whether its image and
 * subtitle strings are empty decide which parts are drawn and how the row widths are split. The
 * layout's own content lambda is empty, so only the sheet draws anything.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card2.BannerType
import app.card2.FinancialBanner
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import kotlinx.coroutines.launch
import coil.compose.AsyncImage

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun FinancialBannerSheet(
    sheetState: ModalBottomSheetState,
    financialBanner: FinancialBanner,
    onUrlClick: (String) -> Unit = {},
    onDismiss: (String?) -> Unit = {}
) {
    // hide() is a suspend function and click handlers are not coroutines, so it is launched here.
    // This scope is tied to the composition, so a pending hide is cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
        sheetContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                spacerHeight(4)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted spacer takes all free width, which pushes the close icon to the
                    // right edge.
                    Spacer(
                        modifier = Modifier.weight(1f, fill = true)
                    )
                    // Modifier order sets the touch area: size gives 44dp, then the padding
                    // shrinks the inner area, and clickable applies only to what remains. That is
                    // 44-16=28dp wide and 44-8=36dp tall. With a null contentDescription, screen
                    // readers give the icon no label.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                            .padding(end = 16.dp, bottom = 8.dp)
                            .clickable(
                                onClick = {
                                    scope.launch {
                                        // This only hides the sheet. Unlike the second button, it
                                        // does not call onDismiss.
                                        sheetState.hide()
                                    }
                                })
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The image needs both a non-empty URL and the JACKSON type. A non-empty image
                    // on any other type is not shown.
                    if (financialBanner.image.isNotEmpty() && financialBanner.type == BannerType.JACKSON) {
                        AsyncImage(
                            financialBanner.image,
                            "",
                            Modifier
                                .padding(start = 16.dp)
                                .size(60.dp)
                                .weight(0.2f, fill = true)
                        )
                    }
                    // The weight checks only the image string, not the type. When the image is
                    // drawn, the Row splits width 0.2 to 0.8, so a 360dp row gives about 72dp and
                    // 288dp. When the Column is the only weighted child, it fills the remaining
                    // width whatever its weight.
                    Column(
                        modifier = Modifier.weight(if (financialBanner.image.isNotEmpty()) 0.8f else 1f, fill = true),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = financialBanner.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp),
                            color = AppColors.color2,
                            style = AppTypography.bodyMediumStyle
                        )
                        // When the subtitle is empty, its spacer is skipped too, so no extra gap
                        // appears under the title.
                        if (financialBanner.subtitle.isNotEmpty()) {
                            spacerHeight(8)
                            Text(
                                text = financialBanner.subtitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp),
                                color = AppColors.color2,
                                style = AppTypography.captionStyle
                            )
                        }
                        spacerHeight(8)
                        // A null body shows as empty text. The 8dp spacer above it is still drawn.
                        Text(text = financialBanner.body ?: "", modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                        // Buttons are drawn only when the list is non-empty, which is what makes
                        // buttons[0] below a valid index.
                        if (financialBanner.buttons.isNotEmpty()){
                            spacerHeight(8)
                            // The end inset is 24dp against a 16dp start, so the buttons sit
                            // slightly off-centre.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, end = 16.dp + 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ){
                                // The first button always passes the banner's url to onUrlClick,
                                // whatever its label says. It takes half the row when a second
                                // button follows and the full row otherwise, using the same
                                // condition as the check below.
                                CustomButton(
                                    properties = ButtonProperties(
                                        text = financialBanner.buttons[0],
                                        level= Tier.L2,
                                        uppercase = false,
                                        fontSize = 14.sp,
                                        onClick = {
                                            onUrlClick(financialBanner.url)
                                        }
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(if (financialBanner.buttons.size >= 2 || (financialBanner.type == BannerType.JACKSON)) 0.5f else 1f, fill = true),
                                    contentPadding = PaddingValues(horizontal = 14.dp)
                                )
                                // A JACKSON banner always gets a second button, even with a single
                                // label. Other types reach buttons[1] only when the size is at
                                // least 2, so the index is valid. Any labels past the second are
                                // never shown.
                                if(financialBanner.buttons.size >= 2 || (financialBanner.type == BannerType.JACKSON)){
                                    spacerWidth(16)
                                    // For JACKSON, the second label is this fixed literal and
                                    // buttons[1] is ignored even if present.
                                    val text = if (financialBanner.type == BannerType.JACKSON) {
                                        "¡Entendido!"
                                    } else financialBanner.buttons[1]
                                    // The second button calls onDismiss(null) but does not hide
                                    // the sheet, so hiding is left to the caller through
                                    // sheetState.
                                    CustomButton(
                                        properties = ButtonProperties(
                                            text = text,
                                            level= Tier.L2,
                                            uppercase = false,
                                            fontSize = 14.sp,
                                            onClick = {
                                                onDismiss(null)
                                            }
                                        ),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(0.5f, fill = true),
                                        contentPadding = PaddingValues(horizontal = 14.dp)
                                    )
                                }
                            }
                            // The bottom gap is added only when the button row is drawn. Without
                            // buttons, the sheet ends right after the body text.
                            spacerHeight(16)
                        }
                    }
                }
            }
        }
    ) {
    }
}
