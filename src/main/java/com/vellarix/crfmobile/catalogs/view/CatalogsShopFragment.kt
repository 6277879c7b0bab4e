/*
 * Shows the catalogs of the selected shop in a two-column grid, with a shop banner above it, a
 * sponsored banner, and a web view for that banner's link. Setup runs from onResume through
 * initializeShopState, which takes the presenter and selected mall from the host CatalogsActivity
 * and calls refreshContent to configure the banner and request catalogs. The public methods
 * showCatalogs and showCatalogsList then render either the list or the not-available layout.
 * Sponsored banner data passed to updateCitrusBanner waits in pendingBanners until one of those
 * two methods sets ready, because the banner's visibility depends on whether the list is shown. A
 * back-press callback closes the web view first, and location callbacks follow onStart and onStop.
 */
package com.vellarix.crfmobile.catalogs.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerPresenter
import app.barcode.DensityUtils
import app.barcode.FragmentNavigator
import app.barcode.ScreenFactory
import app.base.BaseActivity
import app.catalog.CatalogInputParamsC4 as CatalogInputParams
import app.catalog.CatalogModel
import app.coupon2.loadImageBasic
import app.coupon2.setGone
import app.coupon2.show
import app.ecommerce.result.ProductAdapter
import app.customer.CustomerRepository
import app.session.AppSession
import app.webview2.LoadUrlMode
import analytics2.AnalyticsTracker
import analytics3.BrochureEvent
import analytics3.ScreenTag
import app.crashlytics.getCrashlytics
import com.google.firebase.Firebase
import banner.BannerAction
import catalogs.CatalogsPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.choose_shop.view.ChooseShopView
import com.vellarix.crfmobile.custom.banner.BannerComponent
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.model.malls.Mall
import javax.inject.Inject
import location.callbacks.CatalogListener
import app.location.LocationManager2
import app.location.LocationUtils
import app.coupon2.setVisibleIf

/**
 * Serves as listener for the banner presenter and for the banner component's actions, and
 * refreshContent also hands it to the choose-shop view as that view's listener.
 */
class CatalogsShopFragment : CatalogFragmentBase(), BannerPresenter.BannerListener, BannerComponent.ActionListener {

    private lateinit var shopCatalogsNotAvailableLayout: ConstraintLayout
    private lateinit var shopCatalogsChooseShop: ChooseShopView
    private lateinit var recyclerCatalogs: RecyclerView
    private lateinit var shopCatalogsBanner: BannerComponent
    private lateinit var clBanner: ConstraintLayout
    private lateinit var imgBanner: AppCompatImageView
    private lateinit var webView: CarrefourWebView
    private lateinit var rootLayout: ConstraintLayout

    /**
     * Selected mall. When location is off, null means only the choose-shop view is left visible.
     */
    private var mall: Mall? = null
    /**
     * Location callback stored by registerLocationCallback so that onStop and onStart can detach
     * and reattach it.
     */
    private var listener: CatalogListener? = null
    /**
     * Becomes true once showCatalogs or showCatalogsList has chosen between the list and the empty
     * state, and is never set back to false here.
     */
    private var ready = false
    /**
     * Sponsored banner data that arrived before ready. A later early call overwrites an earlier
     * one, and the value is cleared once applied.
     */
    private var pendingBanners: CitrusBanners? = null
    /**
     * Stays null until initializeShopState reads it from CatalogsActivity, so every
     * catalogsPresenter?. call before then does nothing.
     */
    private var catalogsPresenter: CatalogsPresenter? = null

    @Inject
    lateinit var tracker: CustomerRepository
    
    @Inject
    lateinit var bannerLoader: FragmentNavigator

    @Inject
    lateinit var mLocationManager: LocationManager2

