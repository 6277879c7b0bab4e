/*
 * Drives a product detail screen: it asks the injected service for details, reviews, customer
 * lists, analytics and sponsored products, handing each call a processor built around itself, and
 * turns the callbacks into Resource values on LiveData or into direct updates of the attached
 * fragment's views. Cart changes go to the injected repository as CartRequest objects whose
 * quantities are fitted to the product's sell pack, and the repository reports back here. The
 * attached fragment, current product, cached analytics and the back and rating flags are shared by
 * most methods. The fragment must be set before rendering, and clearing it turns view updates into
 * no-ops.
 */
package app.ecommerce

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsTracker
import analytics3.EcommerceEvent
import app.barcode.AppStrings
import app.coupon2.extractNumber
import app.coupon2.formatDecimal
import app.coupon2.getDietIcon
import app.coupon2.loadImageResource
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import app.coupon2.setHtmlText
import app.coupon2.setTextColorRes
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.AddToCartCallback2
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.AddToCartProcessor2
import app.ecommerce3.CartResponseCallback
import app.ecommerce3.CustomerReviewProcessor
import app.ecommerce3.EcommerceService
import app.ecommerce3.FavouriteListProcessor
import app.ecommerce3.ProductAnalyticsProcessor
import app.ecommerce3.ProductDetailsProcessor
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.ecommerce3.SponsoredProductsProcessor2
import app.ecommerce3.UpdateCartCallback
import app.network2.Resource
import app.repository3.CartRepository2
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.ECommReviewsResponse
import com.vellarix.crfmobile.ecommerce.model.EcommerceDetailsResponse
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ItemNutritionalValue
import com.vellarix.crfmobile.ecommerce.model.NutritionScoreData
import com.vellarix.crfmobile.ecommerce.model.NutritionalValue
import com.vellarix.crfmobile.ecommerce.model.Origin
import com.vellarix.crfmobile.ecommerce.model.Product
import com.vellarix.crfmobile.ecommerce.model.ProductAnalyticsResponse
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.ReviewRating
import com.vellarix.crfmobile.ecommerce.model.SponsoredProductsResponse
import com.vellarix.crfmobile.ecommerce.model.ValorEnergetico
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailsFragment
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.faskn.lib.Slice
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey

/**
 * Implements the listener interfaces of every processor and callback it creates, so one instance
 * receives all results; remoteConfig is read only to gate the sponsored products request.
 */
