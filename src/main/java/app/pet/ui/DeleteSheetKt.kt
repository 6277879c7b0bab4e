package app.pet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.vellarix.crfmobile.R

/**
 * Bottom sheet asking the user to confirm deleting a pet.
 *
 * The sheet is shown through [ModalBottomSheetLayout] and exposes
 * callbacks to either delete the pet or dismiss the sheet.
 *
 * @param sheetState current state of the sheet (visible/hidden)
 * @param onDeleteClicked invoked when the user confirms deletion
 */
@Composable
fun deleteSheet(sheetState: ModalBottomSheetState, onDeleteClicked: () -> Unit) {
    // The scope is tied to this composable, so any hide() still running is cancelled if the sheet
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Only the top corners are rounded
    val modalBottomShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    // The content slot is empty, so this layout only draws the sheet and its scrim; the screen
    // behind it comes from the caller.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        content = {},
        sheetShape = modalBottomShape,
        sheetContent = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Drag handle with a close button
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    SheetThumb(
                        color = AppColors.color19
                    )
                    // The thumb and close button share a Box aligned to TopStart, so they overlap
                    // rather than stack.
                    CloseButton {
                        launchHideSheetOnDelete(coroutineScope, sheetState)
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // TextAlign.Center only centres lines within the text's own width; the parent
                    // Column aligns the block to the start.
                    Text(
                        text = stringResource(R.string.pets_club_delete_title),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        style = AppTypography.captionStyle
                    )

                    spacerHeight(24)

                    // Primary action: delete the pet
                    CustomButton(
                        ButtonProperties(
                            text = stringResource(R.string.pets_club_delete_button),
                            level = Tier.L2,
                            onClick = { invokeDeleteCallback(onDeleteClicked) }
                        )
                    )

                    // Spacing between the two buttons comes from this spacer, because the inner
                    // Column has no arrangement spacing of its own.
                    spacerHeight(16)

                    // Secondary action: dismiss the sheet
                    CustomButton(
                        ButtonProperties(
                            text = stringResource(R.string.pets_club_delete_cancel),
                            level = Tier.L1,
                            onClick = { launchHideSheetOnCancel(coroutineScope, sheetState) }
                        )
                    )
                    // Bottom padding under the cancel button, on top of the 16.dp the outer
                    // Column's spacedBy adds between its children.
                    spacerHeight(24)
                }
            }
        }
    )
}

/** Hides the sheet when its close button is tapped. */
private fun launchHideSheetOnDelete(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // hide() is a suspend function that animates the sheet away, so it has to run in a coroutine
    // rather than directly in the click handler.
    scope.launch { sheetState.hide() }
}

/** Delegates deletion to the caller. */
private fun invokeDeleteCallback(onDeleteClicked: () -> Unit) {
    // The sheet is not hidden here; closing it after a delete is left to the caller through
    // sheetState.
    onDeleteClicked()
}

/** Hides the sheet without performing any action. */
private fun launchHideSheetOnCancel(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // Uses the same hide path as the close button, so cancelling and closing leave the sheet in
    // the same state.
    scope.launch { sheetState.hide() }
}
