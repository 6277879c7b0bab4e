/*
 * Checks the shop screens' component views, each taken from a real binding inflated with the host
 * activity's inflater. Each test drives one component through its public setters and then asserts
 * visibility, text, adapter counts or what reached a callback. The activity and inflater are
 * rebuilt before every test, so no component state carries over from one test to the next. The
 * hyper-customization test needs the activity's lifecycleScope and a main-looper idle before its
 * list can be counted.
 */
package com.vellarix.crfmobile.store.component

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerPresenter
import app.binding2.FastPaymentBinding
import app.binding2.FragmentStoreBinding
import app.binding2.FuelBinding
import app.binding2.OfferEcommerceBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Promotion
import com.vellarix.crfmobile.model.PromotionsResponse
import com.vellarix.crfmobile.model.fuel.FuelTypesPrice
import com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity
import customization.HyperCustomizationProductDetail
import location.callbacks.CatalogListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shop screens' component views as their bindings inflate them in a Hilt activity: the
 * shop-choice banner, the fuel price table, the promotion carousel and the hyper-customization
 * carousel, each through its own rules.
 */
@RunWith(RobolectricTestRunner::class)
class ShopComponentsTest {

    /**
     * Built through setup() before each test, so it is created, started and resumed; it only hosts
     * the inflated components.
     */
    private lateinit var activity: ErrorScreenActivity
    private lateinit var inflater: LayoutInflater

    @Before
    fun start() {
        activity = Robolectric.buildActivity(ErrorScreenActivity::class.java).setup().get()
        inflater = activity.layoutInflater
    }

    @Test
    fun chooseShopBannerShowsTheListenersTextsAndWarnsWithoutLocation() {
        // The asserts below follow setListener with no looper idle, so the texts and the
        // onBannerShown call are expected to be applied during setListener itself.
        val view = FastPaymentBinding.inflate(inflater).fastPaymentChooseShopBannerComponent
        // Becomes true only through onBannerShown.
        var shown = false
        view.setListener(object : BannerPresenter.BannerListener {
            override fun registerLocationCallback(userLocationCallBack: CatalogListener) {}
            override fun getTitle2() = "Choose your shop"
            override fun getFootnote2() = "to see its offers"
            override fun onSearchShop() {}
            override fun onBannerShown() { shown = true }
        })

        assertEquals("Choose your shop", view.binding.banner.title.text.toString())
        assertEquals("to see its offers", view.binding.banner.footnote.text.toString())
        assertEquals(View.VISIBLE, view.binding.banner.button.visibility)
        // the device has no geolocation yet: the no-location header is shown
        assertEquals(View.VISIBLE, view.binding.noLocationHeader.visibility)
        assertTrue(shown)
    }

    @Test
    fun pumpsTableReplacesItsPriceRowsAndHidesTheTitleWithItsLabel() {
        val table = FuelBinding.inflate(inflater).pumpsTable
        val rows = table.findViewById<android.widget.TableLayout>(R.id.tableLayout)
        val prices = listOf(FuelTypesPrice("Diesel", null, 1.5, 1.4), FuelTypesPrice("95", null, 1.7, 1.6))

        table.setPricesData(prices)
        // Calling it again checks replacement: after 2 prices and then 1, the table holds the
        // header plus 1 row (2 children), not the header plus 3 rows.
        table.setPricesData(prices.take(1))
        // the header row stays, the earlier rows are replaced
        assertEquals(2, rows.childCount)
        // Row 0 is the header, so row 1 is the Diesel price, whose 1.5 is expected in the
        // full-price cell.
        assertTrue(rows.getChildAt(1).findViewById<TextView>(R.id.gas_full_price).text.contains("1.5"))

        // The false argument is expected to hide both the second header and the discount column.
        table.setTitleText("Club price", false)
        assertEquals(View.GONE, table.findViewById<View>(R.id.second_header).visibility)
        assertEquals(View.GONE, table.findViewById<View>(R.id.text_pvp_discount).visibility)
        // while loading the price table's layout is hidden
        val content = table.getChildAt(0)
        table.showLoading()
        assertEquals(View.GONE, content.visibility)
        table.hideLoading()
        assertEquals(View.VISIBLE, content.visibility)
    }

    @Test
    fun promotionCarouselShowsOnlyWithContentAndForwardsWebPromotions() {
        val component = OfferEcommerceBinding.inflate(inflater).promotionComponent
        val title = component.findViewById<View>(R.id.shop_advertising_title)
        val recycler = component.findViewById<RecyclerView>(R.id.recycler)

        // An empty response hides both the title and the list.
        component.bindPromotions(PromotionsResponse(), null, highlighted = false, userPass = false)
        assertEquals(View.GONE, title.visibility)
        assertEquals(View.GONE, recycler.visibility)

        val web = Promotion().apply { tipo = Promotion.Type.web; imagen = "img/summer.jpg" }
        val app = Promotion().apply { tipo = Promotion.Type.app }
        // Both promotions reach the adapter (count 2), even though only the web one is forwarded
        // on click.
        component.bindPromotions(PromotionsResponse().apply { setPromociones(listOf(web, app)) }, null, false, false)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals(2, recycler.adapter!!.itemCount)

        val opened = mutableListOf<Promotion>()
        // No listener is set yet, so this click must neither throw nor be recorded.
        component.onPromotionClick(web) // no listener yet: nothing happens
        component.setListener { opened += it }
        component.onPromotionClick(app)
        component.onPromotionClick(web)
        // Only the web promotion was recorded: the earlier click had no listener, and the app
        // promotion is not forwarded.
        assertEquals(listOf(web), opened)
    }

    @Test
    fun hyperCustomizationHeaderOpensTheWholeListAndTheStoreLabelShows() {
        val component = FragmentStoreBinding.inflate(inflater).hyperCustomization
        val header = component.findViewById<View>(R.id.button)
        // Clicking before anything is bound must not throw.
        header.performClick() // nothing bound yet: nothing to open

        val items = listOf(HyperCustomizationProductDetail(sms = "A", textPromo = "-20%"), HyperCustomizationProductDetail(sms = "B"))
        var opened: Pair<List<HyperCustomizationProductDetail>, String?>? = null
        component.bind(activity.lifecycleScope, items) { list, id -> opened = list to id }
        // Lets the work that bind started on the lifecycleScope finish before the adapter is
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, component.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)

        header.performClick()
        assertEquals(items, opened!!.first)
        // The header passes the whole bound list and a null id, unlike a single item's click.
        assertNull(opened!!.second)

        val store = component.findViewById<TextView>(R.id.store_hyper_customization)
        component.setStore("Alcobendas")
        assertEquals(View.VISIBLE, store.visibility)
        assertEquals("Alcobendas", store.text.toString())
    }
}
