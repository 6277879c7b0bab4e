package com.vellarix.crfmobile.hypercustomization.views

import android.os.Bundle
import androidx.activity.compose.setContent
import app.barcode.FavoriteHeartIconProvider
import app.ecommerce.FavoriteListPresenter
import app.favorite.FavoriteSiteStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellarix.crfmobile.ecommerce.model.Result
import customization.HyperCustomizationProductDetail
import ecommerce.ProductPresenter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The customer's personalised offers: the products as JSON ("DETAIL_PROMOS" from the navigator,
 * "PRODUCT_ECOMMERCE_LIST" from the e-commerce offers), one page each (PromoProductsKt), opened on
 * "SMS_POSITION". Holding the screen pauses the pages; the info, reviews and cut sheets pause them too.
 */
class HyperCustomizationActivity : HiltHyperCustomizationActivity() {

    lateinit var favoriteListPresenter: FavoriteListPresenter
    lateinit var favoriteHeartIconProvider: FavoriteHeartIconProvider
    lateinit var favoriteSiteStore: FavoriteSiteStore
    lateinit var productPresenter: ProductPresenter

    private val continueScroll = MutableStateFlow(true)
    private val favoritesHash = MutableStateFlow(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        val products = intent.getStringExtra("DETAIL_PROMOS")?.let { json ->
            gson.fromJson<List<HyperCustomizationProductDetail>>(json, object : TypeToken<List<HyperCustomizationProductDetail>>() {}.type)
                .mapIndexed { index, product -> productPresenter.toPromosProductFromCart(product, index) }
        } ?: intent.getStringExtra("PRODUCT_ECOMMERCE_LIST")?.let { json ->
            gson.fromJson<List<Result>>(json, object : TypeToken<List<Result>>() {}.type)
                .mapIndexed { index, result -> productPresenter.toPromosProduct(result, index) }
        }.orEmpty()
        // The pages index the list: with no product there is nothing to show.
        if (products.isEmpty()) {
            finish()
            return
        }
        setContent {
            ProductsSection(
                products = products,
                showDiscountLink = false,
                scrollToPage = intent.getIntExtra("SMS_POSITION", -1),
                onClickInfo = { LegalInfoSheet(null) { continueScroll.value = true }.show(supportFragmentManager, "legal") },
                onClickReviews = { product ->
                    ReviewsSheet(product.id, {}, false) { continueScroll.value = it }.show(supportFragmentManager, "reviews")
                },
                // A product with cuts asks for one before it goes to the cart.
                onClickCut = { product ->
                    CutSelectionSheet(product) { continueScroll.value = true }.show(supportFragmentManager, "cut")
                },
                continueScrollFlow = continueScroll,
                onExitFlag = { continueScroll.value = it },
                favoritesProductsHash = favoritesHash,
            )
        }
    }

    /** Told by the favourite-list panel when it closes; this screen opens no such panel. */
    fun onFavoriteListHidden() = Unit

    /** Told by the allergens panel (AllergensComponent.close) when it closes; this screen opens none. */
    fun onAllergensClosed(closed: Boolean) = Unit
}