    /**
     * Lets the back press close an open web view instead of leaving the screen.
     */
    private fun handleBackPressed(callback: OnBackPressedCallback) {
        if (webView.visibility == View.VISIBLE) {
            webView.setGone()
            // Loading a blank page drops the previous page, so reopening the web view does not
            // briefly show stale content.
            webView.loadUrl("about:blank", "", false, LoadUrlMode.LOAD_URL)

            (activity as? CatalogsActivity)?.onWebViewClosed()

        } else {
            // The callback is disabled before calling onBackPressed. Otherwise the dispatcher
            // would route the press straight back into this callback and the activity would never
            // go back.
            callback.isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    companion object

    /**
     * Rearranges the shared BannerComponent into this screen's layout: the icon sits at the top
     * left, the one-line title sits to its right, and the link row sits below it.
     */
    private fun configureBanner(heightDp: Int, titleText: String, imageResId: Int, linkText: String, showLink: Boolean) {
        val context = context ?: return

        val bannerLayoutParams = shopCatalogsBanner.layoutParams
        bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        shopCatalogsBanner.layoutParams = bannerLayoutParams

        // The final height is heightDp converted to pixels. For example, refreshContent passes 80.
        setBannerHeight(heightDp)

        shopCatalogsBanner.bannerIcon.setImageDrawable(ContextCompat.getDrawable(context, imageResId))
        // MULTIPLY tints the drawable's colored pixels with the dark blue and keeps its
        // transparency.
        shopCatalogsBanner.bannerIcon.setColorFilter(
            ContextCompat.getColor(context, R.color.blue_1E2C40),
            PorterDuff.Mode.MULTIPLY)

        ((shopCatalogsBanner.bannerIcon.layoutParams) as ConstraintLayout.LayoutParams)
            .apply {
                // Clears the icon's constraints from the component's own layout, then pins the
                // icon to the parent's top and start, above the link title.
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                verticalChainStyle = ConstraintLayout.LayoutParams.UNSET
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = shopCatalogsBanner.linkTitle.id
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                // LayoutParams margins are in pixels, so these raw values are not scaled by screen
                // density, unlike the height set through setBannerHeight.
                setMarginStart(32)
                topMargin = 36

                // Assigning the edited params back makes the view request a new layout with them.
                shopCatalogsBanner.bannerIcon.layoutParams = this
            }


        with(shopCatalogsBanner.title) {
            text = titleText
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextAppearance(context, R.style.TitleAltTextStyle)
            // The title stretches from the icon's end to the parent's end and is centered
            // vertically on the icon. Text that is too long is cut off with an ellipsis on its
            // single line.
            shopCatalogsBanner.title.let { title ->
                (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    startToEnd = shopCatalogsBanner.bannerIcon.id
                    topToTop = shopCatalogsBanner.bannerIcon.id
                    bottomToBottom = shopCatalogsBanner.bannerIcon.id
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    constrainedHeight = false
                    constrainedWidth = false
                    topMargin = 0
                    rightMargin = 0

                    title.layoutParams = this
                }
            }
        }

        shopCatalogsBanner.linkTitle.text = linkText
        shopCatalogsBanner.linkTitle.setTextAppearance(context, R.style.SubtitleAltTextStyle)
        ((shopCatalogsBanner.binding.linkLayout.layoutParams) as ConstraintLayout.LayoutParams)
            .apply {
                // Places the link row under the icon, with 32-pixel margins at the start, top and
                // bottom.
                topToBottom = shopCatalogsBanner.bannerIcon.id
                setMarginStart(32)
                topMargin = 32
                bottomMargin = 32
                shopCatalogsBanner.binding.linkLayout.layoutParams = this
            }

        shopCatalogsBanner.binding.linkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_cta))

        // The link row is shown only when showLink is true.
        setVisibleIf(shopCatalogsBanner.link, showLink)
    }

    /**
     * Every item uses the item_catalog layout, and each view holder comes from ProductAdapter's
     * factory, so the grid has one view type.
     */
    internal class CatalogsAdapter(catalogs: List<CatalogModel>, listener: (CatalogModel) -> Unit) :
        ProductAdapter(catalogs, listener) {

        override fun resolveItemType(position: Int, item: CatalogModel): Int = R.layout.item_catalog

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
            ProductAdapter.ViewHolderFactory.create(view)
    }

