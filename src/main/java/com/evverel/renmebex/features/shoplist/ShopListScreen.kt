/*
 * Starts the shop list screen through a navigator object and draws it with a composable of the
 * same name. The composable reads view-model state, clears manual products once on entry, and
 * forwards NavigateToCatalogs effects to the activity. It shows a start screen when there is
 * nothing to list, and otherwise the list content with a loading dialog. Every view-model call
 * gets an error callback that raises showShopListError, which keeps an error banner on screen
 * until it is tapped.
 */
package com.evverel.renmebex.features.shoplist

import android.app.Activity
import android.os.Bundle
import app.navigation2.ActivityNavigator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.ShopListContent
import app.bottomsheet.StartContent
import app.flow.CollectFlowEffect
import theme.BannerBackground
import ui.BannerProperties
import app.ui3.MessageDialog
import app.ui3.ResultStatus
import ui.showBanner
import com.evverel.core.domain.model.shoplist.ShopListProduct
import kotlinx.coroutines.launch

/**
 * Implements the navigator contract; actionOne is never invoked, and the extras are passed on
 * unchanged.
 */
object ShopListScreen : ActivityNavigator {

    override fun navigate(context: Activity, extras: Bundle?, actionOne: () -> Unit) {
        context.startActivity(ShopListActivity.createIntent(context, extras))
    }
}

@Composable
fun ShopListScreen(
    viewModel: ShopListViewModel,
    navigateToCatalogs: () -> Unit,
    onBackClick: () -> Unit,
    navigateToToysLetter: (List<ShopListProduct>) -> Unit,
) {

    // Tied to this composition, so coroutines it started are cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Collection pauses while the lifecycle is below STARTED, so state does not update in the
    // background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Held with remember rather than rememberSaveable, so a visible banner is lost when the
    // activity is recreated.
    var showShopListError by remember { mutableStateOf(false) }

    CollectFlowEffect(viewModel.effect) { uiEffect ->
        when (uiEffect) {
            is ShopListAction.NavigateToCatalogs -> navigateToCatalogs()
        }
    }

    // The constant key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(true) {
        viewModel.clearManualProducts {
            // Each error callback writes the flag through the composition's coroutine scope rather
            // than directly from wherever the view model calls it.
            scope.launch {
                showShopListError = true
            }
        }
    }
    val selectedList = state.manuallyList
    // A missing manual list or a null product list counts as having no products.
    val hasProducts = selectedList?.products?.isNotEmpty() == true
    // The start screen appears only when all three hold. The default state has loading true, so
    // the first frame shows the list branch with a dialog instead of the start screen.
    if (state.shopList.isEmpty() && !hasProducts && !state.loading) {
        StartContent(
            navigateToCatalogs,
            onBackClick
        )
    } else {
        // The dialog is drawn on top of the content rather than replacing it.
        if (state.loading) MessageDialog()

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Hypermarket lists and the manual list are checked with different event details. A
            // product click does nothing while manuallyList is null. The manual product is added
            // to the list captured in state at the moment of the call.
            ShopListContent(
                state = state, onPromoAction = { shopList, product ->
                    viewModel.onProductChecked(
                        shopList = shopList,
                        product = product,
                        eventDetail = "user-list-hypermarket"
                    ) {
                        scope.launch {
                            showShopListError = true
                        }
                    }
                }, onBack = {
                    viewModel.onBackClicked()
                }, onAddProduct = { query ->
                    viewModel.addManualProduct(
                        state.manuallyList,
                        query
                    ) {
                        scope.launch {
                            showShopListError = true
                        }
                    }
                }, onDeleteProduct = { shopList, product ->
                    viewModel.deleteProduct(shopList, product) {
                        scope.launch {
                            showShopListError = true
                        }
                    }
                }, onDeleteList = { shopList ->
                    viewModel.deleteShopList(shopList) {
                        scope.launch {
                            showShopListError = true
                        }
                    }
                }, onProductClick = { product ->
                    state.manuallyList?.let { list ->
                        viewModel.onProductChecked(
                            shopList = list,
                            product = product,
                            eventDetail = "user-list-manual"
                        ) {
                            scope.launch {
                                showShopListError = true
                            }
                        }
                    }
                }, onProductsChanged = { products ->
                    navigateToToysLetter(products)
                }
            )
            // The flag is set from outside as well as here. Later errors that arrive while the
            // banner is visible change nothing. Only a tap on the banner clears it.
            if (showShopListError) {
                // The title and the single content line hold the same fixed message.
                showBanner(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .align(Alignment.TopCenter),
                    bannerProperties = BannerProperties(
                        title = "Lo sentimos, ha ocurrido un error.\nInténtalo de nuevo más tarde.",
                        content = listOf("Lo sentimos, ha ocurrido un error.\nInténtalo de nuevo más tarde."),
                        backgroundColor = BannerBackground,
                        onClick = {
                            showShopListError = false
                        }
                    ),
                    showBanner = true,
                    icon = ResultStatus.INFO
                )
            }
        }
    }
}
