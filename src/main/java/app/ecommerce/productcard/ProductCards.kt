package app.ecommerce.productcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import action.ProductAction
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * Used by OfferList: a product of a category's row. A tap opens its
 * detail; the button adds one sell pack to the cart.
 */
@Composable
fun compactProductCard(item: ProductItem, listener: ProductCardListener) {
    Column(
        Modifier
            .width(140.dp)
            .padding(end = 8.dp)
            .clickable { listener.onActionSelected(item, ProductAction.TODO.value()) }
    ) {
        Text(item.name.orEmpty())
        Text(item.price.orEmpty())
        TextButton(onClick = { listener.onQuantityIncreased(item, item.sellPackUnit ?: 1, item.typeOfCut) }) {
            Text("+")
        }
    }
}

/**
 * Used by OfferList: a product of the flat list, with its promotion
 * badge, its allergens and its cart quantity (one sell pack up or down).
 */
@Composable
fun productCard(
    item: ProductItem,
    listener: ProductCardListener,
    allergenFunction: (List<InfoTag>?) -> Unit,
    onClickPromotion: (ProductItem) -> Unit
) {
    val pack = item.sellPackUnit ?: 1
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { listener.onActionSelected(item, ProductAction.TODO.value()) }
    ) {
        Text(item.name.orEmpty())
        Text(item.price.orEmpty())
        item.badge?.let { badge ->
            Text(badge.name.orEmpty(), Modifier.clickable { onClickPromotion(item) })
        }
        if (!item.infoTags.isNullOrEmpty()) {
            Text("i", Modifier.clickable { allergenFunction(item.infoTags) })
        }
        Row {
            if (item.addedToCart > 0) {
                TextButton(onClick = { listener.onQuantityDecreased(item, -pack, item.typeOfCut) }) { Text("-") }
                Text(item.addedToCart.toString(), Modifier.padding(12.dp))
            }
            TextButton(onClick = { listener.onQuantityIncreased(item, pack, item.typeOfCut) }) { Text("+") }
        }
    }
}