    /**
     * Looks up all the views once, so the lateinit fields are usable from here on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_shop_catalogs, container, false).apply {
            shopCatalogsNotAvailableLayout = findViewById(R.id.shop_catalogs_not_available_layout)
            shopCatalogsChooseShop = findViewById(R.id.shop_catalogs_choose_shop)
            recyclerCatalogs = findViewById(R.id.recycler_catalogs)
            shopCatalogsBanner = findViewById(R.id.shop_catalogs_banner)
            clBanner = findViewById(R.id.clBanner)
            imgBanner = findViewById(R.id.imgBanner)
            webView = findViewById(R.id.shopCatalogsWebView)
            rootLayout = findViewById(R.id.clRoot)

            injectFragmentIfNeeded()

            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
            // it never touches a dead webView.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressed = ::handleBackPressed
            )
        }

        return root
    }

    /**
     * Decides between the shop banner with catalog loading and the choose-shop view, based on
     * whether location is on and a mall is selected.
     */
    private fun refreshContent() {

        val answer = mLocationManager.isLocationEnabled()

        when {
            // With location on, the banner is configured and catalogs for the current mall are
            // requested, whether or not the location permission is held. A null mall gives an
            // empty title and no request.
            answer -> {

                if ( LocationUtils.hasLocationPermission()) {


                    shopCatalogsChooseShop.setGone()
                    shopCatalogsBanner.show()
                    val title = mall?.name ?: ""
                    val link = getString(R.string.coupon_banner_search_shop)
                    configureBanner(
                        heightDp = 80,
                        titleText = title,
                        imageResId = R.drawable.ic_pin_no_located,
                        linkText = link,
                        showLink = true
                    )
                    mall?.let { catalogsPresenter?.loadCatalogsForMall(it) }
                } else {
                    shopCatalogsChooseShop.setGone()
                    shopCatalogsBanner.show()
                    val title = mall?.name ?: ""
                    val link = getString(R.string.coupon_banner_search_shop)
                    configureBanner(
                        heightDp = 80,
                        titleText = title,
                        imageResId = R.drawable.ic_pin_no_located,
                        linkText = link,
                        showLink = true
                    )
                    mall?.let { catalogsPresenter?.loadCatalogsForMall(it) }
                }
            }
            else -> {
                // With location off and no mall, the banner and list are hidden, and the
                // choose-shop view reports back through onSearchShop.
                if (mall == null) {
                    shopCatalogsBanner.setGone()
                    recyclerCatalogs.setGone()
                    shopCatalogsChooseShop.setListener(this)
                } else {
                    shopCatalogsChooseShop.setGone()
                    shopCatalogsBanner.show()

                    val title = mall?.name ?: ""
                    val link = getString(R.string.coupon_banner_search_shop)

                    configureBanner(
                        heightDp = 80,
                        titleText = title,
                        imageResId = R.drawable.ic_pin_no_located,
                        linkText = link,
                        showLink = true
                    )
                    mall?.let { catalogsPresenter?.loadCatalogsForMall(it) }
                }
            }
        }
    }

    /**
     * Runs when the fragment is shown again, for example after the shop search screen, and picks
     * up a mall that may have changed there.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            val activity = activity as? CatalogsActivity
            activity?.let {
                // Reads the mall through getCatalogsPresenter, while initializeShopState uses
                // getPresenter. Loading still depends on catalogsPresenter already being set.
                mall = it.getCatalogsPresenter().getSelectedMall()
                refreshContent()

                mall?.let { mall ->
                    catalogsPresenter?.loadCatalogsForMall(mall)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val activity = requireActivity() as CatalogsActivity

        // Initial state is built only while the activity reports itself as not initialized.
        if (activity.isInitialized().not()) {
            initializeShopState()
        }

        AnalyticsTracker.sendContentGroupEvent(ScreenTag.CONTENT.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.BROCHURE.tag)
        // The brochure-list event is sent only when the session has a selected mall, with both
        // extra fields empty.
        this.activity?.let { currentActivity ->
            AppSession.getInstance().getSelectedMall()?.let { mall ->
                AnalyticsTracker.sendBrochureEvent(
                    currentActivity,
                    BrochureEvent.LIST_OF_BROCHURES,
                    mall,
                    "",
                    ""
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener detached in onStop gets location updates again.
        if (!isHidden) listener?.let { mLocationManager.attachCallback(it) }
    }

    /**
     * Detaching while stopped stops location updates from reaching this fragment when it is not on
     * screen.
     */
    override fun onStop() {
        super.onStop()
        listener?.let {
            mLocationManager.detachCallback(it)
        }
    }

