/*
 * Shows a bottom sheet with two options for a card and turns a tap into navigation: the first
 * option opens the receipt search, the second opens the extracts screen for the given card id, and
 * dismissing the sheet navigates back.
 */
package app.receipts.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui3.OptionBottomSheet
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.SearchReceiptsBottomDirections
import resources.DrawableRes2

/**
 * The click lambda is remembered per cardId, so the sheet gets the same callback across
 * recompositions until the card changes.
 */
@Composable
internal fun SearchCardSheet(
    cardId: String
) {
    OptionBottomSheet(
        items = buildOptions(),
        onDismissRequest = ::onDismiss,
        onItemClick = remember(cardId) {
            { position: Int -> onOptionSelected(cardId, position) }
        }
    )
}

private fun onDismiss() {
    SearchReceiptsBottomDirections.navigateToBack()
}

private fun onOptionSelected(cardId: String, position: Int) {
    when (position) {
        OPTION_RECEIPT_SEARCH -> {
            SearchReceiptsBottomDirections.navigateToSearchReceipts()
        }
        OPTION_POSSIBLE_EXPENSES -> {
            SearchReceiptsBottomDirections.navigateToExtracts(cardId)
        }
    }
}

@Composable
private fun buildOptions(): List<C4OptionDialogItem> =
    listOf(
        C4OptionDialogItem(
            id = OPTION_RECEIPT_SEARCH,
            text = stringResource(ResourceIds.searchReceiptsText),
            icon = DrawableRes2.searchReceiptsIcon,
            group = "group1"
        ),
        C4OptionDialogItem(
            id = OPTION_POSSIBLE_EXPENSES,
            text = stringResource(ResourceIds.extractsText),
            icon = DrawableRes2.extractsIcon,
            group = "group2"
        ),
    )

/**
 * These values are both the item ids in buildOptions and the positions matched in
 * onOptionSelected; the list holds them in order 0, 1, so each id equals its index, and any other
 * position does nothing.
 */
private const val OPTION_RECEIPT_SEARCH = 0
private const val OPTION_POSSIBLE_EXPENSES = 1
