/*
 * Draws one collapsible shop list: a header row for the list, and below it, while expanded, one
 * row per product separated by inset dividers. The parent supplies the list and its callbacks; the
 * only state kept here is whether the list is expanded. Product and header actions go through
 * small private helpers that pass the enclosing ShopList to the parent's callback, so each handler
 * knows which list the product belongs to.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.convert.toDisplayDate
import app.promotion.model.ShopList
import resources.StringRes2 as StringRes
import com.evverel.core.domain.model.shoplist.ShopListProduct

@Composable
fun PromoList(
    promoData: ShopList,
    showPromotionList: Boolean,
    onClickProduct: (ShopList, promoData: ShopListProduct) -> Unit,
    onClickZoom: (String) -> Unit,
    onClickDelete: (ShopList, promoData: ShopListProduct) -> Unit,
    onClickDeleteList: (ShopList) -> Unit,
    onClickToysLetter: () -> Unit
) {

    // This local state hides the parameter of the same name, and remember reads that parameter
    // only on first composition, so a later change to showPromotionList from the parent does not
    // expand or collapse the list.
    var showPromotionList by remember { mutableStateOf(showPromotionList) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //---------DRAW Promotion part------------------------
        Row(
            modifier =  Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The header shows the extra button only when typeList is exactly "TOYS". A null name
            // or end date falls back to an empty string, and tapping the header flips the local
            // expanded flag.
            drawListItem(
                text = promoData.shoppingListName?:"",
                isSelected = showPromotionList,
                showButton = promoData.typeList == "TOYS",
                productCount = promoData.products.size,
                onClickItem = {
                    showPromotionList = !showPromotionList
                },
                subtitle =promoData.storeName,
                caption = stringResource(StringRes.titleResId, promoData.endDate?.toDisplayDate()?:""),
                onDeleteList= {
                    onDeleteList(onClickDeleteList, promoData)
                }, onClickToysLetter = onClickToysLetter

            )
        }

        //---------loop items of promotion part------------
        if (showPromotionList) {
            // Nothing is drawn here when the list is collapsed or has no products.
            promoData.products.forEach {
                val onClickOneProduct = {
                    onProductClick(onClickProduct,promoData, it)
                }
                val onClickDeleteProduct = {
                    onProductDelete(onClickDelete, promoData,it)
                }
                val onClickZoom = {
                    onProductZoom(onClickZoom,it)
                }

                // The arguments are passed by position, so swapping the three lambdas would
                // silently route taps to the wrong handler.
                ShopListItem(
                    it,
                    promoData.typeList == "TOYS",
                    { onClickZoom.invoke() },
                    { onClickOneProduct.invoke() },
                    { onClickDeleteProduct.invoke() }
                )

                Divider(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                )

            }
        }

    }//---------colum-------------------------------

}

private fun onProductZoom(onClickZoom: (String) -> Unit, it: ShopListProduct) {
    // A product without an image URL still triggers the zoom callback, with an empty string.
    onClickZoom(it.imageUrl ?: "")
}
private fun onProductClick(
    onClickProduct: (ShopList, ShopListProduct) -> Unit,
    promoData: ShopList,
    it: ShopListProduct
) {
    // The product arrives together with its parent list, so the handler can tell which list was
    // tapped.
    onClickProduct(promoData, it)
}
private fun onProductDelete(
    onClickDelete: (ShopList, ShopListProduct) -> Unit,
    promoData: ShopList,
    it: ShopListProduct
) {
    // Only forwards the request; the product is not removed from promoData here.
    onClickDelete(promoData, it)
}
private fun onDeleteList(
    onClickDeleteList: (ShopList) -> Unit,
    promoData: ShopList
) {
    // Only forwards the request; the list is not deleted here.
    onClickDeleteList(promoData)
}
