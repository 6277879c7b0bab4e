/*
 * Shows a bottom sheet of extract options and turns the chosen option into a navigation call. When
 * card options are requested, the sheet offers a debit item and a credit item; otherwise it offers
 * a single movements item. A click maps the clicked index back to that item's id in the same list,
 * then passes the id with the card, date range and amount to navigateToMovements, which picks the
 * movement type. Dismissing the sheet navigates back.
 */
package app.config2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.card2.Card
import app.ui3.OptionBottomSheet
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ExtractOptionDirections

@Composable
fun showOptionDialog(showCardOptions : Boolean, typeSelected : String,
                     card : Card, dateFrom: String, dateTo: String, amount: String) {
    val options = if(showCardOptions) cardOptions() else otherOptions()
    OptionBottomSheet(
        items = options,
        onDismissRequest = {
            navigateBackAction()
        },
        onItemClick = {
            navigateToMovements(card, dateFrom, dateTo, amount, typeSelected, options[it].id)
        }
    )
}

private fun navigateBackAction(){
    ExtractOptionDirections.navigateBack()
}

private fun navigateToMovements(card : Card, dateFrom: String,
                                dateTo: String, amount: String, typeSelected : String, it: Int) {
    // Ids 1 and 2 fix the type to "debit" or "credit", id 3 passes the caller's typeSelected
    // through, and any other id navigates nowhere. For example, tapping the second card option
    // (index 1) gives id 2, so navigation runs with "credit".
    when(it){
        1 -> ExtractOptionDirections.navigateToMovementExtracts("debit", card, dateFrom, dateTo, amount)
        2 -> ExtractOptionDirections.navigateToMovementExtracts("credit", card, dateFrom, dateTo, amount)
        3 -> ExtractOptionDirections.navigateToMovementExtracts(typeSelected, card, dateFrom, dateTo, amount)
    }
}

@Composable
private fun cardOptions(): List<C4OptionDialogItem> {
    return listOf(
        C4OptionDialogItem(
            id = 1,
            text = stringResource(ResourceIds.debitOption)
        ),
        C4OptionDialogItem(
            id = 2,
            text = stringResource(ResourceIds.creditOption)
        )
    )
}

@Composable
private fun otherOptions(): List<C4OptionDialogItem> {
    return listOf(
        C4OptionDialogItem(
            id = 3,
            text = stringResource(ResourceIds.movementsOption)
        )
    )
}