    override fun getTitle2(): String = getString(R.string.custom_choose_shop_banner_component_title_catalogs)

    override fun getFootnote2(): String = getString(R.string.custom_choose_shop_banner_component_footnote)

    /**
     * Attaches the callback immediately and keeps it for the onStart and onStop pairing.
     */
    override fun registerLocationCallback(listener: CatalogListener) {
        mLocationManager.attachCallback(listener)
        this.listener = listener
    }

    /**
     * Once the banner is shown, the choose-shop view becomes visible and the loading indicator is
     * hidden.
     */
    override fun onBannerShown() {
        shopCatalogsChooseShop.show()
        hideLoading()
    }

    /**
     * Only BANNER_SEARCH_SHOP is handled. Any other action is ignored.
     */
    override fun onActionRequested(action: BannerAction) {
        if (action == BannerAction.BANNER_SEARCH_SHOP) showUnavailableState()
    }

    /**
     * The grid has two columns, and the adapter is rebuilt on every call, replacing the previous
     * list.
     */
    fun showCatalogs(catalogs: List<CatalogModel>) {
        recyclerCatalogs.adapter = createAdapter(catalogs)
        recyclerCatalogs.layoutManager = GridLayoutManager(context, 2)

        recyclerCatalogs.show()
        shopCatalogsNotAvailableLayout.setGone()

        hideLoading()

        // Setting ready before flushing is required. Otherwise updateCitrusBanner would store the
        // pending data again and return.
        ready = true

        pendingBanners?.let {
            updateCitrusBanner(it)
            pendingBanners = null
        }
    }

    /**
     * The empty-state counterpart of showCatalogs. It marks the fragment ready and applies any
     * sponsored banner that is waiting.
     */
    fun showCatalogsList() {
        hideLoading()
        recyclerCatalogs.setGone()
        shopCatalogsNotAvailableLayout.show()
        ready = true

        pendingBanners?.let {
            updateCitrusBanner(it)
            pendingBanners = null
        }
    }

    /**
     * Opens the shop search screen when the choose-shop view asks for it, passing this fragment to
     * the navigator.
     */
    override fun onSearchShop() {
        val parameters = ScreenFactory.createShopsSearchScreen(requireContext())
        (requireActivity() as app.base.BaseActivity).getNavigator().hideAndAddFragment(this, parameters)
    }

    private fun showUnavailableState() {
        val parameters = ScreenFactory.createShopsSearchScreen(requireContext())
        (activity as BaseActivity?)?.getNavigator()?.hideAndAddFragment(this, parameters)

        shopCatalogsNotAvailableLayout.visibility = View.GONE
        // INVISIBLE keeps the list's space but makes isVisible false, so a later
        // updateCitrusBanner treats the list as not shown.
        recyclerCatalogs.visibility = View.INVISIBLE
    }

    private fun createAdapter(catalogs: List<CatalogModel>): ProductAdapter =
        CatalogsAdapter(catalogs) { openCatalog(it) }

    private fun hideCitrusBanner() {
        clBanner.setGone()
    }

