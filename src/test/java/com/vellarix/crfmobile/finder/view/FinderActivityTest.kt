package com.vellarix.crfmobile.finder.view

import adapter.CustomerListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.BarcodeScanMode
import com.github.mikephil.charting.charts.PieChart
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.barcode.view.ProductSuccessFragment
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailsFragment
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch
import com.vellarix.crfmobile.scanner.view.ScannerActivity
import com.vellarix.crfmobile.scanner.view.ScannerFragment2
import extras.ExtraKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.waitFor

/**
 * The finder from the shop's categories page: the search bar opens it, a typed word shows the
 * finder's products, which a facet's value or a related tag narrows; the bar's scanner button opens
 * the scanner in its finder mode and the code it reads is searched; the page's scanner icon opens the
 * product scanner, which shows the product read.
 */
@RunWith(AndroidJUnit4::class)
class FinderActivityTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun close() {
        shop.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The categories page's search bar (or its scanner icon) tapped: the finder it opens. */
    private fun openFinder(tap: (EcommerceCategoriesFragment) -> View): FinderActivity {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories", """{"menu":[{"id":"c1","name":"Leche","urlRel":"/c1"}]}""")
        launch.answer("GET/search-api/search", """{"content":{"docs":[
            {"product_id":"1001","name":"Leche entera","display_name":"Leche entera","catalog_ref_id":"R1","site":"food","document_type":"food"},
            {"product_id":"1002","name":"Leche desnatada","display_name":"Leche desnatada","catalog_ref_id":"R2","site":"food"}],
            "facets":[{"facet":"brand","values":[{"value":"Pelsa","filter":"brand:Pelsa","count":1}]}],"numFound":2},
            "analytics":{"impressions":"[]","virtualPage-Empathy":{"searchNumResults":"2"}}}""")
        launch.answer("GET/search-api/related-tags", """[{"query":"leche sin lactosa","tag":"sin lactosa"}]""")
        val home = launch.shop(0)
        val categories = home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
        tap(categories).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FinderActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(FinderActivity::class.java, intent).setup().get()
    }

    private val FinderActivity.products: ProductsFragment
        get() = supportFragmentManager.fragments.filterIsInstance<ProductsFragment>().single()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** [list]'s rows as the screen lays them out, once it has more than [atLeast]. */
    private fun laidOut(list: RecyclerView, atLeast: Int = 0): RecyclerView {
        waitFor { list.adapter?.itemCount?.takeIf { it > atLeast } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** The result list's rows as the screen shows them (the first row is the header's spacer). */
    private fun ProductsFragment.shownProducts(): List<String> = laidOut(binding.resultList, 1).texts()

    private fun searches(): List<String> = launch.backend.log.filter { it.startsWith("GET /search-api/search?") }

    @Test
    fun aTypedWordShowsTheFinderProductsWhichAFacetOrATagNarrows() {
        val finder = openFinder { it.binding.viewFinder.search.also { bar -> assertEquals("Search products", bar.hint.toString()) } }
        val products = finder.products

        products.binding.searchInput.setText("leche")

        val shown = products.shownProducts()
        assertTrue(shown.toString(), shown.any { "Leche entera" in it } && shown.any { "Leche desnatada" in it })
        assertTrue(searches().toString(), searches().any { "q=leche&" in it })

        // The results' facets: the filter button, a facet, a value, applied to the search.
        val filter = finder.findViewById<Button>(R.id.filter_button)
        assertEquals(View.VISIBLE, filter.visibility)
        filter.performClick()
        laidOut(finder.findViewById(R.id.filter_list)).getChildAt(0).performClick()
        val values = laidOut(finder.findViewById(R.id.filter_values))
        assertTrue(values.texts().toString(), values.texts().any { it.startsWith("Pelsa") })
        values.getChildAt(0).findViewById<CheckBox>(com.appsflyer.R.id.checkbox).performClick()
        finder.findViewById<Button>(R.id.apply_filters).performClick()
        waitFor { searches().firstOrNull { "filter=Pelsa" in it } }
        assertEquals("Filter (1)", filter.text.toString())

        // The related tags of the word come in under the bar; a tag searches its query.
        laidOut(products.binding.tagList).getChildAt(0).performClick()
        waitFor { searches().firstOrNull { "q=leche%20sin%20lactosa" in it || "q=leche+sin+lactosa" in it } }
        assertEquals("leche sin lactosa", products.binding.searchInput.text.toString())
    }

    /** A food product's detail, opened from its row, hands the product back to the finder on back. */
    @Test
    fun aProductsDetailOpenedFromItsRowReturnsTheProductOnBack() {
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001","name":"Leche entera Pelsa 1 l",
            "offer":{"price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}""")
        val finder = openFinder { it.binding.viewFinder.search }
        finder.products.binding.searchInput.setText("leche")
        val rows = laidOut(finder.products.binding.resultList, 1)

