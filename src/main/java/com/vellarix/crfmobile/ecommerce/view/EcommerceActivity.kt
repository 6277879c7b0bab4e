package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.vellarix.crfmobile.custom.webview.GenericWebViewFragment
import app.binding2.ActivityEcommerceBinding
import app.customer.CustomerRepository
import app.ecommerce.FavoriteListPresenter
import app.favorite.FavoriteSiteStore
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Product
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import extras.ExtraKey

/**
 * The online shop over the cart of its parent: a category's products (the extras of
 * EcommerceCategoriesFragment: ECOMMERCE_URL_REF, ECOMMERCE_BEHAVIOR, ECOMMERCE_CATEGORY_ID), or the
 * offers page (behavior OFFERS, with ECOMMERCE_ID_CAT_AND_URL_LIST), and the pages they open (food detail, web page), navigated in its container. The component sets its fields through
 * EcommerceActivityMembersInjector.
 */
class EcommerceActivity : EcommerceActivityHilt(), EcommerceResultFragment.CategoryIdProvider,
    EcommerceDetailHost {

    lateinit var customerRepository: CustomerRepository
    override lateinit var favoriteListPresenter: FavoriteListPresenter
    lateinit var favoriteSiteStore: FavoriteSiteStore

    override lateinit var binding: ActivityEcommerceBinding

    override var reportedProduct: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEcommerceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favoriteListPresenter.setView(this)
        // The cart toolbar and the added-to-cart message's "go to cart" open the cart.
        binding.viewToolbarCar.root.setOnClickListener { openCart() }
        binding.productCartMessage.setComponentProductCartMessageListener(object :
            com.vellarix.crfmobile.finder.view.ComponentProductCartMessage.ProductCartMessageListener {
            override fun onAction() = openCart()
        })
        // A category opened from the categories page starts on its product list.
        val urlRef = intent.getStringExtra(ExtraKey.ECOMMERCE_URL_REF.value())
        // Its pages (list, food detail, web page) are the destinations of the list's actions.
        if (!urlRef.isNullOrEmpty()) {
            val host = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment?
                ?: NavHostFragment().also {
                    supportFragmentManager.beginTransaction().replace(R.id.container, it)
                        .setPrimaryNavigationFragment(it).commitNow()
                }
            val navController = host.navController
            val start = if (intent.getStringExtra(ExtraKey.ECOMMERCE_BEHAVIOR.value()) == "OFFERS") R.id.ecommerceOfferFragment else R.id.ecommerceResultFragment
            val graph = navController.createGraph(startDestination = start) {
                fragment<EcommerceOfferFragment>(R.id.ecommerceOfferFragment) {
                    action(R.id.action_ecommerceOfferFragment_to_fragment_data) { destinationId = R.id.ecommerceResultFragment }
                    action(R.id.action_ecommerceOfferFragment_to_fragment_detail) { destinationId = R.id.fragment_detail }
                    action(R.id.action_ecommerceOfferFragment_to_genericWebViewFragment) { destinationId = R.id.genericWebViewFragment }
                }
                fragment<EcommerceResultFragment>(R.id.ecommerceResultFragment) {
                    action(R.id.action_ecommerceResultFragment_to_fragment_detail) { destinationId = R.id.fragment_detail }
                    action(R.id.action_ecommerceResultFragment_to_genericWebViewFragment) { destinationId = R.id.genericWebViewFragment }
                    action(R.id.action_fragment_data_to_ecommerceFashionDetailFragment) { destinationId = R.id.ecommerceFashionDetailFragment }
                    action(R.id.action_fragment_data_to_ecommerceNonFoodDetailFragment) { destinationId = R.id.ecommerceNonFoodDetailFragment }
                }
                fragment<EcommerceDetailsFragment>(R.id.fragment_detail) {
                    action(R.id.action_fragment_detail_to_fragment_send_review) { destinationId = R.id.fragment_send_review }
                }
                // The fashion page (sizes) and the non-food page; the review form of the food detail.
                fragment<EcommerceFashionDetailFragment>(R.id.ecommerceFashionDetailFragment) {
                    action(R.id.action_ecommerceFashionDetailFragment_to_genericWebViewFragment) { destinationId = R.id.genericWebViewFragment }
                }
                fragment<EcommerceNonFoodDetailFragment>(R.id.ecommerceNonFoodDetailFragment)
                fragment<EcommerceSendReviewFragment>(R.id.fragment_send_review)
                fragment<GenericWebViewFragment>(R.id.genericWebViewFragment)
            }
            navController.setGraph(graph, Bundle().apply { putString("urlData", urlRef) })
        }
    }

    /** The offers page of the food categories menu (opened with ECOMMERCE_CUSTOM_ACTIVITY). */
    fun isFoodSection(): Boolean = intent.getBooleanExtra(ExtraKey.ECOMMERCE_CUSTOM_ACTIVITY.value(), false)

    /** The offer categories the offers page shows, one carousel each. */
    fun getIdCatAndUrlRels(): Array<IdCatAndUrlRel> =
        intent.getParcelableArrayListExtra<IdCatAndUrlRel>(ExtraKey.ECOMMERCE_ID_CAT_AND_URL_LIST.value())?.toTypedArray() ?: arrayOf()

    override fun getCategoryId(): String? = intent.getStringExtra(ExtraKey.ECOMMERCE_CATEGORY_ID.value())

    /** The client has no list yet: the panel opens empty, with only the new-list field. */
    fun showEmptyFavouriteList() {
        binding.favouriteComponent.showList(emptyList()) {}
    }

    /** Back from a web page: the screen under it comes back, or the shop closes when there is none. */
    fun handleWebViewBack() {
        val host = supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment
        if (host != null && host.navController.previousBackStackEntry != null) {
            host.navController.popBackStack()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun updateCartBadge() = presenter.reloadCartSummary()

    override fun updateCartCounter() = presenter.reloadCartSummary()

    /** The detail page's review icon: the review form for the product on that page. */
    override fun openReviews(productId: String) {
        val host = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val detail = host.childFragmentManager.primaryNavigationFragment as? EcommerceDetailsFragment
        host.navController.navigate(FragmentDetailDirections.toSendReview(Gson().toJson(detail?.mPresenter?.product)))
    }

    /** The review form's answer: once sent, back to the product. */
    override fun onSentStatusChanged(sended: Boolean) {
        if (sended) (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController.navigateUp()
    }
}
