/*
 * Renders a scrollable shopping-list screen: a back link, the promotion lists in sorted order and
 * a manually built list, plus two modal bottom sheets, one to confirm deletion and one to show a
 * product image. Clicks inside the lists record their target in remembered state and open a sheet.
 * The delete sheet later reads that state to choose between deleting one product or a whole list.
 * Data comes in through ShopListState and changes go out through the caller's lambdas, so the
 * caller must update the state for the screen to change.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.promotion.model.ShopList
import app.theme2.AppColors.linkColor
import app.theme2.AppTypography.overlineStyle
import app.ui3.UiMessage
import com.evverel.core.domain.model.shoplist.ShopListProduct
import com.evverel.renmebex.features.shoplist.ShopListState
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import resources.R

/**
 * Each callback defaults to a no-op, so any action the caller leaves out silently does nothing.
 */
@Composable fun ShopListContent(
    state: ShopListState,
    onPromoAction: (ShopList, ShopListProduct) -> Unit = { _, _ -> },
    onBack: () -> Unit = { },
    onAddProduct: (String) -> Unit = { _ -> },
    onDeleteProduct: (ShopList, ShopListProduct) -> Unit = { _, _ -> },
    onDeleteList: (ShopList) -> Unit = { _ -> },
    onProductClick: (ShopListProduct) -> Unit = { _ -> },
    onProductsChanged: (List<ShopListProduct>) -> Unit = { _ -> },
) {

    // Sheet show and hide are suspending animations, so they run in this scope, which is tied to
    // the composition.
    val coroutineScope = rememberCoroutineScope()
    // Holds the scroll position of the Column below.
    val address = rememberScrollState()

    // These three values hold the pending delete target. They are set before the delete sheet
    // opens and are read when deletion is confirmed.
    val isDeleteList = remember { mutableStateOf(false) }
    val productToDelete = remember { mutableStateOf<ShopListProduct?>(null) }
    val listToDelete = remember { mutableStateOf<ShopList?>(null) }
    val showAddProductsContent = remember { mutableStateOf(false) }

    // With skipHalfExpanded set, the sheet moves straight between hidden and fully expanded.
    val promotionDetailState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val deleteModalState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Stays empty until a zoom click sets it. The image sheet receives it even while hidden.
    val productImageSelected = remember { mutableStateOf("") }
    val displayMode = remember { mutableStateOf(UiMessage.HiddenMessage) }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(address),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        Text(
            text = stringResource(id = R.string.back),
            modifier = Modifier.padding(16.dp).clickable { onBack() },
            color = linkColor,
            textDecoration = TextDecoration.Underline,
            style = overlineStyle

        )

        // TOYS lists first, then by end date; lists without an end date go last
        state.shopList.sortedWith(
            compareBy(
                { it.typeList != "TOYS" },
                { list -> list.endDate?.let {
                    // The text must be an ISO local date-time, or parse throws during composition.
                    // Booleans sort false before true, so lists A (TOYS, no end), B (other, with
                    // an end) and C (other, no end) come out as A, B, C, because a missing end
                    // maps to MAX. Only index 0 after sorting gets showPromotionList true.
                    LocalDateTime.parse(it)
                } ?: LocalDateTime.MAX }
            )
        ).forEachIndexed { index, shopList ->
            PromoList(
                promoData = shopList,
                showPromotionList = index == 0,
                onClickProduct = onPromoAction,
                onClickZoom = { productImage ->
                    coroutineScope.launch {
                        // The URL is set before show(), so the sheet opens with the new image.
                        productImageSelected.value = productImage
                        promotionDetailState.show()
                    }
                },
                onClickDelete = { list, product ->
                    isDeleteList.value = false
                    productToDelete.value = product
                    listToDelete.value = list

                    coroutineScope.launch {
                        // isDeleteList is false here, so confirming deletes only this product from
                        // this list.
                        deleteModalState.show()
                    }
                },
                onClickDeleteList = { list ->
                    isDeleteList.value = true
                    listToDelete.value = list
                    productToDelete.value = null

                    coroutineScope.launch {
                        // Clearing the product keeps a target left from an earlier product click
                        // from being used.
                        deleteModalState.show()
                    }
                },
                onClickToysLetter = {

                    onProductsChanged (shopList.products)
                }
            )
        }

        // This same-named call passes different parameters, so it resolves to another overload.
        // Without manuallyList it shows an empty list, and deletions from it are dropped.
        ShopListContent(
            showInput = showAddProductsContent.value,
            textFieldStatus = displayMode.value,
            productList = state.manuallyList?.products ?: emptyList(),
            onClickView = { showAddProductsContent.value = !showAddProductsContent.value },
            onAddProduct = { productName ->
                onAddProduct(productName)
            },
            onDeleteProduct = { product ->
                state.manuallyList?.let { currentList ->
                    onDeleteProduct(currentList, product)
                }
            },
            onCheckProduct = { product ->
                onProductClick(product)
            }
        )
    }
    // It sits outside the Column, so it does not scroll with the content.
    DeleteBottomSheet(
        sheetState = deleteModalState,
        multiple = isDeleteList.value,
        onDelete = {
            coroutineScope.launch {
                // hide() is launched without waiting, so the callbacks below run while the sheet
                // animates closed.
                deleteModalState.hide()
            }
            if (!isDeleteList.value) {
                // A product delete needs both the list and the product; if either is null, nothing
                // is deleted.
                listToDelete.value?.let { currentList ->
                    productToDelete.value?.let { product ->

                        onDeleteProduct(currentList, product)
                    }
                }
            } else {
                // A list delete needs only the stored list.
                listToDelete.value?.let { currentList ->

                    onDeleteList(currentList)
                }
            }
        },
    )

    // It is driven by promotionDetailState, which the zoom click opens.
    showImageSheet(
        sheetState = promotionDetailState,
        imageUrl = productImageSelected.value
    )
}