        rows.getChildAt(1).findViewById<View>(R.id.buttonDetail).performClick()
        val opened = shadowOf(finder).nextStartedActivityForResult
        assertEquals(EcommerceDetailProductActivity::class.java.name, opened.intent.component?.className)
        val activity = Robolectric.buildActivity(EcommerceDetailProductActivity::class.java, opened.intent).setup().get()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.container) as EcommerceDetailsFragment
        waitFor { detail.binding.toolbarWithBack.toolbarTitle.text.takeIf { it.isNotEmpty() } }

        activity.onBackPressedDispatcher.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val returned = shadowOf(activity).resultIntent.getStringExtra("PRODUCT_UPDATED")!!
        assertTrue(returned, returned.contains("\"product_id\":\"1001\""))
    }

    /** A product's heart opens the client's lists; one more unit in the cart shows the cart message. */
    @Test
    fun aProductsHeartShowsTheListsAndAnAddToTheCartItsMessage() {
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[{"id":"l1","name":"Compra semanal","default_list":true,"site":"food"}]}""")
        launch.answer("PUT/cart/products", """{"result_quantity":2}""")
        val finder = openFinder { it.binding.viewFinder.search }
        // Leche entera is already in the cart, one unit.
        launch.answer("GET/search-api/search", """{"content":{"docs":[{"product_id":"1001","name":"Leche entera","display_name":"Leche entera",
            "catalog_ref_id":"R1","site":"food","document_type":"food","units_in_cart":1,"stock":10}],
            "facets":[{"facet":"brand","values":[{"value":"Pelsa","filter":"brand:Pelsa","count":1}]}],"numFound":1},
            "analytics":{"impressions":"[]","virtualPage-Empathy":{"searchNumResults":"1"}}}""")
        finder.products.binding.searchInput.setText("leche")
        val row = laidOut(finder.products.binding.resultList, 1).getChildAt(1)

        row.findViewById<View>(R.id.favourite).performClick()
        val panel = finder.findViewById<FavoriteListViewComponent>(R.id.favourite_component)
        val lists = panel.findViewById<RecyclerView>(R.id.recycler_list)
        val names = waitFor { (lists.adapter as CustomerListAdapter).currentList.map { it.name }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Compra semanal"), names)
        assertEquals(View.VISIBLE, panel.visibility)

        row.findViewById<View>(R.id.cb_quantity).findViewById<View>(R.id.iv_increase_quantity).performClick()
        val message = finder.findViewById<ComponentProductCartMessage>(R.id.productCartMessage)
        waitFor { message.binding.tvDescription.text.toString().takeIf { it == "Leche entera" } }
        assertEquals(finder.getString(R.string.finder_added_product), message.binding.tvMessage.text.toString())
    }

    /**
     * A product's heart: the panel shows the client's three lists, one under another, above its
     * new-list field; the lists picked are saved with the product and the panel closes, and a name
     * typed in the new-list field creates that list.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aProductsHeartSavesItInThePickedListsAndANewListIsCreated() {
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[
            {"id":"l1","name":"Compra semanal","default_list":true,"site":"food"},
            {"id":"l2","name":"Cena","site":"food"},{"id":"l3","name":"Fiesta","site":"food"}]}""")
        launch.answer("POST/ecommerce/lists/products", """{"result":"OK"}""")
        val finder = openFinder { it.binding.viewFinder.search }
        finder.products.binding.searchInput.setText("leche")
        val row = laidOut(finder.products.binding.resultList, 1).getChildAt(1)

        row.findViewById<View>(R.id.favourite).performClick()
        val panel = finder.findViewById<FavoriteListViewComponent>(R.id.favourite_component)
        val lists = panel.findViewById<RecyclerView>(R.id.recycler_list)
        waitFor { (lists.adapter as CustomerListAdapter).currentList.takeIf { it.size == 3 } }
        shadowOf(Looper.getMainLooper()).idle()
        // The panel's list in the height the panel gives it: the three lists, one under another, then the new-list field.
        val height = lists.layoutParams.height
        lists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        lists.layout(0, 0, 1080, height)
        val shown = (0..3).map { lists.findViewHolderForAdapterPosition(it)?.itemView }
        assertTrue(shown.toString(), shown.take(3).all { it != null && it.top >= 0 && it.bottom <= height } && shown[3] != null)
        assertEquals(listOf("Compra semanal", "Cena", "Fiesta"), shown.take(3).map { it!!.texts().last() })
        val creation = shown[3]!!.findViewById<View>(R.id.componentListCreation)

        // The new-list field: a typed name creates the list.
        creation!!.findViewById<View>(R.id.ly_add_list).performClick()
        creation.findViewById<EditText>(R.id.tv_name_list).setText("Desayunos")
        creation.findViewById<View>(R.id.btn_create_list).performClick()
        val created = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/users/") } }
        assertTrue(created, created.contains("""name":"Desayunos""""))

        // Fiesta picked besides the default list, then Save: the product goes to both, and the panel closes.
        shown[2]!!.performClick()
        panel.findViewById<View>(R.id.btn_save_list).performClick()
        val saved = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/lists/products") } }
        assertTrue(saved, saved.contains("""shopping_lists":["l1","l3"]""") && saved.contains("""product_id":"1001""""))
        waitFor { panel.takeIf { !it.visible } }
    }

    @Test
    fun theSearchBarsScannerButtonSearchesTheCodeRead() {
        val finder = openFinder { it.binding.viewFinder.search }

        finder.products.binding.scanner.performClick()
        val scan = shadowOf(finder).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component?.className)
        assertEquals(BarcodeScanMode.FINDER, scan.intent.getSerializableExtra(ExtraKey.SCANNER_TYPE.value()))
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, scan.intent).setup().get()
        // The camera's part: the code it decoded.
        scanner.supportFragmentManager.fragments.filterIsInstance<ScannerFragment2>().single().onBarcodeScanned("8410000000017")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner).resultIntent
        shadowOf(finder).receiveResult(scan.intent, shadowOf(scanner).resultCode, result)

        val shown = finder.products.shownProducts()
        assertTrue(shown.toString(), shown.any { "Leche entera" in it })
        assertTrue(searches().toString(), searches().any { "q=8410000000017&" in it })
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
    }

    /**
     * The product scanner: a food product's page with its nutrients, the chart's and up to six in
     * all; the others come in with the show-others button.
     */
    @Test
    fun theScannerIconOpensTheProductScannerWhichShowsTheProductsNutrients() {
        val others = (1..5).joinToString(",") { """{"nombre":"Vitamina $it","valor":"$it mg"}""" }
        launch.answer("GET/md-transactionMalls-v1/transactionMalls/Mall/getProductByEAN", """{"longDescription":"Yogur natural","eanProduct":"8410000000024",
            "infoAlimentaria":{"valorMedioPor":"100 g",
                "valorEnergetico":{"kilojulios":{"valor":"270","unidad":"kJ"},"kilocalorias":{"valor":"64","unidad":"kcal"}},
                "listInfoNutrientes":[{"nombre":"Grasas","valor":"3.6","unidad":"g","color":"#FFAA00"},
                                      {"nombre":"Hidratos","valor":"4.7","unidad":"g","color":"#00AAFF"}],
                "otros":[$others]}}""")
        val finder = openFinder { it.binding.viewFinder.scanner }

        val intent = shadowOf(finder).nextStartedActivity
        assertEquals(ScannerActivity::class.java.name, intent.component?.className)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        // The camera's part: the code it decoded.
        scanner.supportFragmentManager.fragments.filterIsInstance<ScannerFragment2>().single().onBarcodeScanned("8410000000024")

        val page = waitFor { scanner.supportFragmentManager.fragments.filterIsInstance<ProductSuccessFragment>().singleOrNull()?.view }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.product_food_information_nutrition_content).visibility)
        assertEquals("270kJ\n64kcal", page.findViewById<PieChart>(R.id.product_food_information_chart).centerText.toString())
        val nutrients = page.findViewById<RecyclerView>(R.id.product_food_information_nutrients_list)
        assertEquals(6, nutrients.adapter!!.itemCount)
        page.findViewById<Button>(R.id.product_food_information_show_others).performClick()
        assertEquals(7, nutrients.adapter!!.itemCount)
    }
}
