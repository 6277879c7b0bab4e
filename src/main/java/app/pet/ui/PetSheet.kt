/*
 * Shows a modal bottom sheet where the user picks one of two pets and confirms the choice. The
 * chosen pet id is held in remembered local state, which starts from petPreSelected. Tapping a
 * card replaces that id, and a card gets a border when its idPet matches it. The confirm button
 * passes the id to onSelectPet and then hides the sheet. The close and cancel controls only hide
 * the sheet and never call the callback.
 */
package app.pet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evverel.core.data.repository.pets.PetData

import com.vellarix.crfmobile.R

import app.theme2.AppColors
import app.theme2.AppTypography

import app.ui3.ButtonProperties
import app.ui3.ShowClose as CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Spacers
import app.ui3.Tier

import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PetSelectionSheet(
    sheetState: ModalBottomSheetState,
    petPreSelected: String,
    primaryPet: PetData?,
    secondaryPet: PetData?,
    onSelectPet: (selectedPet: String) -> Unit
) {
    // ModalBottomSheetState.hide is a suspending animation, so every dismiss path launches it in
    // this composition-scoped coroutine scope rather than calling it from the click handler.
    val coroutineScope = rememberCoroutineScope()
    val shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    // remember has no key, so the state takes petPreSelected only on first composition. A later
    // petPreSelected value does not reset the selection while this composable stays in
    // composition.
    var petSelected by remember { mutableStateOf(petPreSelected) }

    // content is empty, so this layout draws only the sheet and nothing behind its scrim.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = shape,
        sheetContent = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // TopStart alignment stacks the thumb and the close button in the same corner area
                // of the header.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    SheetThumb(AppColors.sheetThumbColor)

                    CloseButton {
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
                    Text(
                        text = stringResource(id = R.string.pets_club_select_pet_title),
                        style = AppTypography.captionStyle,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // If a pet is null, its card shows empty text and image, and its idPet
                        // comparison is against null, which never equals the non-null petSelected,
                        // so that card is never bordered. Tapping it sets petSelected to "", which
                        // disables the confirm button. Two pets with the same idPet would both be
                        // bordered together.
                        PetCard(
                            text = primaryPet?.name ?: "",
                            imageBase64 = primaryPet?.image ?: "",
                            bordered = petSelected == primaryPet?.idPet,
                            modifier = Modifier
                                .weight(0.4f)
                                .clickable(
                                    onClick = {
                                        petSelected = primaryPet?.idPet ?: ""
                                    }
                                )
                        )

                        Spacers.spacerWidth(12)

                        PetCard(
                            text = secondaryPet?.name ?: "",
                            imageBase64 = secondaryPet?.image ?: "",
                            bordered = petSelected == secondaryPet?.idPet,
                            modifier = Modifier
                                .weight(0.4f)
                                .clickable(
                                    onClick = {
                                        petSelected = secondaryPet?.idPet ?: ""
                                    }
                                )
                        )
                    }
                    Spacers.spacerHeight(24)
                    // Confirm is enabled only for a non-empty id. For example, petPreSelected ""
                    // keeps it disabled until a card with a non-empty idPet is tapped.
                    CustomButton(
                        ButtonProperties(
                            text = stringResource(id = R.string.pets_club_select_pet_button),
                            enabled = petSelected.isNotEmpty(),
                            level = Tier.L1,
                            onClick = {
                                onSelectPet(petSelected)
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            }
                        )
                    )
                    Spacers.spacerHeight(16)
                    // Cancel does not reset petSelected, so reopening the sheet while it is still
                    // composed shows the last tapped pet rather than petPreSelected.
                    CustomButton(
                        ButtonProperties(
                            text = stringResource(id = R.string.pets_club_delete_cancel),
                            level = Tier.L2,
                            onClick = {
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            }
                        )
                    )
                    // This bottom spacer keeps the cancel button away from the sheet's lower edge.
                    Spacers.spacerHeight(24)
                }
            }
        },
        content = {}
    )
}