    /**
     * Applies sponsored banner data: visibility, background image, ad refresh and click target. A
     * null argument still passes through, giving a null image and no ad refresh.
     */
    fun updateCitrusBanner(citrusBanners: CitrusBanners?) {

        // Banners arriving before the list state is known are kept until then
        if (!ready) {
            pendingBanners = citrusBanners
            return
        }

        // The came-from-shop-list flag is read once and then cleared, so it affects only this
        // call. For example, a hidden list plus a true flag hides the banner, and the next call
        // shows it.
        val fromShopList = catalogsPresenter?.cameFromShopList() ?: false
        val fromHome = recyclerCatalogs.isVisible
        // Hidden only when the catalog list is not shown and the user came from the shop list
        clBanner.isVisible = fromHome || !fromShopList
        catalogsPresenter?.clearCameFromShopList()

        imgBanner.loadImageBasic(citrusBanners?.backgroundImage)

        // Refreshes the ad only when the data carries an ad id.
        citrusBanners?.citrusAdId?.let {
            catalogsPresenter?.refreshCitrusAd(it)
        }

        bindCtaClick(citrusBanners)
    }


    /**
     * When runWhenStarted returns a value, which the message reports as the lifecycle state, the
     * hide is recorded to Crashlytics as an exception.
     */
    fun hideBanner() {
        runWhenStarted { hideCitrusBanner() }?.let {
            Firebase.getCrashlytics()
                .recordException(Exception("called to hideBannerX() with lifecycle state $it"))
        }
    }

    /**
     * Converts the dp value with DensityUtils before applying it as the banner's layout height.
     */
    private fun setBannerHeight(height: Int) {
        val layoutParams = shopCatalogsBanner.layoutParams
        layoutParams.height = DensityUtils.dpToPx(height, context)
        shopCatalogsBanner.layoutParams = layoutParams
    }

    /**
     * Wires the banner listener, presenter and mall, then renders through refreshContent. A host
     * that is not a CatalogsActivity leaves the presenter and mall unset.
     */
    private fun initializeShopState() {
        injectFragmentIfNeeded()

        shopCatalogsBanner.listener = this

        val catalogsActivity = activity as? CatalogsActivity
        catalogsActivity?.let {
            catalogsPresenter = it.getPresenter()
            mall = catalogsPresenter?.getSelectedMall()
            catalogsPresenter?.updateTitle()
        }
        refreshContent()
    }

    /**
     * Builds the detail input from the catalog's ids and viewer URL. A null title becomes an empty
     * string.
     */
    private fun openCatalog(catalog: CatalogModel) {
        (activity as? CatalogsActivity)?.showCatalogDetail(
            CatalogInputParams(
                catalog.id,
                catalog.shopfullyId,
                catalog.urlVisor,
                catalog.title.orEmpty()
            )
        )
    }

    /**
     * A click handler is set only when ctaLink is non-null. With no link, this call leaves
     * clBanner's listener as it was.
     */
    private fun bindCtaClick(citrusBanners: CitrusBanners?) = citrusBanners?.ctaLink?.let {
        clBanner.setOnClickListener { view -> openCtaLink(it, citrusBanners, view) }
    }

    /**
     * Opens the sponsored link in the embedded web view with tracking parameters, then reports the
     * ad as loaded.
     */
    private fun openCtaLink(ctaUrl: String, banners: CitrusBanners, view: View) {

        // The tracking query is joined with "?", or with "&" when the CTA URL already has its own
        // query string.
        val separator = if (ctaUrl.contains("?")) "&" else "?"
        // For example, ".../offers" becomes ".../offers?platform=Android&...", and
        // ".../offers?id=3" becomes ".../offers?id=3&platform=Android&...".
        loadInWebView("${ctaUrl}${separator}platform=Android&fromMobileApp3=true&ic_medium=from-app_micarrefour&ic_source=&ic_campaign=opening&ic_content=&ic_term=&disableBanner=false")
        banners.citrusAdId?.let{
            catalogsPresenter?.loadCitrusAd(it)
        }
    }

    /**
     * The web toolbar is shown and the page is loaded before the view becomes visible.
     * handleBackPressed later closes it.
     */
    private fun loadInWebView(url: String){
        (activity as? CatalogsActivity)?.showWebToolbar()
        webView.loadUrl(url, "", false, LoadUrlMode.LOAD_URL)
        webView.show()
    }
}
