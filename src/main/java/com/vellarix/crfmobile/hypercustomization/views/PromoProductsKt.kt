/*
 * Shows a swipeable carousel of promotional products, with story-style progress segments that can
 * advance pages on their own, and routes product actions to a promo view model. ProductsSection
 * asks the view model for the user name and the products, shows a dialog while loading, then
 * passes the resulting state to ProductsScreen. ProductsScreen owns the pager and the progress
 * value shared with ProgressBar. ProgressBar raises that value tick by tick, asks the screen to
 * scroll when a segment fills, and calls the exit callback once the last page fills. ProductCard
 * lays out a single product, and several of its taps also send onExitFlag(false) upward.
 */
package com.vellarix.crfmobile.hypercustomization.views

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.evverel.core.domain.model.promos.MyPromosProduct
import com.vellarix.crfmobile.R
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.promos.PromoIntent
import app.promos.PromoProductsViewModel
import app.theme2.AppColors
import app.theme2.AppTypography.bodyMediumStyle
import app.theme2.AppTypography.captionBoldStyle
import app.theme2.AppTypography.captionStyle
import app.theme2.AppTypography.subtitleStyle
import app.ui3.CartItemRow
import app.ui3.TextButton as DiscountLabel
import app.ui3.MessageDialog
import app.ui3.PriceSummary
import app.ui3.RoundedCard
import app.ui3.Spacers.spacerWidth

/**
 * Every callback gets this card's product. Quantities come from CartItemRow, while favoriteIcon is
 * a drawable resource id chosen by the caller, so the card never reads the favourite state itself.
 */
