package com.vellarix.crfmobile.catalogs.view

import android.os.Bundle
import app.binding2.ActivityContainerBinding
import app.catalog.CatalogInputParamsC4
import app.catalog3.CatalogLifecycle
import app.di.presenters.CatalogSource
import catalogs.CatalogsPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.login.view.PrivacyPolicyFragment
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import consent.ConsentFragment
import login.view.contract.ActionCallbacks
import zensatec.ZensaTecRepository

/**
 * The catalogues screen: [CatalogsPresenter] finds the shop (the favourite one, or the one chosen
 * in the shop search) and asks for its catalogues, which the catalogue source lists into
 * [CatalogsShopFragment]; a catalogue opens in the brochure viewer. It also hosts the privacy
 * policy page and the consent screen the presenter asks for.
 */
class CatalogsActivity : CatalogsActivityBase(), CatalogsPresenter.CatalogsView, ActionCallbacks {

    @JvmField var catalogSource: CatalogSource? = null
    @JvmField var catalogsPresenter: CatalogsPresenter? = null
    @JvmField var zensaTecRepository: ZensaTecRepository? = null

    private lateinit var binding: ActivityContainerBinding
    private var catalogs: CatalogLifecycle? = null
    private var shopFragment: CatalogsShopFragment? = null
    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.catalogs_title))
        // One catalogue source for the screen, run in its lifecycle.
        catalogs = catalogSource?.source?.apply { bindLifecycle(this@CatalogsActivity) }
        catalogsPresenter?.attachView(this, false)
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** A page shown in the screen that has its own close button hides the toolbar's actions. */
    fun setButtonClose(buttonClose: Boolean) {
        binding.toolbarContent.visibility = if (buttonClose) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun getCatalogsPresenter(): CatalogsPresenter = catalogsPresenter!!

    fun getPresenter(): CatalogsPresenter? = catalogsPresenter

    /** Whether the list was already set up for its shop: coming back to the screen keeps it. */
    fun isInitialized(): Boolean = initialized

    /** The shop is known (or there is none to choose): the list comes in. */
    override fun showContent() = showShopFragment()

    override fun showMallSelector() = showShopFragment()

    private fun showShopFragment() {
        hideLoading()
        if (shopFragment == null) {
            shopFragment = CatalogsShopFragment().also { getNavigator().addFragment(it) }
        }
    }

    override fun setTitle(text: String) = setToolbarTitle(text)

    override fun openCatalogs(retailerId: String, mallId: String) {
        initialized = true
        val source = catalogs ?: return
        source.fetchCatalogModels(this, retailerId, mallId) { list ->
            runOnUiThread {
                if (list.isEmpty()) shopFragment?.showCatalogsList() else shopFragment?.showCatalogs(list)
            }
        }
    }

    fun showCatalogDetail(params: CatalogInputParamsC4) {
        catalogs?.launchSkuList(this, params) { _, _ -> }
    }

    override fun showCitrusBanners(citrusBanners: CitrusBanners?) {
        shopFragment?.updateCitrusBanner(citrusBanners)
    }

    override fun showError() {
        shopFragment?.hideBanner()
    }

    /** A page of the list opens over it: the toolbar shows no title while it is open. */
    fun showWebToolbar() = setToolbarTitle("")

    fun onWebViewClosed() {
        catalogsPresenter?.updateTitle()
    }

    override fun showPolicy(url: String, buttonClose: Boolean) {
        getNavigator().addFragmentToBackStack(PrivacyPolicyFragment.newInstance(url, buttonClose, this))
    }

    override fun showConsentPreferences(response: PreferencesResponse) {
        getNavigator().addFragmentToBackStack(ConsentFragment(response, this))
    }

    override fun onRetryClicked() {
        catalogsPresenter?.refreshLeaflets()
    }

    /** The privacy policy accepted (or the consents closed): the preferences are checked again. */
    override fun onCancelClicked() {
        catalogsPresenter?.refreshLeaflets()
    }
}
