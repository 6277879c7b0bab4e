/*
 * Builds the option list for a bottom sheet of movement actions and sends each tap to the chosen
 * item's navigation action. The list is rebuilt on each composition, so the items reflect the
 * current type, cardId and url.
 */
package app.ui.quota

import androidx.compose.runtime.Composable
import app.ui3.OptionBottomSheet
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import com.evverel.sfc.navigation.MovementActionDirections
import resources.DrawableRes2

@Composable
fun MovementActionScreen(
    type: PaymentMethod,
    cardId: String,
    putOffShoppingUrl: String,
) {
    val items = mutableListOf<C4OptionDialogItem>().apply {
        add(
            C4OptionDialogItem(
                id = 1,
                text = "Buscar movimientos",
                icon = DrawableRes2.searchIcon,
                group = "group1",
                action = { MovementActionDirections.navigateToSearchMovements() }
            )
        )
        add(
            C4OptionDialogItem(
                id = 2,
                text = "Ver recibos",
                icon = DrawableRes2.receiptIcon,
                group = "group2",
                action = { MovementActionDirections.navigateToReceipts(type, cardId) }
            )
        )
        add(
            C4OptionDialogItem(
                id = 3,
                text = "Ver extractos",
                icon = DrawableRes2.receiptIcon,
                group = "group2",
                action = { MovementActionDirections.navigateToExtracts(cardId) }
            )
        )
        // Cash cards get the defer-purchases option at the front, which shifts the others back:
        // with CASH the list has four items, otherwise three.
        if (type == PaymentMethod.CASH) {
            add(
                index = 0,
                element = C4OptionDialogItem(
                    id = 0,
                    text = "Aplazar compras",
                    icon = DrawableRes2.deferIcon,
                    group = "group1",
                    action = { MovementActionDirections.navigatePutOffShopping(putOffShoppingUrl) }
                )
            )
        }
    }
    // The tapped index is used as a position in items, not as an item id: without CASH, index 0
    // runs the search action, and with CASH it runs the defer action.
    OptionBottomSheet(
        items = items,
        onDismissRequest = { MovementActionDirections.navigateToBack() },
        onItemClick = { index -> items[index].action.invoke() },
    )
}
