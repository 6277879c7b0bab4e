/*
 * Renders a modal bottom sheet that offers to register one pet. It shows the pet's name and image,
 * a tappable legal-bases line, an acceptance checkbox, and register and cancel buttons. The caller
 * owns sheetState and decides when the sheet opens. Every close path here calls hide() from a
 * coroutine, because hiding is a suspending animation. The only local state is conditionsAccepted,
 * which gates the register button, so the callback receives the pet's idPet only after the box is
 * ticked.
 */
package app.pet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evverel.core.data.repository.pets.PetData
import com.vellarix.crfmobile.R
import app.ui3.ButtonProperties
import app.ui3.Tier
import app.ui3.ShowClose as CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import app.theme2.AppColors
import app.theme2.AppTypography
import kotlinx.coroutines.launch

/**
 * Only the sheet is drawn, since content is empty; anything behind it comes from the caller's own
 * layout. data may be null, and then each name, image and id argument falls back to an empty
 * string instead of failing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowRegisterSheet(
    sheetState: ModalBottomSheetState,
    data: PetData?,
    onRegisterClicked: (String) -> Unit,
    showBasesLegales: () -> Unit
) {

    // The scope is tied to this composition, so a hide() launched from it is cancelled if the
    // composable leaves composition mid-animation.
    val coroutineScope = rememberCoroutineScope()
    // This value is kept for as long as the composable stays in composition. No hide path resets
    // it, so reopening the sheet keeps the previous tick.
    var conditionsAccepted by remember { mutableStateOf(false) }

    // Both top corners of the sheet shape use this radius; the bottom corners stay square.
    val radius = 24.dp

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topEnd = 12.dp,
                            topStart = 12.dp
                        )
                    )
                    .padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Box stacks its children, so the thumb and the close button overlap in one
                // full-width strip rather than taking two rows. Where each one sits depends on its
                // own alignment.
                Box(modifier = Modifier.fillMaxWidth()) {
                    SheetThumb(color = AppColors.color15)
                    CloseButton {
                        // hide() suspends until the animation ends, so it has to be launched in a
                        // coroutine rather than called directly from the click handler.
                        coroutineScope.launch {
                            sheetState.hide()
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title string takes the pet name as its format argument, so the resource
                    // must hold a matching placeholder for the name to appear.
                    Text(
                        text =
                            stringResource(
                                R.string.pets_club_petpass_register_title,
                                data?.name ?: ""
                            ),
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodySmallStyle
                    )

                    // The image keeps a fixed 190 by 50 dp size, centred inside a full-width box
                    // with 8dp padding on every side.
                    Box(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                        Image(
                            painter = painterResource(id = R.drawable.img_petpass),
                            contentDescription = "",
                            modifier = Modifier
                                .width(190.dp)
                                .height(50.dp)
                                .align(Alignment.Center),
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted children split the row width that is left after the
                        // unweighted spacer. For example, with 360dp left, the card gets 0.45 ×
                        // 360 = 162dp and the text gets 198dp.
                        PetCard(
                            modifier = Modifier.weight(0.45f),
                            text = data?.name ?: "",
                            imageBase64 = data?.image ?: ""
                        )

                        spacerWidth(16)

                        // The subtitle also formats the pet name into its resource.
                        Text(
                            modifier = Modifier.weight(0.55f),
                            text = stringResource(
                                R.string.pets_club_petpass_register_subtitle,
                                data?.name ?: ""
                            ),
                            fontWeight = FontWeight.W600,
                            lineHeight = 24.sp,
                            style = AppTypography.captionBoldStyle
                        )
                    }
                    // clickable wraps the whole text, so tapping either the plain lead-in or the
                    // coloured span calls showBasesLegales. Nothing here hides the sheet, so it
                    // stays open.
                    Text(
                        modifier = Modifier.clickable {
                            showBasesLegales()
                        },
                        text = buildAnnotatedString {
                            append(stringResource(R.string.pets_club_register_legal_bases_petpass))
                            withStyle(
                                style = SpanStyle(
                                    color = AppColors.color3,
                                ),
                            ) {
                                // Only this appended span takes color3; the string appended before
                                // it keeps the base style.
                                append("Bases legales")
                            }
                        },
                        fontWeight = FontWeight.W600,
                        // bodyMediumStyle's line height (15sp) is under its font size (22sp).
                        lineHeight = 26.sp,
                        style = AppTypography.bodyMediumStyle
                    )

                    spacerHeight(16)

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox only updates conditionsAccepted. The register button below
                        // acts only while it is ticked.
                        Checkbox(
                            checked = conditionsAccepted,
                            onCheckedChange = { conditionsAccepted = it },
                            colors = CheckboxDefaults.colors(
                                checkedColor = AppColors.color3,
                                uncheckedColor = AppColors.color3
                            )
                        )
                        Text(
                            text = stringResource(R.string.pets_club_register_legal_bases_conditions),
                            fontWeight = FontWeight.W600,
                            lineHeight = 26.sp,
                            style = AppTypography.bodyMediumStyle
                        )
                    }

                    spacerHeight(24)

                    CustomButton(
                        properties =
                            ButtonProperties(
                                text = stringResource(R.string.pets_club_petpass_register_button),
                                level = Tier.L1
                            ) {
                                // When the box is unticked, the tap is ignored and no message is
                                // shown. When it is ticked, the callback runs first and
                                // synchronously, and the hide animation starts afterwards. The
                                // caller therefore gets the id before the sheet animates away.
                                if (conditionsAccepted) {
                                    onRegisterClicked(data?.idPet ?: "")
                                    coroutineScope.launch {
                                        sheetState.hide()
                                    }
                                }
                            })
                    spacerHeight(16)
                    // Cancel only hides the sheet. It calls no callback and leaves
                    // conditionsAccepted as it was.
                    CustomButton(
                        properties =
                            ButtonProperties(
                                text = stringResource(R.string.pets_club_delete_cancel),
                                level = Tier.L2,
                            ) {
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            },
                    )
                    // The bottom spacer keeps the last button clear of the sheet's lower edge.
                    spacerHeight(24)
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topEnd = radius, topStart = radius),
        content = {}
    )
}
