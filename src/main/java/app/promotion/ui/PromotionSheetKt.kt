/*
 * Shows a modal bottom sheet that asks the user to pick one promotion shopping list to delete. The
 * rows are sorted with PromotionDateComparator. Tapping a row or its checkbox stores that list in
 * local selection state. The delete button passes the selection to onDeleteClicked and then turns
 * into a spinner. The close and cancel buttons hide the sheet and call onDismiss. A LaunchedEffect
 * also calls onDismiss whenever the sheet state reaches Hidden, so a swipe-down counts as a
 * dismissal too.
 */
package app.promotion.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.convert.toDisplayDate
import app.promotion.model.ShopList
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Spacers
import app.ui3.Tier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import resources.StringRes2

/**
 * The caller owns sheetState and is responsible for showing it. promotionList is read-only here,
 * and deletion is reported only through onDeleteClicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromotionSheet(
    sheetState: ModalBottomSheetState,
    promotionList: ImmutableList<ShopList>,
    onDismiss: () -> Unit,
    onDeleteClicked: (ShopList) -> Unit
) {
    // This scope belongs to the composition and lets click handlers, which cannot suspend, launch
    // the suspending sheetState.hide().
    val coroutineScope = rememberCoroutineScope()
    // Holds at most one list, so selection is single-choice. Rows are matched by listId, or by
    // object identity when listId is null, when drawing the check mark.
    var shopListSelected: ShopList? by remember { mutableStateOf(null) }
    // Nothing in this function sets isLoading back to false, so after a delete click the spinner
    // stays until this composable leaves composition.
    var isLoading by remember { mutableStateOf(false) }

    // The effect restarts on every change of currentValue. If the sheet is already Hidden on first
    // composition, onDismiss runs at once.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // This is reached on any route to Hidden, including a swipe, a scrim tap, or the
            // hide() launched by the buttons.
            onDismiss()
        }
    }

    // Only the top corners are rounded. content is empty, so the layout draws nothing behind the
    // sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetContent = {
            Box {
                // This column scrolls. The button bar below sits in the same Box and is drawn over
                // its bottom edge rather than inside it.
                Column(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The thumb and the close button share one full-width Box and overlap; their
                    // positions come from those components.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        SheetThumb(color = AppColors.color19)
                        // Closing calls onDismiss right away, and the LaunchedEffect can call it
                        // again once the hide finishes and the state becomes Hidden.
                        CloseButton {
                            coroutineScope.launch {
                                // hide() animates asynchronously, and the next line does not wait
                                // for it to finish.
                                sheetState.hide()
                            }
                            // This runs before the sheet has finished hiding.
                            onDismiss()
                        }
                    }
                    // This title and the message below use the same style and horizontal padding.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(StringRes2.deleteSheetTitle),
                        textAlign = TextAlign.Center,
                        style = AppTypography.regularStyle16
                    )

                    // The spacer is itself a child of the spacedBy(16.dp) column, so the gap
                    // between title and message is 16 + 4 + 16 = 36dp.
                    Spacers.spacerHeight(4)

                    // This is the explanatory message shown under the title.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(StringRes2.deleteSheetMessage),
                        textAlign = TextAlign.Center,
                        style = AppTypography.regularStyle16
                    )

                    // For the same reason, this spacer gives a 16 + 8 + 16 = 40dp gap before the
                    // rows. The rows are sorted again on each recomposition.
                    Spacers.spacerHeight(8)

                    // Show promotions
                    promotionList.sortedWith(PromotionDateComparator()).forEach { promotion ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .border(
                                    width = 1.dp,
                                    color = AppColors.color17,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .clickable {
                                    // A tap replaces the previous selection. Tapping the selected
                                    // row again leaves it selected, so there is no way to
                                    // deselect.
                                    shopListSelected = promotion
                                }
                        ) {
                            // Column containing texts
                            Column(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Name and article count
                                Text(
                                    text = buildString {
                                        // A null name becomes empty, so the text then starts with
                                        // a space, for example " (3 prod.)".
                                        append(promotion.shoppingListName.orEmpty())
                                        // This space separates the name from the product count.
                                        append(" ")
                                        // The count is products.size. For example, a list named
                                        // Weekly with three products reads "Weekly (3 prod.)".
                                        append("(${promotion.products.size} prod.)")
                                    },
                                    color = AppColors.color3,
                                    style = AppTypography.titleStyle
                                )

                                // Store
                                Text(
                                    modifier = Modifier
                                        .padding(vertical = 4.dp),
                                    text = promotion.storeName.orEmpty(),
                                    color = AppColors.color20,
                                    style = AppTypography.bodySmallStyle
                                )
                                // Promotion date
                                Text(
                                    text = stringResource(
                                        StringRes2.promotionEndDate,
                                        promotion.endDate?.toDisplayDate().orEmpty()
                                    ),
                                    color = AppColors.color27,
                                    style = AppTypography.captionSmallBoldStyle
                                )
                            }

                            // Checkbox
                            val isChecked = promotion === shopListSelected ||
                                (promotion.listId != null && promotion.listId == shopListSelected?.listId)

                            // onCheckedChange ignores the new value and always selects this row,
                            // so the checkbox can check but never uncheck.
                            Checkbox(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(horizontal = 8.dp),
                                checked = isChecked,
                                onCheckedChange = {
                                    shopListSelected = promotion
                                },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = AppColors.color1,
                                    uncheckedColor = AppColors.color1,
                                    checkmarkColor = Color.White
                                )
                            )
                        }
                    }

                    // This 150dp tail lets the last row scroll clear of the overlaid button bar.
                    Spacers.spacerHeight(150)
                }
                // The opaque background hides the rows scrolling underneath the buttons.
                Column(
                    modifier = Modifier
                        .background(AppColors.color18)
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Delete button
                    if (!isLoading) {
                        // While a delete is in progress, this button is replaced by the spinner,
                        // which blocks a second click.
                        CustomButton(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp
                            ),
                            properties = ButtonProperties(
                                text = stringResource(id = StringRes2.deleteButton),
                                level = Tier.L1,
                                onClick = {
                                    shopListSelected?.let {
                                        // The selected list is handed over before loading starts.
                                        // The let block skips the call when nothing is selected,
                                        // even though the button is already disabled in that case.
                                        onDeleteClicked(it)
                                        // Setting this recomposes the bar and swaps the button for
                                        // the spinner.
                                        isLoading = true
                                    }
                                },
                                enabled = shopListSelected != null
                            )
                        )
                    } else {
                        // Show spinner if loading
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .size(30.dp),
                            color = AppColors.color1,
                            strokeWidth = 2.dp
                        )
                    }

                    // Cancel button
                    CustomButton(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        properties = ButtonProperties(
                            text = stringResource(id = StringRes2.cancelButton),
                            level = Tier.L2,
                            onClick = {
                                coroutineScope.launch {
                                    // Cancel behaves the same as the close button: it hides
                                    // asynchronously and then calls onDismiss immediately.
                                    sheetState.hide()
                                }
                                onDismiss()
                            }
                        )
                    )
                }
            }
        },
        content = {}
    )
}
