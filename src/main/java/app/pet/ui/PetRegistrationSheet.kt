/*
 * Shows a modal bottom sheet that asks the user to confirm registering a pet, listing details the
 * caller passes in as plain strings and flags, plus a status line chosen by `registered`. The
 * composable keeps no state of its own apart from a coroutine scope. Whether the sheet is visible
 * is owned by the caller through `sheetState`. Each of the three ways out (the close icon, the
 * confirm button and the close button) hides the sheet by launching `hide()` in that scope, and
 * only the confirm button also reports back, through `onCreatePetClicked`.
 */
package app.pet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.ShowClose as CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Spacers
import app.ui3.Tier
import com.vellarix.crfmobile.R
import kotlinx.coroutines.launch

/**
 * The opt-in is required because `ModalBottomSheetLayout` and `ModalBottomSheetState` are marked
 * experimental in Compose Material. The function only renders its arguments and never changes
 * them. Showing the sheet is left to the caller, which must call `show()` on the same
 * `sheetState`. The sheet reports back only through `onCreatePetClicked`, which fires on confirm
 * and not on either close action.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PetRegistrationSheet(
    sheetState: ModalBottomSheetState,
    name: String,
    type: String,
    breed: String,
    sterilized: Boolean,
    chip: String,
    sex: String,
    birthDate: String,
    registered: Boolean,
    onCreatePetClicked: () -> Unit,
) {
    // `hide()` is a suspend function that plays the closing animation, so the click lambdas cannot
    // call it directly and launch it here instead. The scope is tied to this composition, so a
    // hide still running is cancelled if the sheet leaves composition.
    val scope = rememberCoroutineScope()

    // `content` is empty, so this layout contributes only the sheet and its scrim over whatever
    // area the caller gives it. Only the two top corners are rounded, by 24dp, because the sheet
    // rises from the bottom edge.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topEnd = 24.dp, topStart = 24.dp),
        sheetContent = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The thumb and the close button are both children of this full-width Box aligned
                // to top-start. They share the same origin and overlap unless their own modifiers
                // place them apart.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    SheetThumb(color = AppColors.color19)
                    // Closing here only hides the sheet and does not call `onCreatePetClicked`, so
                    // the caller learns of it only by watching `sheetState`.
                    CloseButton(onClick = {
                        scope.launch {
                            sheetState.hide()
                        }
                    })
                }

                // Children of this column align to the start. The title is still centred because
                // it fills the width itself and sets `TextAlign.Center`.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.pets_club_confirm_register_title),
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = AppTypography.captionStyle,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W600,
                    )
                    // The 16dp padding applies on all four sides, which also separates the
                    // subtitle from the title above and the first detail row below.
                    Text(
                        text = stringResource(R.string.pets_club_confirm_register_subtitle),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        style = AppTypography.regularStyle16,
                    )
                    // Each detail row holds two columns weighted 0.5f, which split the width left
                    // after the 16dp horizontal padding evenly. For example, a 360dp sheet leaves
                    // 328dp, or 164dp per column. The next three rows repeat this label-over-value
                    // layout.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The colon is appended in code, so the string resource must hold the
                            // bare label, or the colon would appear twice.
                            Text(
                                text = stringResource(R.string.pets_club_profile_name) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            // The value is shown exactly as given, with no formatting or fallback.
                            // The 6dp top padding spaces it from its label.
                            Text(
                                text = name,
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }

                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_profile_type) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            Text(
                                text = type,
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }
                    }

                    // This is the second pair of fields: the breed on the left and the sterilized
                    // flag on the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_profile_breed) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            Text(
                                text = breed,
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }
                        // This column pairs with the breed column, and its 0.5f weight keeps the
                        // two halves equal.
                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_profile_sterilized) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            // The boolean is rendered as the fixed literals "SI" or "NO". These
                            // are not looked up from string resources, so they do not change with
                            // the device locale.
                            Text(
                                text = if (sterilized) "SI" else "NO",
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }
                    }

                    // This is the third pair of fields: the chip value on the left and the sex on
                    // the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_register_chip) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            // Like the other values, `chip` is passed through untouched. An empty
                            // string leaves only the label above an empty line.
                            Text(
                                text = chip,
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }
                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_profile_sex) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            Text(
                                text = sex,
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }
                    }

                    // This row has only one weighted child. A Row shares its leftover width among
                    // weighted children in proportion to their weights, so here 0.5 out of a total
                    // of 0.5 gives the birth-date column the full width. Because its content is
                    // start-aligned, it still lines up with the left-hand columns above.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Adding a second 0.5f column to this row would turn it back into the
                        // two-column split used above.
                        Column(
                            modifier = Modifier
                                .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_profile_birth) + ":",
                                style = AppTypography.bodySmallStyle,
                                color = Color.Black
                            )
                            Text(
                                text = birthDate,
                                style = AppTypography.bodySmallStyle,
                                fontWeight = FontWeight.W600,
                                color = Color.Black,
                                modifier = Modifier.padding(top = 6.dp)
                            )
                        }
                    }

                    // `registered` selects the icon, its tint and the message together. Both
                    // branches share the same row layout and padding, so the sheet height does not
                    // jump between the two states.
                    if (registered) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(top = 16.dp, end = 16.dp, start = 16.dp)
                        ) {
                            // The check icon is recoloured with `AppColors.color6` through `tint`.
                            Icon(
                                painter = painterResource(id = R.drawable.c4_ic_check_outline),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp),
                                tint = AppColors.color6,
                            )
                            // The message keeps a 6dp gap from the 24dp icon. The text style and
                            // colour match the other branch, so only the wording changes.
                            Text(
                                text = stringResource(id = R.string.pets_club_profile_registered_petpass),
                                style = AppTypography.captionBoldStyle,
                                fontWeight = FontWeight.W600,
                                color = AppColors.color3,
                                modifier = Modifier.padding(start = 6.dp)
                            )
                        }
                    } else {
                        // This branch is shown whenever `registered` is false.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(top = 16.dp, end = 16.dp, start = 16.dp)
                        ) {
                            // `Color.Unspecified` as the tint leaves the drawable's own colours
                            // unchanged, unlike the check icon in the other branch, which is
                            // recoloured.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_alert_cart_changes_available),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp),
                                tint = Color.Unspecified,
                            )
                            Text(
                                text = stringResource(id = R.string.pets_club_profile_not_registered_petpass),
                                style = AppTypography.captionBoldStyle,
                                fontWeight = FontWeight.W600,
                                color = AppColors.color3,
                                modifier = Modifier.padding(start = 6.dp)
                            )
                        }
                    }

                    // This vertical gap separates the details from the divider and the action area
                    // below.
                    Spacers.spacerHeight(24)
                    // The 1dp full-width divider marks the top edge of the tinted button area.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = AppColors.color17,
                        thickness = 1.dp
                    )
                    // The background is drawn before the padding is applied, so the `color18` fill
                    // also covers the 16dp top padding above the first button.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = AppColors.color18)
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // On click, the callback runs synchronously first, and only then is the
                        // hide launched. The caller therefore handles the confirmation while the
                        // sheet is still fully shown. If the callback throws, the hide is never
                        // started.
                        CustomButton(
                            properties = ButtonProperties(
                                text = stringResource(R.string.pets_club_confirm_register_button),
                                level = Tier.L1,
                                onClick = {
                                    onCreatePetClicked()
                                    scope.launch {
                                        sheetState.hide()
                                    }
                                }
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        // This gap stacks the two buttons 16dp apart.
                        Spacers.spacerHeight(16)
                        // `ButtonProperties` is passed positionally here but by name in the
                        // confirm button. This button uses `Tier.L3` and only hides the sheet; it
                        // behaves the same as the close icon at the top.
                        CustomButton(
                            ButtonProperties(
                                text = stringResource(R.string.pets_club_confirm_register_close),
                                level = Tier.L3,
                                onClick = {
                                    scope.launch {
                                        sheetState.hide()
                                    }
                                }
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                        )
                        // The final gap keeps the last button 24dp above the bottom edge of the
                        // sheet, inside the tinted area.
                        Spacers.spacerHeight(24)
                    }
                }
            }
        }, content = {}
    )
}