@Composable
fun ProductCard(
    product: MyPromosProduct,
    showDiscountLink: Boolean,
    isEditable: Boolean,
    onClickReviews: (product: MyPromosProduct) -> Unit,
    favoriteIcon: Int,
    onClickFavorite: (product: MyPromosProduct) -> Unit,
    onClickAllergens: () -> Unit,
    onClickDiscount: (product: MyPromosProduct) -> Unit,
    onClickCut: (product: MyPromosProduct) -> Unit,
    onClickAdd: (product: MyPromosProduct, quantity: Int) -> Unit,
    onClickIncrease: (product: MyPromosProduct, quantity: Int) -> Unit,
    onCLickDecrease: (product: MyPromosProduct, quantity: Int) -> Unit,
    onClickUpdate: (product: MyPromosProduct, priceChanged: Int) -> Unit,
    onClickProductDetail: (product: MyPromosProduct) -> Unit,
    onValueChange: (String) -> Unit = {}
) {
    // FOOD products label the cart button "Añadir" and all other types get the two-line "VER
    // \nPRODUCTO". The value is remembered without a key, so it is computed when the card first
    // enters composition.
    val state = remember {
        mutableStateOf(if (product.type == MyPromosProduct.MyPromosProductTypes.FOOD) "Añadir" else "VER \nPRODUCTO")
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp).height(280.dp),
                shape = RoundedCornerShape(22.dp),
                elevation = 5.dp
            ) {
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                    // Tapping the image opens details only for e-commerce products and does
                    // nothing for the rest. Those other products reach the same callback through
                    // the "Comprar online" button further down.
                    Image(
                        painter = rememberAsyncImagePainter(product.imageUrl),
                        contentDescription = "",
                        modifier = Modifier
                            .size(275.dp)
                            .align(Alignment.Center)
                            .clickable { if (product.isEcommerce) onClickProductDetail(product) }
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.CenterEnd)
                            .padding(end = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null list draws no allergen icons and null entries are skipped, so
                        // this column can be empty. Every icon calls the same onClickAllergens,
                        // which receives no product.
                        product.allergensDrawables?.forEach { drawable ->
                            if (drawable != null) {
                                Icon(painter = painterResource(id = drawable),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(vertical = 4.dp)
                                        .size(24.dp)
                                        .clickable { onClickAllergens() },
                                    tint = Color.Unspecified)
                            }
                        }
                    }

                }

            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            // With free shipping the first card is drawn empty and there is no way into reviews.
            // Otherwise a null rating shows as empty text beside the star, and the whole card
            // opens reviews.
            if (product.freeShipping) {
                RoundedCard(isRound = false, elevation = 10.dp, content = {})
            } else {
                RoundedCard(isRound = false, elevation = 10.dp, modifier = Modifier.clickable { onClickReviews(product) }, content = {
                    Row(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(text = product.rating ?: "", color = AppColors.color1, style = bodyMediumStyle)
                        Icon(painter = painterResource(id = R.drawable.c4_ic_star_blue),
                            contentDescription = "",
                            modifier = Modifier.padding(16.dp).size(32.dp),
                            tint = Color.Unspecified)
                    }
                })
            }
            // The weight-1 spacer takes the leftover width, which pushes the round favourite card
            // to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            RoundedCard(isRound = true, elevation = 10.dp, content = {
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center) {
                    // Only the icon is clickable, not the whole round card.
                    Icon(painter = painterResource(id = favoriteIcon), contentDescription = "", modifier = Modifier
                        .padding(16.dp)
                        .size(46.dp)
                        .clickable { onClickFavorite(product) }
                        , tint = Color.Unspecified)
                }
            })
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // Non-e-commerce products show a "Comprar online" button wired to
            // onClickProductDetail. E-commerce products get an empty card here because their image
            // already opens details.
            if (!product.isEcommerce) {
                RoundedCard(isRound = false, elevation = 2.dp, content = {})
                Spacer(modifier = Modifier.weight(1f))
                Card(
                    modifier = Modifier.padding(end = 12.dp),
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = AppColors.color1
                ) {
                    Row(
                        modifier = Modifier
                            .padding(10.dp)
                            .clickable { onClickProductDetail(product) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(text = "Comprar online", color = Color.White, style = captionBoldStyle)
                        spacerWidth(10)
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_cta),
                            contentDescription = "",
                            tint = Color.White
                        )
                    }
                }
            } else {
                RoundedCard(isRound = false, elevation = 2.dp, content = {})
            }

        }

        Text(
            text = product.description,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppColors.color3,
            style = subtitleStyle.copy(fontSize = 16.sp)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Column {
                // Empty discount strings are skipped. The "Ver más" suffix and its tap action
                // appear only when the product has a non-empty url and the caller passed
                // showDiscountLink. Without both, the label's click does nothing.
                for (discount in product.discounts) {
                    if (discount.isNotEmpty()) {
                        if (product.url.isNotEmpty() && showDiscountLink) {
                            DiscountLabel(discount + "     Ver más") { onClickDiscount(product) }
                        } else {
                            DiscountLabel(discount) {}
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            if (product.showPhone) {
                RoundedCard(elevation = 10.dp, content = {})
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // E-commerce products get cart controls, where the minimum quantity is quantityPack
            // and editing follows isEditable. Other products only get a PriceSummary with no
            // button.
            if (product.isEcommerce) {
                CartItemRow(
                    buttonText = state.value,
                    originalPrice = product.oldPrice,
                    strikeLabel = product.oldPricePerUnit,
                    label = product.pricePerWeight,
                    unit = product.measureUnit,
                    price = product.price,
                    selected = product.cuts.isNotEmpty(),
                    cardLabel = product.cutSelected,
                    quantity = product.quantity,
                    isQuantityEnabled = product.modifiying,
                    maxQuantity = product.maxQuantity,
                    minQuantity = product.quantityPack,
                    canEdit = isEditable,
                    onClickButton = { quantity ->
                        if (product.cuts.any()) {
                            // When cuts exist, the main button first forces a cut choice. With
                            // cutSelected null or "", it calls onClickCut. Once a cut is set, the
                            // same tap calls onClickAdd with the row's quantity. Products with no
                            // cuts always add directly.
                            if (product.cutSelected.isNullOrEmpty()) onClickCut(product) else onClickAdd(product, quantity)
                        } else {
                            onClickAdd(
                                product,
                                quantity
                            )
                        }
                    } ,
                    onClickIncreaseButton = { onClickIncrease(product, it) },
                    onClickDecreaseButton = { onCLickDecrease(product, it) },
                    onClickUpdateButton = { onClickUpdate(product, it) },
                    onClickCut = { onClickCut(product) },
                    onTextChange = onValueChange
                )
            }
            else {
                PriceSummary(
                    originalPrice = product.oldPrice,
                    strikeLabel = product.oldPricePerUnit,
                    label = product.pricePerWeight,
                    unit = product.measureUnit,
                    price = product.price
                )
            }

        }
    }
}

/**
 * A non-empty name gives a two-line greeting, "¡name!" followed by a lowercase continuation. A
 * null or empty name gives one capitalised line in the default caption size.
 */
@Composable
fun ProductsHeader(name: String?, onClickInfo: () -> Unit) {
    Row(modifier = Modifier.padding(horizontal = 16.dp,
        vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.weight(1f))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            if (!name.isNullOrEmpty()) {
                Text(text = "\t¡$name!", color = AppColors.color3, style = captionStyle, fontSize = 18.sp, fontWeight = FontWeight.W600)
                Text(text = "estos son tus productos en promoción:", color = AppColors.color3, style = captionStyle, fontSize = 16.sp, fontWeight = FontWeight.W600)
            } else
                Text(text = "Estos son tus productos en promoción:", color = AppColors.color3, style = captionStyle, fontWeight = FontWeight.W600)
        }
        // A 1f spacer before the text and a 0.5f spacer after it shift the text right of centre,
        // leaving the info button at the row's end.
        Spacer(modifier = Modifier.weight(0.5f))
        IconButton(onClick = onClickInfo) {
            Icon(painter = painterResource(id = R.drawable.c4_ic_info), null)
        }
    }
}

/**
 * total is the index of the last page, not the page count, so 0..total draws one segment per page.
 * The segment at current is animated, earlier segments are full and later ones are empty.
 */
@Composable
fun ProgressBar(total: Int, current: Int, autoAdvance: Boolean, progress: Float, onIncreaseProgress: () -> Unit, onProgressProductChanged: () -> Unit, onExit: () -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start){
        // Each segment gets an equal weight of 10/total, and only the ratio matters. For example,
        // 4 pages give total 3, so four segments of about 3.33 each share the width equally.
        val weight = 10.0/total
        for( i in 0..total) {
            if (i == current) {
                // progress is a key, so every tick relaunches this effect and cancels the previous
                // run. In practice each run waits 70 ms and requests one tick. With the screen's
                // 0.01 step, a page fills in about 100 ticks, roughly 7 seconds. When autoAdvance
                // is false, nothing runs and the segment holds its value.
                LaunchedEffect(progress, autoAdvance) {
                    if (autoAdvance) {
                        while (progress < 1f) {
                            delay(70)
                            onIncreaseProgress()
                        }
                    }
                }
                LinearProgressIndicator(progress = progress, modifier = Modifier
                    .weight(weight.toFloat())
                    .padding(5.dp)
                    .shadow(5.dp, RoundedCornerShape(8.dp)),
                    color = AppColors.color3, backgroundColor = Color.White)
                // This runs in an effect, so the page-change callback fires once per page while
                // progress stays at 1 and before the scroll resets it.
                if (progress >= 1f && current < total) {
                    LaunchedEffect(current) { onProgressProductChanged() }
                }
                // On the last page a full segment calls onExit directly from composition. It
                // therefore fires on that pass and again on any recomposition while progress stays
                // at 1.
                if ((current == total) && (progress >= 1f)) {
                    onExit()
                }
            } else {
                // For example, with current 2, segments 0 and 1 are drawn full and segment 3 is
                // empty.
                LinearProgressIndicator(progress = if (current >= i) 1f else 0f, modifier = Modifier
                    .weight(weight.toFloat())
                    .padding(5.dp)
                    .shadow(5.dp, RoundedCornerShape(8.dp)),
                    color = AppColors.color3, backgroundColor = Color.White)
            }
        }
    }
}

/**
 * products must not be empty, because both page selection and the background read
 * products[currentPage].
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ProductsScreen(
    name: String,
    products: List<MyPromosProduct>,
    showDiscountLink: Boolean,
    scrollToPage: Int,
    showProgress: Boolean,
    isEditable: Boolean,
    onClickInfo: () -> Unit,
    onClickReviews: (product: MyPromosProduct) -> Unit,
    onClickFavorite: (product: MyPromosProduct) -> Unit,
    onClickAllergens: () -> Unit,
    onClickDiscount: (product: MyPromosProduct) -> Unit,
    onClickCut: (product: MyPromosProduct) -> Unit,
    onClickAdd: (product: MyPromosProduct, quantity: Int) -> Unit,
    onClickIncrease: (product: MyPromosProduct, quantity: Int) -> Unit,
    onCLickDecrease: (product: MyPromosProduct, quantity: Int) -> Unit,
    onClickUpdate: (product: MyPromosProduct, priceChanged: Int) -> Unit,
    onClickProductDetail: (product: MyPromosProduct) -> Unit,
    onProductSelected: (product: MyPromosProduct) -> Unit,
    onExitFlag: (Boolean) -> Unit = {},
    onExit: () -> Unit,
    onValueChangeProduct: (product: MyPromosProduct, priceChanged: String) -> Unit
) {
    // The page count is read from the list size through the lambda, so it follows the list passed
    // on each composition.
    val pagerState = rememberPagerState { products.size }
    val scope = rememberCoroutineScope()
    // Shared with ProgressBar. It runs from 0 to 1, rising 0.01 per tick and returning to 0 on
    // every page change.
    var progress by remember { mutableFloatStateOf(0f) }

    // Runs for the initial page as well as every later change. Manual swipes therefore also report
    // the new product and restart its segment from zero.
    LaunchedEffect(pagerState.currentPage) {
        onProductSelected(products[pagerState.currentPage])
        progress = 0f
    }

    MaterialTheme {
        Column(modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                // While a finger is held anywhere on the screen, false is sent on press. true is
                // sent after release, and also after the gesture is cancelled, because
                // tryAwaitRelease returns in both cases.
                detectTapGestures(
                    onPress = {
                        onExitFlag(false)
                        tryAwaitRelease()
                        onExitFlag(true)
                    }
                )
            }
            .background(
                when (products[pagerState.currentPage].type) {
                    MyPromosProduct.MyPromosProductTypes.FOOD -> AppColors.foodBackground
                    MyPromosProduct.MyPromosProductTypes.NON_FOOD -> AppColors.nonFoodBackground
                    MyPromosProduct.MyPromosProductTypes.CLOTHES -> AppColors.clothesBackground
                    MyPromosProduct.MyPromosProductTypes.CELLAR -> AppColors.clothesBackground
                }
            ),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Barra de progreso que simula el cambio de productos
            ProgressBar(pagerState.pageCount - 1, pagerState.currentPage, showProgress,
                progress,
                { progress += 0.01f },
                {
                    // Cuando el progreso llega al 100%, cambiar de página automáticamente
                    scope.launch {
                        delay(0)
                        // ProgressBar calls this only while current < total, so current + 1 is
                        // always a valid page. Progress is also zeroed by the currentPage effect
                        // once the page actually changes.
                        pagerState.scrollToPage(pagerState.currentPage + 1)
                        progress = 0f
                    }
                } , { onExit() })
            ProductsHeader(name = name, onClickInfo = onClickInfo)
            // Each page is the pager item's product card, with the product's own favourite icon.
            val page = PromoPagerItem(products, isEditable, showDiscountLink, onClickReviews, onClickFavorite,
                onClickAllergens, onClickDiscount, onClickCut, onClickAdd, onClickIncrease, onCLickDecrease,
                onClickUpdate, onClickProductDetail, onValueChangeProduct)
            // Each page index is rendered by PromoPageContent in the scope of the PromoPagerItem
            // built above.
            HorizontalPager(state = pagerState) { with(page) { PromoPageContent(it) } }
            // -1 means no initial jump. Otherwise the pager jumps once when this branch first
            // composes. Because the key is true, a later change of scrollToPage while the branch
            // stays composed does not scroll again.
            if (scrollToPage != -1) {
                LaunchedEffect(true) { pagerState.scrollToPage(scrollToPage) }
            }
        }
    }

}

/**
 * Unlike ProductsScreen, the increase and decrease callbacks here receive only the product. The
 * view model receives the quantity instead.
 */
@Composable
fun ProductsSection(products: List<MyPromosProduct>,
                    showDiscountLink: Boolean,
                    scrollToPage: Int,
                    onClickInfo: () -> Unit,
                    onClickReviews: (product: MyPromosProduct) -> Unit,
                    onClickFavorite: (product: MyPromosProduct) -> Unit = {},
                    onClickAllergens: () -> Unit = {},
                    onClickDiscount: (product: MyPromosProduct) -> Unit = {},
                    onClickCut: (product: MyPromosProduct) -> Unit = {},
                    onClickProductDetail: (product: MyPromosProduct) -> Unit = {},
                    onProductSelected: (product: MyPromosProduct) -> Unit = {},
                    onClickIncrease: (product: MyPromosProduct) -> Unit = {},
                    onClickDecrease: (product: MyPromosProduct) -> Unit = {},
                    continueScrollFlow: Flow<Boolean>,
                    onExitFlag: (Boolean) -> Unit = {},
                    onExit: () -> Unit = {},
                    favoritesProductsHash: StateFlow<Int>,
                    viewModel: PromoProductsViewModel = hiltViewModel()) {

    val lifecycleOwner = LocalLifecycleOwner.current

    // Every new hash value, and the first one at entry, sends UpdateFavorites so the view model
    // can refresh favourite data.
    val favProductHashState = favoritesProductsHash.collectAsState().value

    LaunchedEffect(favProductHashState) { viewModel.handleIntent(PromoIntent.UpdateFavorites) }

    val state = viewModel.getState2()
    // Starts true, so pages auto-advance until continueScrollFlow emits otherwise. It is passed
    // down as showProgress.
    var continueScroll by remember { mutableStateOf(true) }
    // Whenever quantityInProgress changes, and once on entry, the current continueScroll value is
    // sent again through onExitFlag.
    LaunchedEffect(state.quantityInProgress) {
        onExitFlag(continueScroll)
    }
    // Each ON_RESUME sends true. The observer is removed when this leaves composition or when the
    // lifecycle owner changes, so at most one observer is active.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onExitFlag(true)
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Collects for as long as this composable stays composed, copying each emission into
    // continueScroll.
    LaunchedEffect(true) {
        continueScrollFlow.collect {
            continueScroll = it
        }
    }

    // Runs once per entry into composition, requesting the name before the products. A later
    // change to the products parameter is not loaded again here.
    LaunchedEffect(true) {
        viewModel.handleIntent(PromoIntent.GetUserNameIntent)
        viewModel.handleIntent(PromoIntent.LoadProductsIntent(products))
    }

    // While loading, the dialog replaces the carousel. ProductsScreen leaves composition, so its
    // pager position and progress start over once it returns.
    if (state.loading) {
        MessageDialog()
    } else {
        // The add, increase, decrease and update taps go to the view model before the outer
        // callbacks, and they do not send onExitFlag(false). An update sends AddToCartIntent and
        // then reports an increase only when the new quantity is above product.quantity. For
        // example, 3 over 2 counts as an increase, but 2 over 2 counts as a decrease.
        ProductsScreen(name = state.name,
            products = state.products,
            showDiscountLink = showDiscountLink,
            scrollToPage = scrollToPage,
            showProgress = continueScroll,
            isEditable = state.inProgress,
            onClickInfo = {
                onClickInfo()
                onExitFlag(false)
            },
            onClickReviews = {
                onClickReviews(it)
                onExitFlag(false)
            },
            onClickFavorite = {
                onClickFavorite(it)
                onExitFlag(false)
            },
            onClickAllergens = {
                onClickAllergens()
                onExitFlag(false)
            },
            onClickDiscount = {
                onClickDiscount(it)
                onExitFlag(false)
            },
            onClickCut = {
                onClickCut(it)
                onExitFlag(false)
            },
            onClickAdd = { producto, quantity ->
                if (producto.cuts.any() && producto.cutSelected.isNullOrEmpty()) {
                    // Repeats the card's cut check, so nothing is added without a chosen cut. This
                    // path calls the outer onClickCut directly and does not send
                    // onExitFlag(false), unlike the card's cut callback.
                    onClickCut(producto)
                } else {
                    // The product is added with the chosen quantity, and then the outer increase
                    // callback is notified.
                    viewModel.handleIntent(PromoIntent.AddToCartIntent(producto, quantity))
                    onClickIncrease(producto)
                }
            },
            onClickIncrease = { producto: MyPromosProduct, quantity: Int ->
                viewModel.handleIntent(PromoIntent.ChangeQuantityIntent(producto, quantity))
                onClickIncrease(producto)
            },
            onCLickDecrease = { producto: MyPromosProduct, quantity: Int ->
                viewModel.handleIntent(PromoIntent.ChangeQuantityIntent(producto, quantity))
                onClickDecrease(producto)
            },
            onClickUpdate = { producto: MyPromosProduct, quantity: Int ->
                viewModel.handleIntent(PromoIntent.AddToCartIntent(producto, quantity))
                if (quantity > producto.quantity) onClickIncrease(producto) else onClickDecrease(producto)
            },
            onClickProductDetail = {
                onClickProductDetail(it)
                onExitFlag(false)
            },
            onProductSelected = {
                onProductSelected(it)
            }, onExitFlag = {
                onExitFlag(it) }, onExit = {
                    onExit()
            }, onValueChangeProduct = {product, priceChanged ->
                viewModel.handleIntent(PromoIntent.SetQuantityInputIntent(product, priceChanged))
            }
        )
    }

}