class EcommerceDetailPresenter(
    private val remoteConfig: RemoteConfig
) : ProductDetailsProcessor.ProductDetailsCallback,
    CartResponseCallback.CartResponseListener,
    AddToCartCallback.AddToCartListener,
    AddToCartProcessor.AddToCartCallback,
    CustomerReviewProcessor.CustomerReviewCallback,
    ProductAnalyticsProcessor.ProductAnalyticsCallback,
    SponsoredProductsProcessor2.SponsoredProductsCallback,
    AddToCartCallback2.AddToCartListener,
    AddToCartProcessor2.AddToCartCallback,
    UpdateCartCallback.UpdateCartListener,
    SendSponsoredProductMetricCallback.MetricListener {
    /**
     * Null until setDetailsFragment and again after clearFragment; every view update reaches it
     * through a safe call or an early return, so results arriving while it is null change no
     * views.
     */
    private var detailsFragment: EcommerceDetailsFragment? = null
    /**
     * Page index and, below, page size for the reviews request; nothing in this class changes
     * either, so each loadProductReviews asks for page 0 with 150 items.
     */
    private var page = 0
    /**
     * Also cleared by showReviewRating when the product has no review rating at all.
     */
    private var hasRating = false
    /**
     * Assigned only in trackProductView and read in onAnalyticsLoaded; the analytics request is
     * started by trackProductView after the assignment, so the callback always finds it set.
     */
    private lateinit var eventType: EcommerceEvent
    private var categoryText: String? = null
    var relatedProduct: Product? = null

    /**
     * The Product the detail cart methods last worked on; cart callbacks such as onAddedToCart and
     * onProductServerError update this object rather than the ProductItem they receive.
     */
    var product: Product? = null
    var clientId: String? = null
    var citrusRequestId: String? = null
    /**
     * Cached on the first successful analytics load; while set, trackProductView sends its event
     * directly and skips the request, and after a failure it stays null so the next call retries.
     */
    private var analyticsResponse: ProductAnalyticsResponse? = null

    /**
     * Field-injected: it must be set before any load, track or metric method runs, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var ecommerceCalls: EcommerceService

    /**
     * Every cart method here builds a CartRequest and passes it to this repository with the
     * presenter as the callback.
     */
    @Inject
    lateinit var cartRepositoryEcommerce: CartRepository2
    private var pageSize: Int = 150
    /**
     * handleBack reads it to choose between leaving the screen and closing the webview or the
     * reviews view; openComments turns it off and handleBack turns it back on.
     */
    var backEnabled: Boolean = true
    /**
     * Copied onto Product.type by addProductToCart for a non-zero quantity, and by
     * updateCartQuantity and updateOfferQuantity.
     */
    var productType: String = ""
    var site: String = ""
    var sellerId: String = ""
    var index: String = ""
    /**
     * Loading is posted before the request, then Success or one of two Failure types from the
     * details callbacks.
     */
    private val detailLiveData = MutableLiveData<Resource<EcommerceDetailsResponse>>()
    fun getDetailLiveData(): LiveData<Resource<EcommerceDetailsResponse>> {
        return detailLiveData
    }

    /**
     * Filled by showNutritionalValues and handed to the fragment's reviewsAdapter; nothing in this
     * class clears it, so once it holds values later showNutritionalValues calls add nothing.
     */
    val nutritionalList: MutableList<ItemNutritionalValue> = ArrayList()

    /**
     * A successful response whose list is null or empty is still posted as the NOT_FAVOURITE_LIST
     * failure.
     */
    var customerListLiveData = MutableLiveData<Resource<CustomerListResponse>>()
    var analyticsSource = ""
    var sessionType = ""

    /**
     * Built on first read from string resources and then reused; it holds eleven tags, two of
     * which share the ic_alternativa_vegetal icon.
     */
    val infoTags: ArrayList<InfoTag> by lazy { buildFeatureTags() }

    private val reviewsLiveData = MutableLiveData<Resource<ECommReviewsResponse>>()
    /**
     * Running sum of chart slice values; reset to zero at the start of each
     * buildNutritionChartData call.
     */
    private var nutritionTotal: Float = 0F

    /**
     * Posts Loading first so observers see the request start, then passes the fixed "pdp-food"
     * value and the request id, or an empty string when none is set; the result arrives in
     * onProductDetailsSuccess or onProductDetailsFailed.
     */
    fun loadProductDetails(productId: String) {
        detailLiveData.value = Resource.Loading()
        this.ecommerceCalls.loadProductDetails(
            productId,
            "pdp-food",
            ProductDetailsProcessor(this),
            this.citrusRequestId.orEmpty()
        )
    }

    /**
     * Does nothing unless the remote config flag is on; results come back through
     * onSponsoredProductsSuccess, and failures are dropped silently.
     */
    fun loadSponsoredProducts() {
        if (remoteConfig.getBoolean(RemoteConfigKey.CITRUS_ACTIVE.remoteName)) {
            ecommerceCalls.loadSponsoredProducts(
                categoryText,
                "sp-pdp",
                SponsoredProductsProcessor2(this),
                citrusRequestId.orEmpty()
            )
        }
    }

    fun getReviewsLiveData(): LiveData<Resource<ECommReviewsResponse>> = reviewsLiveData

    /**
     * Each tag goes to the icon view at its own index among the ten allergen icons; a tag whose
     * lowercased name has no diet icon leaves that view as it was. The second icon row is shown
     * only for more than four tags, so four or fewer use only the first row.
     */
    fun showAllergens(item: List<InfoTag>) {
        logMessage("handledAllergens()")
        detailsFragment?.let { fragment ->
            val tagsImages = with(fragment.binding.allergen) {
                arrayListOf(
                    allergen1Icon,
                    allergen2Icon,
                    allergen3Icon,
                    allergen4Icon,
                    allergen5Icon,
                    allergen6Icon,
                    allergen7Icon,
                    allergen8Icon,
                    allergen9Icon,
                    allergen10Icon
                )
            }
            fragment.binding.allergen.containerLayout.visibility = (View.VISIBLE)
            if (item.size > 4) {
                fragment.binding.allergen.iconsContainer2.visibility = (View.VISIBLE)
            }
            item.forEachIndexed { index, data ->
                data.name.lowercase().getDietIcon()?.let { icon ->
                    tagsImages[index].loadImageResource(fragment.requireContext(), icon)
                }
            }
        }
    }

    /**
     * Builds a new processor for each list request. A failure with a null or empty message posts
     * ECOMMERCE_ERROR and any other message posts OTHER_ERROR; details and reviews use the same
     * split.
     */
    private fun createCustomerListCallback(): FavouriteListProcessor {
        return FavouriteListProcessor(object :
            FavouriteListProcessor.FavouriteListCallback {
            override fun onFavouriteListFailed(message: String?) {
                if (message.isNullOrEmpty()) {
                    customerListLiveData.value = Resource.Failure(FailureType.ECOMMERCE_ERROR)
                } else {
                    customerListLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
                }
            }

            override fun onFavouriteListLoaded(response: CustomerListResponse) {
                if (response.customerShoppingList.isNullOrEmpty()) {
                    customerListLiveData.value = Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
                } else {
                    customerListLiveData.value = Resource.Success(response)
                }
            }
        })
    }

    private fun fetchNonFoodLists(clientId: String?) {
        ecommerceCalls.loadMyEcommerceListNonFood(clientId.orEmpty(), createCustomerListCallback())
    }

    /**
     * Shows the certificate section with the stamps in a horizontal grid of three rows; a null
     * stamps list gives the adapter an empty list.
     */
    private fun showStamps(product: Product) {
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            lyCertificate.visibility = View.VISIBLE
            recyclerStamps.adapter = detailsFragment?.ratingsAdapter
            recyclerStamps.layoutManager =
                GridLayoutManager(detailsFragment?.requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            detailsFragment?.ratingsAdapter?.listItems = product.stamps ?: emptyList()
        }
    }

    /**
     * Shows the danger section and fills bannerAdapter with the product's danger icons, or an
     * empty list when there are none.
     */
    private fun showDangerIcons(product: Product) {
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            lyDanger.visibility = View.VISIBLE
            recyclerDanger.adapter = detailsFragment?.bannerAdapter
            detailsFragment?.bannerAdapter?.listItems = product.refactoredValues?.dangerIcons ?: emptyList()
        }
    }

    /**
     * Each energy line reads value then unit, so valor 250 and unidad kcal give "250 kcal"; a
     * missing value shows "0" and a missing unit leaves a trailing space. A missing kilojulios or
     * kilocalorias entry leaves that text view unchanged.
     */
    private fun showEnergyValues(valorEnergetico: ValorEnergetico) {
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            valorEnergetico.kilojulios?.let { kilojulios ->
                tvKilojulios.text = "${kilojulios.valor ?: "0"} ${kilojulios.unidad ?: ""}"
            }
            valorEnergetico.kilocalorias?.let { kilocalorias ->
                tvKilocalorias.text = "${kilocalorias.valor ?: "0"} ${kilocalorias.unidad ?: ""}"
            }
        }
    }

    /**
     * Upper-cases only the first character before setting the text as HTML, so "agua, sal" becomes
     * "Agua, sal"; the empty check keeps the code from indexing into an empty string.
     */
    private fun showIngredients(ingredients: String) {
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            lyIngredientes.visibility = View.VISIBLE
            tvInfoIngredientes.setHtmlText(
                if (ingredients.isNotEmpty()) {
                    ingredients[0].titlecase() + ingredients.substring(1)
                } else {
                    ingredients
                }
            )
        }
    }

    /**
     * Lists the moreInfo entries vertically through the fragment's detailsAdapter, using an empty
     * list when moreInfo is null.
     */
    private fun showMoreInfo(product: Product) {
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            lyMoreInfo.visibility = View.VISIBLE
            recyclerMoreInfo.adapter = detailsFragment?.detailsAdapter
            recyclerMoreInfo.layoutManager = LinearLayoutManager(detailsFragment?.requireContext())
            detailsFragment?.detailsAdapter?.listItems = product.moreInfo ?: emptyList()
        }
    }

    /**
     * Returns at once without a fragment. The link text comes from urlName, and a tap passes the
     * url to the webview's loadUrl2 and shows the webview; handleBack hides it again while back is
     * disabled.
     */
    private fun showNutriScore(item: NutritionScoreData) {
        val fragment = detailsFragment ?: return
        fragment.binding.nutritionInfo.viewNutritional.apply {
            ivNutritionScore.loadImageWithPlaceholder(item.image)
            tvNutriscoreInfo.setHtmlText(item.infoDetail.orEmpty())
            tvSaberMas.text = item.urlName.orEmpty()
            tvSaberMas.setOnClickListener {
                fragment.binding.webview.loadUrl2(item.url.orEmpty())
                fragment.binding.webview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Missing name or images become empty strings, so earlier values in these views are
     * overwritten rather than kept.
     */
    private fun showOrigin(origin: Origin) {
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            lyOriginCountry.visibility = View.VISIBLE
            tvNameCountry.text = origin.name.orEmpty()
            ivFlagCountry.loadImageWithPlaceholder(origin.imageFlag.orEmpty())
            ivCountry.loadImageWithPlaceholder(origin.imageMap.orEmpty())
        }
    }


    /**
     * Guarded by nutritionalList being empty, so the list, adapter and chart are set up only by
     * the first call that finds values.
     */
    private fun showNutritionalValues(nv: NutritionalValue) {
        if (nutritionalList.isEmpty().not()) return
        detailsFragment?.binding?.nutritionInfo?.viewNutritional?.apply {
            // Other values are added after any main values. A product with neither hides the
            // title and gets no list.
            if (nv.mainNutritionalValues.isNullOrEmpty().not() || nv.otherNutritionalValues.isNullOrEmpty().not()) {
                nv.mainNutritionalValues?.let { nutritionalList.addAll(it) }

                nv.otherNutritionalValues?.let {
                    for (value in it) {
                        // Other values keep only their name and value; the remaining fields of
                        // each new item are null, with true as the last argument.
                        nutritionalList.add(
                            ItemNutritionalValue(
                                value.name,
                                null,
                                value.value,
                                null,
                                true
                            )
                        )
                    }
                }

                tvTittleNutritional.visibility = android.view.View.VISIBLE

                // The nutritional rows reuse the fragment's reviewsAdapter, and the pie chart is
                // built only after the list is filled.
                detailsFragment?.reviewsAdapter?.listItems = nutritionalList
                recyclerNutritional.layoutManager = LinearLayoutManager(detailsFragment?.requireContext())
                recyclerNutritional.adapter = detailsFragment?.reviewsAdapter

                detailsFragment?.buildPieChart()

            } else {
                tvTittleNutritional.visibility = android.view.View.GONE
            }
        }
    }

    // Rounds the quantity down to the nearest multiple of the sell pack unit
    private fun adjustToSellPack(product: Product, quantity: Int): Int {
        // Steps down one at a time until the value divides by the pack, 1 when unset: quantity 7
        // with a pack of 3 gives 6, and a quantity already on a multiple comes back unchanged.
        var value = quantity
        while (value % (product.sellPackUnit ?: 1) != 0) value--
        return value
    }

    /**
     * Only adds the strike-through flag and never clears it, so a view struck once stays struck on
     * later calls with needStrike false.
     */
    private fun styleText(textView: TextView, @ColorRes color: Int, needStrike: Boolean) {
        if (needStrike) {
            textView.paintFlags = (textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }
        textView.setTextColorRes(color)
    }

    /**
     * Prefers site, then type, then "food"; a null and an empty string both count as missing.
     */
    private fun resolveProductSite(product: ProductItem): String = when {
        product.site.isNullOrEmpty().not() -> product.site.orEmpty()
        product.type.isNullOrEmpty().not() -> product.type.orEmpty()
        else -> "food"
    }

    /**
     * A zero quantity is sent unchanged through addProductWithRefresh. Otherwise the quantity is
     * raised to one pack when below it, else passed to roundToSellPack, and showPackAddedAlert is
     * set when the result differs; a pack of 4 and quantity 2 sends 4 with the alert. typeOfCut is
     * stored on the item only in this second branch.
     */
    fun addProductItemToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        if (quantity == 0) {
            cartRepositoryEcommerce.addProductWithRefresh(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductSite(product),
                    typeOfCut,
                    quantity
                ),
                "catalog",
                this
            )
        } else {
            product.typeOfCut = typeOfCut
            val final = if (quantity < product.sellPackUnit ?: 1) {
                product.sellPackUnit ?: 1
            } else {
                roundToSellPack(product, quantity)
            }
            if (quantity != final) {
                product.showPackAddedAlert = true
            }
            cartRepositoryEcommerce.submitProductWithFlag(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductSite(product),
                    typeOfCut,
                    final
                ),
                "catalog",
                this
            )
        }
    }

    /**
     * An item holding exactly one pack, 1 when unset, goes through addProductWithRefresh with the
     * quantity as passed; otherwise the quantity is added to the count already in the cart, so 4
     * in the cart plus 2 sends 6.
     */
    fun updateItemQuantity(product: ProductItem, quantity: Int, typeOfCut: String) {
        if (product.addedToCart == product.sellPackUnit ?: 1) {
            cartRepositoryEcommerce.addProductWithRefresh(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductSite(product),
                    typeOfCut,
                    quantity
                ),
                "catalog",
                this
            )
        } else {
            cartRepositoryEcommerce.submitProductWithFlag(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductSite(product),
                    typeOfCut,
                    product.addedToCart + quantity
                ),
                "catalog",
                this
            )
        }
    }

    /**
     * The site string "nonFood" selects the non-food list endpoint; any other value, empty
     * included, uses the regular one. Both report through a new processor from
     * createCustomerListCallback.
     */
    fun fetchCustomerList(clientId: String?, site: String) {
        if (site == "nonFood") {
            fetchNonFoodLists(clientId)
        } else ecommerceCalls.loadMyEcommerceList(clientId.orEmpty(), createCustomerListCallback())
    }

    /**
     * A present average sets hasRating, fills the bar and shows the formatted value in a centred
     * text that takes the row's spare weight; a missing average clears hasRating, zeroes the bar
     * and shows the default prompt aligned to the start.
     */
    private fun showRating(reviewRating: ReviewRating) {
        detailsFragment?.binding?.bottomDetails?.apply {
            ratingBar.visibility = android.view.View.VISIBLE
            ratingDescription.visibility = android.view.View.VISIBLE
            ratingBar.visibility = android.view.View.VISIBLE

            reviewRating.averageRating?.let { averageRating ->
                hasRating = true
                ratingBar.rating = averageRating
                val str = AppStrings.getFormattedString(
                    R.string.rating_value,
                    averageRating.formatDecimal()
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    weight = 1f
                    gravity = Gravity.CENTER
                }
                ratingDescription.layoutParams = layoutParams
                ratingDescription.text = str

            } ?: run {
                hasRating = false
                ratingBar.rating = 0F
                ratingDescription.text = AppStrings.getString3(R.string.ratingvalue_product)
                ratingDescription.gravity = Gravity.START
            }
        }
    }

    /**
     * Without a cached reviewsResponse on the fragment it reloads the product from the fragment
     * arguments; otherwise it renders the cached reviews.
     */
    fun refreshReviews() {
        detailsFragment?.run {
            if (reviewsResponse == null) {
                loadProductFromArguments()
            } else {
                showReviews()
            }
        }
    }

    /**
     * The list shows only when both the response and its reviews exist, otherwise the no-opinions
     * text does. The bare return inside apply leaves showReviews itself, so with no reviewsRating
     * the rating layout is hidden and nothing after it runs. The based-on text uses
     * approvedReviews, 0 when missing.
     */
    fun showReviews() {
        detailsFragment?.binding?.ratingDetails?.apply {
            val reviewList = detailsFragment?.reviewsResponse?.reviews
            if (detailsFragment?.reviewsResponse == null || reviewList == null) {
                customersReviewList.visibility = View.GONE
                noOpinionsText.visibility = View.VISIBLE
            } else {
                customersReviewList.visibility = View.VISIBLE
                noOpinionsText.visibility = View.GONE
                customersReviewList.adapter = detailsFragment?.questionsAdapter
                customersReviewList.layoutManager = LinearLayoutManager(detailsFragment?.requireContext())
                detailsFragment?.questionsAdapter?.listItems = reviewList
            }
            if (detailsFragment?.reviewsResponse?.reviewsRating == null) {
                ratingLayout.visibility = View.GONE
                return
            }
            detailsFragment?.reviewsResponse?.reviewsRating?.let {
                ratingLayout.visibility = View.VISIBLE
                ratingBar.rating = it.averageRating?.toFloat() ?: 0f
                ratingValueText.text = it.averageRating?.formatDecimal()
                ratingBasedText.text =
                    AppStrings.getFormattedString(
                        R.string.based_on_reviews,
                        (it.approvedReviews ?: 0).toString()
                    )
            }
        }
    }

    /**
     * Posts Loading, then asks for page 0 with 150 items; the result arrives in
     * onCustomerReviewsLoaded or onCustomerReviewFailed.
     */
    fun loadProductReviews(productID: String) {
        reviewsLiveData.value = Resource.Loading()
        ecommerceCalls.loadProductReviews(
            productID,
            page,
            pageSize,
            callback = CustomerReviewProcessor(this)
        )
    }

    /**
     * Stores eventType first so onAnalyticsLoaded can use it. With analytics cached and the
     * fragment added, it sends the product event at once with 0 and an empty source; without a
     * cache it only requests analytics, and onAnalyticsLoaded then sends the event with 1 and
     * analyticsSource. With a cache but no added fragment, nothing is sent.
     */
    fun trackProductView(productId: String?, typeId: String, eventType: EcommerceEvent) {
        this.eventType = eventType

        if (detailsFragment?.isAdded == true) {
            analyticsResponse?.let {
                detailsFragment?.activity?.let { activity ->
                    AnalyticsTracker.sendProductEvent(
                        eventType,
                        product,
                        activity,
                        0,
                        "",
                        "",
                        "comprar"
                    )
                }
            }
        }
        if (analyticsResponse == null) {
            ecommerceCalls.loadPdpAnalytics(
                productId,
                typeId,
                ProductAnalyticsProcessor(this)
            )
        }
    }

    /**
     * Both metric calls report to onMetricSent or onMetricError, and both of those ignore the
     * result.
     */
    fun trackCitrusAdClick(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductClick2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    fun trackCitrusAdImpression(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductImpression2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    /**
     * A zero quantity is sent as is through addEmptyItemToCart. Otherwise type is copied from
     * productType and the quantity is raised to one pack or rounded down by adjustToSellPack, with
     * showPackAddedAlert set when it changes: a pack of 6 and quantity 14 sends 12. The
     * cart-change event gets the quantity as passed, and only when addedToCart is set and a
     * fragment is attached.
     */
    fun addProductToCart(product: Product, quantity: Int, typeOfCut: String) {
        this.product = product
        if (quantity == 0) {
            cartRepositoryEcommerce.addEmptyItemToCart(
                CartRequest(
                    product.skuId.orEmpty(),
                    site = product.site,
                    ean13 = product.ean13,
                    typeOfCut = typeOfCut,
                    quantity = quantity
                ),
                addedFrom = "catalog",
                this
            )
        } else {
            product.type = productType
            this.product?.typeOfCut = typeOfCut
            val final = if (quantity < product.sellPackUnit ?: 1) {
                product.sellPackUnit ?: 1
            } else {
                adjustToSellPack(product, quantity)
            }
            if (quantity != final) {
                this.product?.showPackAddedAlert = true
            }
            cartRepositoryEcommerce.submitEmptyItem(
                CartRequest(
                    product.skuId.orEmpty(),
                    site = product.site,
                    ean13 = product.ean13,
                    typeOfCut = typeOfCut,
                    quantity = final
                ),
                addedFrom = "catalog",
                this
            )
        }
        product.addedToCart?.let { addedToCart ->
            detailsFragment?.let { fragment ->
                AnalyticsTracker.sendCartChangeEvent(
                    addedToCart,
                    quantity,
                    product,
                    fragment.requireContext()
                )
            }
        }
    }

    /**
     * Does nothing when the offer or its addedToCart is null. With items already in the cart the
     * passed quantity is added to them, so 3 plus 2 sends 5, and a cut different from the stored
     * one is recorded as a pending update; with zero or fewer, the cut is stored and the quantity
     * goes to addToCart unchanged.
     */
    fun updateCartQuantity(product: Product, quantity: Int, typeOfCut: String) {
        this.product = product
        this.product?.type = productType

        product.offer?.addedToCart?.run {
            if (this > 0) {
                if (!typeOfCut.contentEquals(this@EcommerceDetailPresenter.product?.typeOfCut)) {
                    this@EcommerceDetailPresenter.product?.typeOfCutToUpdate = typeOfCut
                    this@EcommerceDetailPresenter.product?.productStateUpdate = true
                }
                cartRepositoryEcommerce.submitEmptyItem(
                    CartRequest(
                        product.skuId.orEmpty(),
                        site = product.site,
                        ean13 = product.ean13,
                        typeOfCut = typeOfCut,
                        quantity = quantity.plus(this)
                    ),
                    addedFrom = "catalog",
                    this@EcommerceDetailPresenter
                )
            } else {
                this@EcommerceDetailPresenter.product?.typeOfCut = typeOfCut
                cartRepositoryEcommerce.addToCart(
                    request = CartRequest(
                        product.skuId.orEmpty(),
                        site = product.site,
                        ean13 = product.ean13,
                        typeOfCut = typeOfCut,
                        quantity = quantity
                    ),
                    callback = this@EcommerceDetailPresenter
                )
            }
        }
    }

    /**
     * Does nothing when the offer or its addedToCart is null. When the cart holds exactly one
     * pack, 1 when unset, the quantity is sent as is through addEmptyItemToCart; otherwise it is
     * added to the current count, so 4 in the cart with a pack of 2 and a quantity of 2 sends 6.
     */
    fun updateOfferQuantity(product: Product, quantity: Int, typeOfCut: String) {
        this.product = product
        this.product?.type = productType

        product.offer?.addedToCart?.run {
            if (this == product.sellPackUnit ?: 1) {
                cartRepositoryEcommerce.addEmptyItemToCart(
                    CartRequest(
                        product.skuId.orEmpty(),
                        site = product.site,
                        ean13 = product.ean13,
                        typeOfCut = typeOfCut,
                        quantity = quantity
                    ),
                    addedFrom = "catalog",
                    this@EcommerceDetailPresenter
                )
            } else {
                cartRepositoryEcommerce.submitEmptyItem(
                    CartRequest(
                        product.skuId.orEmpty(),
                        site = product.site,
                        ean13 = product.ean13,
                        typeOfCut = typeOfCut,
                        quantity = quantity.plus(this)
                    ),
                    addedFrom = "catalog",
                    this@EcommerceDetailPresenter
                )
            }
        }
    }

    /**
     * With the item already in the cart the quantity argument is ignored and one pack is added to
     * the current count: 2 in the cart with a pack of 3 sends 5. Otherwise the given quantity goes
     * to addProductToBasket unchanged.
     */
    fun addItemToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        //Send CitrusAd addToCart metric if applicable
        product.citrusAdId?.let { adId ->
            trackCitrusAdClick(adId)
        }

        if (product.addedToCart > 0) {
            cartRepositoryEcommerce.submitProductWithFlag(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductSite(product),
                    typeOfCut,
                    product.addedToCart.plus(product.sellPackUnit ?: 1)
                ),
                "catalog",
                this
            )
        } else {
            cartRepositoryEcommerce.addProductToBasket(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductSite(product),
                    typeOfCut,
                    quantity
                ),
                this
            )
        }
    }

    /**
     * Every render method is a no-op until this has been called.
     */
    fun setDetailsFragment(view: EcommerceDetailsFragment) {
        detailsFragment = view
    }

    /**
     * Delegates to the ProductDetailsCallback default through a qualified super call.
     */
    override fun showFailure(type: FailureType) {
        super<ProductDetailsProcessor.ProductDetailsCallback>.showFailure(type)
    }

    /**
     * After this, callbacks still update the LiveData values but change no views.
     */
    fun clearFragment() {
        detailsFragment = null
    }

    fun showProductName(product: Product) {
        detailsFragment?.binding?.toolbarWithBack?.toolbarTitle?.text = product.name.orEmpty()
    }

    /**
     * With back enabled it notifies the fragment, then leaves by host type: the detail activity
     * finishes with the current product, the home activity collapses the cart sheet and pops the
     * back stack through the entry named by the fragment's toString, and any other host navigates
     * up. With back disabled, a visible webview is hidden first; the next press re-enables back,
     * shows the loader and nutrition container and hides the reviews scroll.
     */
    fun handleBack() {
        logMessage("handleOnBackPressed: $backEnabled")
        detailsFragment?.binding?.apply {
            if (backEnabled) {
                detailsFragment?.notifyProductChanged()
                when (detailsFragment?.activity) {
                    is EcommerceDetailProductActivity -> {
                        (detailsFragment?.activity as EcommerceDetailProductActivity).finishWithProduct(product)
                    }
                    is HomeActivity -> {
                        detailsFragment?.collapseCartSheet()
                        detailsFragment?.parentFragmentManager?.popBackStack(
                            detailsFragment?.toString(),
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                    else -> {
                        detailsFragment?.findNavController()?.navigateUp()
                    }
                }
            } else {
                if (webview.visibility == View.VISIBLE) {
                    webview.visibility = View.GONE
                } else {
                    backEnabled = true
                    detailsFragment?.setLoaderVisibility(View.VISIBLE)
                    nutritionInfo.container.visibility = View.VISIBLE
                    ratingDetails.rootScroll.visibility = View.GONE
                }
            }
        }
    }

    fun openComments() {
        detailsFragment?.run {
            // Back is disabled before the reviews are shown, so the next back press returns to the
            // details instead of leaving the screen.
            // hasRating is set by showRating, so without a rating the favourite flow runs instead
            // of the reviews.
            if (hasRating) {
                backEnabled = false
                setLoaderVisibility(View.GONE)
                setFooterVisibility(View.VISIBLE)
                refreshReviews()
            } else {
                logMessage("Open screen to write comments")
                handleFavoriteClick()
            }
        }
    }


    /**
     * Only a variableWeight of true shows the message; false and null both hide it.
     */
    fun showVariableWeight(product: Product) {
        detailsFragment?.binding?.apply {
            if (product.variableWeight == true) {
                tvVarPriceMessage.visibility = View.VISIBLE
            } else
                tvVarPriceMessage.visibility = View.GONE
        }
    }

    /**
     * Does nothing without an offer. Without a strikethrough price only the current and per-unit
     * prices show, in the primary colour; with one, the old prices appear struck through and the
     * current price turns red. Per-unit text joins price and measure unit with a slash, so 3.20
     * and kg give "3.20/kg".
     */
    fun showOffer(product: Product) {
        detailsFragment?.binding?.price?.apply {
            product.offer?.let { offer ->
                if (offer.strikethrough_price.isNullOrEmpty()) {
                    tvPriceStroke.visibility = View.GONE
                    tvKgStroke.visibility = View.GONE
                    tvPrice.text = offer.price.orEmpty()
                    styleText(tvPrice, R.color.carrefourPrimaryText, false)
                    tvKg.text =
                        offer.price_per_unit.orEmpty() + "/" + product.measure_unit.orEmpty()
                    styleText(tvKg, R.color.carrefourPrimaryText, false)
                } else {
                    tvPriceStroke.visibility = View.VISIBLE
                    tvKgStroke.visibility = View.VISIBLE
                    tvPriceStroke.text = offer.strikethrough_price
                    styleText(tvPriceStroke, R.color.grey_dark, true)
                    tvKgStroke.text =
                        offer.strikethrough_price_per_unit.orEmpty() + "/" + product.measure_unit.orEmpty()
                    styleText(tvKgStroke, R.color.carrefourPrimaryText, true)
                    tvPrice.text = offer.price.orEmpty()
                    styleText(tvPrice, R.color.carrefourRed, false)
                    tvKg.text =
                        offer.price_per_unit.orEmpty() + "/" + product.measure_unit.orEmpty()
                    styleText(tvKg, R.color.carrefourPrimaryText, false)
                }
            }
        }
    }

    /**
     * Only the first promotion is shown; an empty list or a first promotion without a name hides
     * the coupon, and a null list leaves it as it was.
     */
    fun showPromotions(product: Product) {
        detailsFragment?.binding?.apply {
            product.promotions?.let {
                if (it.isNullOrEmpty() || it[0].name.isNullOrEmpty()) {
                    coupon.visibility = View.GONE
                } else {
                    coupon.visibility = View.VISIBLE
                    coupon.text = it[0].name
                }
            }
        }
    }

    /**
     * Shows the banner with the first restriction's displayName put into the no_delivery format
     * string; a null list hides the banner.
     */
    fun showRestrictions(product: Product) {
        detailsFragment?.binding?.apply {
            product.restrictions?.let {
                clRestriction.visibility = View.VISIBLE
                tvRestrictionMsg.text = String.format(
                    Locale.getDefault(),
                    AppStrings.getString3(R.string.no_delivery),
                    it[0].displayName.orEmpty()
                )
            } ?: run {
                clRestriction.visibility = View.GONE
            }
        }
    }

    /**
     * Each section either renders and raises its flag or is hidden; energy values and the
     * average-values text have no flag and hide nothing. The container is shown when any flag is
     * set and is not hidden here otherwise. The nutritionalValues flag repeats the test in
     * showNutritionalValues, so it can be true while that method returns early on an already
     * filled list.
     */
    fun showNutrition(product: Product) {
        detailsFragment?.run {
            var nutriScore = false
            var nutritionalValues = false
            var ingredients = false
            var extraInfo = false
            var stamps = false
            var dangerInfo = false
            var origin = false
            binding?.nutritionInfo?.apply {
                product.nutritionScore?.let {
                    showNutriScore(it)
                    nutriScore = true
                } ?: run { viewNutritional.lyNutriScore.visibility = View.GONE }
                product.nutritionalValue?.let { nutritionalValue ->
                    if (nutritionalValue.mainNutritionalValues
                            .isNullOrEmpty()
                            .not() || nutritionalValue.otherNutritionalValues.isNullOrEmpty().not()
                    ) nutritionalValues = true
                    showNutritionalValues(nutritionalValue)
                } ?: run { viewNutritional.tvTittleNutritional.visibility = View.GONE }
                product.nutritionInfo?.valorEnergetico?.let {
                    showEnergyValues(it)
                }
                product.nutritionInfo?.valorMedioPor?.let {
                    viewNutritional.tvValues.text =
                        AppStrings.getFormattedString(R.string.product_food_information_average_values,
                            it)
                }
                product.nutritionInfo?.ingredientes?.let {
                    if (it.isNotEmpty()) {
                        ingredients = true
                        showIngredients(it)
                    } else {
                        viewNutritional.lyIngredientes.visibility = View.GONE
                    }
                } ?: run { viewNutritional.lyIngredientes.visibility = View.GONE }
                product.moreInfo?.let {
                    if (it.isNotEmpty()) {
                        extraInfo = true
                        showMoreInfo(product)
                    } else {
                        viewNutritional.lyMoreInfo.visibility = View.GONE
                    }
                } ?: run { viewNutritional.lyMoreInfo.visibility = View.GONE }
                product.stamps?.let {
                    if (it.isNotEmpty()) {
                        stamps = true
                        showStamps(product)
                    } else {
                        viewNutritional.lyCertificate.visibility = View.GONE
                    }
                } ?: run { viewNutritional.lyCertificate.visibility = View.GONE }
                product.origin?.let {
                    origin = true
                    showOrigin(it)
                } ?: run { viewNutritional.lyOriginCountry.visibility = View.GONE }
                product.refactoredValues?.dangerIcons?.let {
                    if (it.isNotEmpty()) {
                        dangerInfo = true
                        showDangerIcons(product)
                    } else {
                        viewNutritional.lyDanger.visibility = View.GONE
                    }
                } ?: run { viewNutritional.lyDanger.visibility = View.GONE }
                if (nutriScore || nutritionalValues || ingredients || extraInfo || stamps || dangerInfo || origin)
                    container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds one slice per non-null item with a value and isOther unset, an empty value counting as
     * 0, then one grey Rest slice for what remains of the reference amount taken from the current
     * product. If the values parse to 10 and 20 and valorMedioPor is null or 0, the rest is 70;
     * with valorMedioPor 50 it is 20. Without a current product the reference is 100.
     */
    @Throws(IOException::class)
    fun buildNutritionChartData(listNutritional: List<ItemNutritionalValue?>): ArrayList<Slice> {
        val entries = mutableListOf<Slice>()

        nutritionTotal = 0f

        listNutritional.forEach { nutritionalItem ->
            if (nutritionalItem != null && !nutritionalItem.isOther) {
                nutritionalItem.value?.let { value ->
                    val numericValue = if (value.isEmpty()) 0f else value.extractNumber().toFloat()
                    @ColorRes val colorRes = nutritionColor(nutritionalItem)

                    entries.add(
                        Slice(
                            numericValue,
                            colorRes,
                            nutritionalItem.name.orEmpty()
                        )
                    )

                    nutritionTotal += if (value.isEmpty()) 0f else value.extractNumber().toFloat()
                }
            }
        }

        // Remainder up to the reference amount (100 when none or zero is given)
        val restPerSelected = product?.refactoredValues?.valorMedioPor?.let {
            if (it == 0) {
                100.toFloat() - nutritionTotal
            } else it.toFloat() - nutritionTotal
        } ?: (100.toFloat() - nutritionTotal)

        entries.add(
            Slice(
                restPerSelected,
                R.color.gray_graph,
                "Rest"
            )
        )

        return ArrayList(entries)
    }

    /**
     * Checks run in order and the first substring match wins, ignoring case; names matching none
     * get colorPrimaryDark. The salt test catches any remaining name containing those three
     * letters.
     */
    @ColorRes
    private fun nutritionColor(nutritionalItem: ItemNutritionalValue): Int {
        when {
            nutritionalItem.name.orEmpty().contains("Grasas", ignoreCase = true) -> {
                return  R.color.green_fat
            }
            nutritionalItem.name.orEmpty().contains("Hidratos de carbono", ignoreCase = true) -> {
                return  R.color.yellow_hydrates
            }
            nutritionalItem.name.orEmpty().contains("Fibra alimentaria", ignoreCase = true) -> {
                return  R.color.blue_fiber
            }
            nutritionalItem.name.orEmpty().contains("Proteínas", ignoreCase = true) -> {
                return R.color.red_protein
            }
            nutritionalItem.name.orEmpty().contains("Sal", ignoreCase = true) -> {
                return R.color.blue_salt
            }
        }
        return R.color.colorPrimaryDark
    }

    override fun onProductDetailsSuccess(response: EcommerceDetailsResponse) {
        // The first breadcrumb text becomes the category for sponsored products, so
        // loadSponsoredProducts should run after this success. An empty items list gives none.
        this.categoryText = response.breadcrumb?.items?.firstOrNull()?.name
        detailLiveData.value = Resource.Success(response)
    }

    /**
     * Same message split as the customer list and reviews failures.
     */
    override fun onProductDetailsFailed(message: String?) {
        if (message.isNullOrEmpty()) {
            detailLiveData.value = Resource.Failure(FailureType.ECOMMERCE_ERROR)
        } else {
            detailLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Caches the response so trackProductView stops requesting it. Category levels come from the
     * first impression only and are sent only when impressions exist; the product event is sent
     * with 1 and analyticsSource whenever an activity is attached.
     */
    override fun onAnalyticsLoaded(response: ProductAnalyticsResponse) {
        this.analyticsResponse = response
        if (response.impressions.isNullOrEmpty().not()) {
            val itemCategory1 = response.impressions?.get(0)?.itemCategory1.orEmpty()

            val itemCategory2 = response.impressions?.get(0)?.itemCategory2.orEmpty()

            val itemCategory3 = response.impressions?.get(0)?.itemCategory3.orEmpty()

            val itemCategory4 = response.impressions?.get(0)?.itemCategory4.orEmpty()

            AnalyticsTracker.sendCategoryLevelsEvent(
                itemCategory1,
                itemCategory2,
                itemCategory3,
                itemCategory4
            )
        }

        detailsFragment?.activity?.let {
            AnalyticsTracker.sendProductEvent(
                eventType,
                product,
                it,
                1,
                analyticsSource,
                "",
                "comprar"
            )
        }
    }

    override fun onAnalyticsFailed(message: String?) {
        logMessage("onGetProductAnalyticsFailed-->$message")
    }

    override fun handlePartialContent() {
    }

    /**
     * The item's count is set to the confirmed quantity before its holder is refreshed, then the
     * fragment's onDetailsDismissed runs; onQuantityUpdated and onUpdateCartSuccess follow the
     * same steps.
     */
    override fun onQuantityAdded(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        detailsFragment?.refreshSponsoredHolder(product)
        detailsFragment?.onDetailsDismissed()
    }

    override fun showError(product: ProductItem, message: String?) {
        detailsFragment?.refreshSponsoredHolder(product)
    }

    /**
     * Applies the volume-exceeded state to the presenter's current product, not to the item passed
     * in, clearing the other pending flags and storing the message before the fragment reloads it.
     * onRequestFailed sets the same flags on the passed item instead.
     */
    override fun onProductServerError(product: ProductItem, message: String) {
        this.product?.productStateUpdate = false
        this.product?.typeOfCutToUpdate = ""
        this.product?.limitExceeded = false
        this.product?.showPackAddedAlert = false
        this.product?.volumeExceeded = true
        this.product?.messageVolumeExceeded = message
        this.product?.let { detailsFragment?.onProductLoaded(it) }
    }

    /**
     * Clears the pending cut update before refreshing the holder; the FailureType overload
     * refreshes without touching any flags.
     */
    override fun onAddFailed(product: ProductItem, message: String?) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        detailsFragment?.refreshSponsoredHolder(product)
    }

    override fun onAddFailed(product: ProductItem, failureType: FailureType) {
        detailsFragment?.refreshSponsoredHolder(product)
    }

    override fun onRequestFailed(product: ProductItem, message: String) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.limitExceeded = false
        product.showPackAddedAlert = false
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        detailsFragment?.refreshSponsoredHolder(product)
    }

    /**
     * Clears the pending cut update on the current product and passes it with the message to the
     * fragment; without a current product nothing happens.
     */
    override fun onGeneralError(message: String?) {
        this.product?.productStateUpdate = false
        this.product?.typeOfCutToUpdate = ""
        this.product?.let { detailsFragment?.onProductError(it, message) }
    }

    override fun onQuantityUpdated(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        detailsFragment?.refreshSponsoredHolder(product)
        detailsFragment?.onDetailsDismissed()
    }

    /**
     * Metric results need no action here, so success and error are both ignored.
     */
    override fun onMetricSent() {
    }

    override fun onMetricError(message: String?) {
    }

    override fun onUpdateCartSuccess(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        detailsFragment?.refreshSponsoredHolder(product)
        detailsFragment?.onDetailsDismissed()
    }

    override fun onUpdateCartError(product: ProductItem, message: String?) {
        detailsFragment?.refreshSponsoredHolder(product)
    }

    override fun onCustomerReviewFailed(message: String?) {
        if (message.isNullOrEmpty()) {
            reviewsLiveData.value = Resource.Failure(FailureType.ECOMMERCE_ERROR)
        } else {
            reviewsLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
        }
    }

    override fun onCustomerReviewsLoaded(response: ECommReviewsResponse) {
        reviewsLiveData.value = Resource.Success(response)
    }

    override fun onCartItemMessage(item: ProductItem, message: String?) {
        // These pass-through overrides forward to the interface defaults unchanged.
        super.onCartItemMessage(item, message)
    }

    override fun onCartItemFailed(item: ProductItem, type: FailureType) {
        super.onCartItemFailed(item, type)
    }

    /**
     * These three callbacks write the confirmed count to the current product's offer rather than
     * to the item received, then each calls a different fragment method: onProductUpdated here,
     * onProductReloaded and onProductLoaded below.
     */
    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        this.product?.offer?.addedToCart = quantity
        this.product?.let { detailsFragment?.onProductUpdated(it) }
    }

    override fun onAddedToCart(product: ProductItem, quantity: Int) {
        this.product?.offer?.addedToCart = quantity
        this.product?.let { detailsFragment?.onProductReloaded(it) }
    }

    override fun onAddToCartError(item: ProductItem, message: String?) {
        super.onAddToCartError(item, message)
    }

    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        this.product?.offer?.addedToCart = quantity
        this.product?.let { detailsFragment?.onProductLoaded(it) }
    }

    /**
     * Takes the limit from the error's item quantity; without one nothing happens. A limit
     * divisible by the current product's pack, 1 when unset, is re-sent as the new quantity;
     * otherwise the offer's current count is re-sent, 0 when missing, which takes
     * addProductToCart's zero branch. A pack of 4 with a limit of 8 sends 8, while a limit of 6
     * re-sends the current count. maxStock and the limit flags are set in both cases.
     */
    override fun onMaxLimitExceeded2(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String
    ) {
        val flag = maxLimitExceededError.params?.item?.quantity?.toInt()?.run {
            this % (this@EcommerceDetailPresenter.product?.sellPackUnit
                ?: 1) == 0
        } ?: false
        maxLimitExceededError.params?.item?.quantity?.toInt()?.let {
            if (flag) {
                this.product?.maxStock = it
                this.product?.limitExceeded = true
                this.product?.valueLimitExceeded = it
                this.product?.let {
                    addProductToCart(
                        it,
                        this.product?.maxStock ?: 1,
                        typeOfCut
                    )
                }
            } else {
                this.product?.maxStock = it
                this.product?.limitExceeded = true
                this.product?.valueLimitExceeded = it
                this.product?.let {
                    addProductToCart(
                        it,
                        this.product?.offer?.addedToCart ?: 0,
                        typeOfCut
                    )
                }
            }
        }
    }

    /**
     * Without a review rating it clears hasRating and shows the rating row with an empty bar and
     * the default prompt; otherwise showRating decides. Only this path also makes lyRating
     * visible.
     */
    fun showReviewRating(product: Product) {
        detailsFragment?.run {
            product.reviewRating?.run {
                showRating(this)
            } ?: run {
                hasRating = false
                binding.bottomDetails.lyRating.visibility = View.VISIBLE
                binding.bottomDetails.ratingBar.rating = 0F
                binding.bottomDetails.ratingDescription.gravity = Gravity.START
                binding.bottomDetails.ratingDescription.text = AppStrings.getString3(R.string.ratingvalue_product)
            }
        }
    }

    /**
     * Same rule as onMaxLimitExceeded2 but applied to the item received: a limit divisible by the
     * pack becomes unitsInStock and is re-sent, otherwise the item's current count is re-sent;
     * addProductItemToCart then applies its own pack rounding and zero-quantity branch.
     */
    override fun onMaxLimitExceeded(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String
    ) {
        val flag = maxLimitExceededError.params?.item?.quantity?.toInt()?.run {
            this % (product.sellPackUnit ?: 1) == 0
        } ?: false
        maxLimitExceededError.params?.item?.quantity?.toInt()?.let {
            if (flag) {
                product.unitsInStock = it
                product.limitExceeded = true
                product.valueLimitExceeded = it
                addProductItemToCart(product, it, typeOfCut)
            } else {
                product.limitExceeded = true
                product.valueLimitExceeded = it
                addProductItemToCart(product, product.addedToCart, typeOfCut)
            }
        }
    }

    /**
     * A null product list leaves the carousel untouched.
     */
    override fun onSponsoredProductsSuccess(response: SponsoredProductsResponse) {
        response.sponsoredProducts?.let { sponsoredProducts ->
            detailsFragment?.showSponsoredProducts(sponsoredProducts)
        }
    }

    override fun onSponsoredProductsFailed(message: String?) {
        // Silent failure - no UI display for carousel errors
    }

    /**
     * Reports to the fragment with the current product; without one the failure is dropped.
     */
    override fun onCartFailed(failureType: FailureType) {
        this.product?.let { detailsFragment?.onProductFailure(it, failureType) }
    }

    override fun onProductError(item: ProductItem, s: String?) {
        super.onProductError(item, s)
    }

    private fun buildFeatureTags(): ArrayList<InfoTag> = arrayListOf(
        InfoTag(AppStrings.getString3(R.string.finder_product_features_bio), R.drawable.ic_bio),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_without_lactose),
            R.drawable.ic_no_lactosa
        ),
        InfoTag(AppStrings.getString3(R.string.finder_product_features_frozen), R.drawable.ic_congelado),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_without_gluten),
            R.drawable.ic_no_gluten
        ),
        InfoTag(AppStrings.getString3(R.string.finder_product_features_gourment), R.drawable.ic_gourmet),
        InfoTag(AppStrings.getString3(R.string.finder_product_features_vegan), R.drawable.ic_vegano),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_without_delivery),
            R.drawable.ic_no_entrega_dia
        ),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_alternativa_vegetal),
            R.drawable.ic_alternativa_vegetal
        ),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_vegetarian),
            R.drawable.ic_vegetariano
        ),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_online_only),
            R.drawable.ic_online
        ),
        InfoTag(
            AppStrings.getString3(R.string.finder_product_features_alternative_vegetable),
            R.drawable.ic_alternativa_vegetal
        )
    )
}
