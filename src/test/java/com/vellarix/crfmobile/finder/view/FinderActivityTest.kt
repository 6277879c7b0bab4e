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
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.BarcodeScanMode
import app.prefs2.PreferenceStore
import com.github.mikephil.charting.charts.PieChart
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.barcode.view.ProductSuccessFragment
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivity
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailsFragment
import com.vellarix.crfmobile.ecommerce.view.EcommerceSendReviewFragment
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
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The finder from the shop's categories page: the search bar opens it, a typed word shows the
 * finder's products, which a facet's value or a related tag narrows; the bar's scanner button opens
 * the scanner in its finder mode and the code it reads is searched; the page's scanner icon opens the
 * product scanner, which shows the product read. A product's detail shows its reviews, and its review
 * icon opens the review form, which sends the review.
 */
@Config(qualifiers = "w411dp-h731dp")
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
            {"product_id":"1001","name":"Leche entera","display_name":"Leche entera","catalog_ref_id":"R1","site":"food","document_type":"food","stock":10},
            {"product_id":"1002","name":"Leche desnatada","display_name":"Leche desnatada","catalog_ref_id":"R2","site":"food","stock":10},
            {"product_id":"1003","name":"Leche semidesnatada","display_name":"Leche semidesnatada","catalog_ref_id":"R3","site":"food","stock":10}],
            "facets":[{"facet":"brand","values":[{"value":"Pelsa","filter":"brand:Pelsa","count":1}]}],"numFound":3},
            "analytics":{"impressions":"[]","virtualPage-Empathy":{"searchNumResults":"3"}}}""")
        launch.answer("GET/search-api/related-tags", """[{"query":"leche sin lactosa","tag":"sin lactosa"}]""")
        val home = launch.shop(0)
        val categories = home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
        Finger.tap(tap(categories))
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

    /**
     * [list]'s row at [position] as the screen shows it, once the list holds it and the backend's
     * answers are in (a later answer, such as the tags after a filter, builds the list anew).
     */
    private fun row(list: RecyclerView, position: Int): View {
        AppLaunch.settled()
        waitFor { list.adapter?.itemCount?.takeIf { it > position } }
        Finger.onScreen(list)
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position)
        return waitFor {
            Finger.onScreen(list)
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    /** The search field tapped and [word] typed in it: the finder's products for it. */
    private fun ProductsFragment.search(word: String): RecyclerView {
        Finger.tap(binding.searchInput)
        binding.searchInput.setText(word)
        waitFor { binding.resultList.adapter?.itemCount?.takeIf { it > 1 } }
        return binding.resultList
    }

    private fun searches(): List<String> = launch.backend.log.filter { it.startsWith("GET /search-api/search?") }

    /** A search's answer: [count] food products named "[name] 1", "[name] 2", ..., of [found] results in all. */
    private fun page(name: String, count: Int, found: Int) = """{"content":{"docs":[${(1..count).joinToString(",") {
        """{"product_id":"$name$it","name":"$name $it","display_name":"$name $it","catalog_ref_id":"R$name$it","site":"food","document_type":"food","stock":10}""" }}],
        "facets":[],"numFound":$found},"analytics":{"impressions":"[]","virtualPage-Empathy":{"searchNumResults":"$found"}}}"""

    @Test
    fun aTypedWordShowsTheFinderProductsWhichAFacetOrATagNarrows() {
        val finder = openFinder { it.binding.viewFinder.search.also { bar -> assertEquals("Search products", bar.hint.toString()) } }
        val products = finder.products

        val list = products.search("leche")

        Finger.seen(list, "Leche entera")
        Finger.seen(row(list, 2), "Leche desnatada")
        assertTrue(searches().toString(), searches().any { "q=leche&" in it })
        // Products served without cuts: no row asks to choose a cut.
        assertTrue(runCatching { Finger.seen(list, "Choose the cut") }.isFailure)
        // Every row's Add, from the list's top down to its end, clears the floating search bar and Filter button
        // (a signed-in client's Add puts the product in the cart).
        list.scrollToPosition(0)
        for (position in 1..3) {
            Finger.tap(row(list, position).findViewById<View>(R.id.cb_quantity).findViewById<View>(R.id.tv_add_button))
            waitFor { launch.backend.log.filter { it.startsWith("POST /cart/products") }.takeIf { it.size == position } }
        }

        // The results' facets: the filter button, a facet, a value, applied to the search.
        val filter = finder.findViewById<Button>(R.id.filter_button)
        Finger.tap(filter)
        Finger.tap(row(finder.findViewById(R.id.filter_list), 0))
        val values: RecyclerView = finder.findViewById(R.id.filter_values)
        Finger.seen(row(values, 0), "Pelsa")
        Finger.tap(row(values, 0).findViewById<CheckBox>(com.appsflyer.R.id.checkbox))
        Finger.tap(finder.findViewById<Button>(R.id.apply_filters))
        waitFor { searches().firstOrNull { "filter=Pelsa" in it } }
        Finger.seen(filter, "Filter (1)")

        // The related tags of the word come in under the bar; a tag searches its query.
        Finger.tap(row(products.binding.tagList, 0))
        waitFor { searches().firstOrNull { "q=leche%20sin%20lactosa" in it || "q=leche+sin+lactosa" in it } }
        assertEquals("leche sin lactosa", products.binding.searchInput.text.toString())
    }

    /**
     * The end of a search's first page loads the page after it (its results 25 to 48) under its rows;
     * a new search's first page then does the same.
     */
    @Test
    fun theEndOfASearchsFirstPageLoadsTheNextPageUnderIt() {
        val finder = openFinder { it.binding.viewFinder.search }
        launch.answer("GET/search-api/search", page("Leche", 24, 100))
        val list = finder.products.search("leche")
        Finger.seen(row(list, 1), "Leche 1")

        // The user scrolls down to the page's last row: the next page comes in under it.
        launch.answer("GET/search-api/search", page("Nata", 24, 100))
        row(list, 24)
        val next = waitFor { searches().firstOrNull { "q=leche&" in it && "start=" in it } }
        assertTrue(next, "start=24&" in next)
        Finger.seen(row(list, 25), "Nata 1")
        Finger.seen(row(list, 1), "Leche 1")

        // Back up to the bar, another word: the end of its first page asks for its second page.
        list.scrollToPosition(0)
        launch.answer("GET/search-api/search", page("Pan", 24, 100))
        finder.products.search("pan")
        waitFor { runCatching { Finger.seen(row(list, 1), "Pan 1") }.getOrNull() }
        row(list, 24)
        val second = waitFor { searches().firstOrNull { "q=pan&" in it && "start=" in it } }
        assertTrue(second, "start=24&" in second)
    }

    /** A next page whose answer fails, then another word: the end of its first page still asks for its second page. */
    @Test
    fun afterANextPageThatFailedANewWordsFirstPageStillLoadsTheNextPage() {
        val finder = openFinder { it.binding.viewFinder.search }
        launch.answer("GET/search-api/search", page("Leche", 24, 100))
        val list = finder.products.search("leche")
        Finger.seen(row(list, 1), "Leche 1")
        launch.answer("GET/search-api/search", """{"errorCode":"500","message":"down"}""")
        list.scrollToPosition(24)
        waitFor { searches().firstOrNull { "q=leche&" in it && "start=24&" in it } }
        AppLaunch.settled()

        launch.answer("GET/search-api/search", page("Pan", 24, 100))
        finder.products.search("pan")
        waitFor { runCatching { Finger.seen(row(list, 1), "Pan 1") }.getOrNull() }
        row(list, 24)
        val next = waitFor { searches().firstOrNull { "q=pan&" in it && "start=" in it } }
        assertTrue(next, "start=24&" in next)
    }

    /** After a second search, the list scrolled down by less than the search bar's height leaves the bar shown. */
    @Test
    fun afterASecondSearchAShortScrollLeavesTheSearchBarShown() {
        val finder = openFinder { it.binding.viewFinder.search }
        val products = finder.products
        launch.answer("GET/search-api/search", page("Leche", 24, 24))
        val list = products.search("leche")
        Finger.seen(row(list, 1), "Leche 1")
        launch.answer("GET/search-api/search", page("Pan", 24, 24))
        products.search("pan")
        waitFor { runCatching { Finger.seen(row(list, 1), "Pan 1") }.getOrNull() }

        // The finger drags the list up by four fifths of the bar's height.
        val bar = products.binding.appbarLayout.height
        repeat(8) { list.scrollBy(0, bar / 10) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Finger.onScreen(products.binding.searchInput)
    }

    /**
     * A food product's detail, opened from its row: its cart bar opens the cart, and it hands the
     * product back to the finder on back.
     */
    @Test
    fun aProductsDetailOpenedFromItsRowOpensTheCartAndReturnsTheProductOnBack() {
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001","name":"Leche entera Pelsa 1 l",
            "offer":{"price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}""")
        launch.answer("GET/cart/checkout", """{"food":{"items_qty_sum":3}}""")
        val finder = openFinder { it.binding.viewFinder.search }
        val rows = finder.products.search("leche")

        // A food product's row: its name tapped opens its detail.
        Finger.tap(row(rows, 1).findViewById<TextView>(R.id.product_title))
        val opened = shadowOf(finder).nextStartedActivityForResult
        assertEquals(EcommerceDetailProductActivity::class.java.name, opened.intent.component?.className)
        val activity = Robolectric.buildActivity(EcommerceDetailProductActivity::class.java, opened.intent).setup().get()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.container) as EcommerceDetailsFragment
        waitFor { detail.binding.toolbarWithBack.toolbarTitle.text.takeIf { it.isNotEmpty() } }
        Finger.seen(detail.requireView(), "Leche entera Pelsa 1 l")

        // The cart bar: the cart.
        Finger.tap(activity.binding.viewToolbarCar.root)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutFragmentHostActivity::class.java.name, started.component?.className)
        val cart = Robolectric.buildActivity(CheckoutFragmentHostActivity::class.java, started).setup().get()
        waitFor { runCatching { Finger.seen(cart.window.decorView, "Food (3)") }.getOrNull() }

        // A signed-in client's detail opens on the product's reviews: the first back closes them,
        // the second leaves the detail.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val returned = shadowOf(activity).resultIntent.getStringExtra("PRODUCT_UPDATED")!!
        assertTrue(returned, returned.contains("\"product_id\":\"1001\""))
    }

    /**
     * A food product's detail from the finder shows the product's reviews; its review icon opens the
     * review form, whose Send posts the review and brings the detail back.
     */
    @Test
    fun aProductsDetailFromTheFinderShowsItsReviewsAndSendsOne() {
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001","name":"Leche entera Pelsa 1 l",
            "offer":{"price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}""")
        launch.answer("GET/ecommerce/products/1001/reviews", """{"reviews":[
            {"id":"r1","assessment":5,"name":"Marta","title":"La mejor leche","review_text":"Sabe muy bien","creation_date":"2024-03-02"},
            {"id":"r2","assessment":3,"name":"Luis","title":"Correcta","review_text":"Nada especial","creation_date":"2024-04-11"}],
            "reviews_rating":{"approved_reviews":2,"average_rating":4.0}}""")
        launch.answer("POST/ecommerce/products/reviews", "\"ok\"")
        val finder = openFinder { it.binding.viewFinder.search }
        val rows = finder.products.search("leche")
        Finger.tap(row(rows, 1).findViewById<TextView>(R.id.product_title))
        val opened = shadowOf(finder).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(EcommerceDetailProductActivity::class.java, opened.intent).setup().get()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.container) as EcommerceDetailsFragment
        waitFor { detail.mPresenter.product }

        // The two served reviews, under the product, read as the page scrolls down.
        val page = activity.window.decorView
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /ecommerce/products/1001/reviews") } }
        waitFor { runCatching { Finger.seen(page, "La mejor leche") }.getOrNull() }
        listOf("Sabe muy bien", "Correcta", "Nada especial").forEach { Finger.seen(page, it) }
        assertEquals(2, detail.binding.ratingDetails.customersReviewList.adapter!!.itemCount)

        // The review icon: the form for this product.
        Finger.tap(detail.binding.ratingDetails.icon)
        val form = waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) as? EcommerceSendReviewFragment }
        val view = form.requireView()
        Finger.seen(view, "Leche entera Pelsa 1 l")
        view.findViewById<EditText>(R.id.et_title).setText("Muy buena")
        view.findViewById<RatingBar>(R.id.rb_rating).rating = 4f
        Finger.tap(view.findViewById<TextView>(R.id.tv_score_9))
        Finger.tap(view.findViewById<Button>(R.id.btn_send))

        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/products/reviews") } }
        assertTrue(sent, sent.contains("\"title\":\"Muy buena\"") && sent.contains("\"assessment\":4")
            && sent.contains("\"nps_assessment\":9") && sent.contains("\"product_id\":\"1001\""))
        // Sent: the product's detail again.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) as? EcommerceDetailsFragment }
    }

    /** The review form rebuilt by the system (the phone turned) still shows the product and sends its review. */
    @Test
    fun aReviewFormRebuiltWhenThePhoneTurnsSendsTheProductsReview() {
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001","name":"Leche entera Pelsa 1 l",
            "offer":{"price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}""")
        launch.answer("POST/ecommerce/products/reviews", "\"ok\"")
        val finder = openFinder { it.binding.viewFinder.search }
        Finger.tap(row(finder.products.search("leche"), 1).findViewById<TextView>(R.id.product_title))
        val opened = shadowOf(finder).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(EcommerceDetailProductActivity::class.java, opened.intent).setup()
        val detail = screen.get().supportFragmentManager.findFragmentById(R.id.container) as EcommerceDetailsFragment
        waitFor { detail.mPresenter.product }
        Finger.tap(detail.binding.ratingDetails.icon)
        waitFor { screen.get().supportFragmentManager.findFragmentById(R.id.container) as? EcommerceSendReviewFragment }

        // The phone turned: the activity and its form are built again.
        val activity = screen.recreate().get()
        val form = waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) as? EcommerceSendReviewFragment }
        val view = form.requireView()
        Finger.seen(view, "Leche entera Pelsa 1 l")
        view.findViewById<EditText>(R.id.et_title).setText("Muy buena")
        view.findViewById<RatingBar>(R.id.rb_rating).rating = 4f
        Finger.tap(view.findViewById<TextView>(R.id.tv_score_9))
        Finger.tap(view.findViewById<Button>(R.id.btn_send))

        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/products/reviews") } }
        assertTrue(sent, sent.contains("\"product_id\":\"1001\""))
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) as? EcommerceDetailsFragment }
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
        val row = row(finder.products.search("leche"), 1)

        // The row's "+": one more unit.
        Finger.tap(row.findViewById<View>(R.id.cb_quantity).findViewById<View>(R.id.iv_increase_quantity))
        val message = finder.findViewById<ComponentProductCartMessage>(R.id.productCartMessage)
        waitFor { message.binding.tvDescription.text.toString().takeIf { it == "Leche entera" } }
        Finger.seen(message, finder.getString(R.string.finder_added_product))

        // The row's heart: the client's lists. The user scrolls back up: the search bar floats over the list's top.
        finder.products.binding.resultList.scrollToPosition(0)
        Finger.tap(this.row(finder.products.binding.resultList, 1).findViewById<View>(R.id.favourite))
        val panel = finder.findViewById<FavoriteListViewComponent>(R.id.favourite_component)
        val lists = panel.findViewById<RecyclerView>(R.id.recycler_list)
        val names = waitFor { (lists.adapter as CustomerListAdapter).currentList.map { it.name }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Compra semanal"), names)
        Finger.seen(panel, "Compra semanal")
    }

    /**
     * A product's heart: the panel shows the client's three lists, one under another, above its
     * new-list field; the lists picked are saved with the product and the panel closes, and a name
     * typed in the new-list field creates that list.
     */
    @Test
    fun aProductsHeartSavesItInThePickedListsAndANewListIsCreated() {
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[
            {"id":"l1","name":"Compra semanal","default_list":true,"site":"food"},
            {"id":"l2","name":"Cena","site":"food"},{"id":"l3","name":"Fiesta","site":"food"}]}""")
        launch.answer("POST/ecommerce/lists/products", """{"result":"OK"}""")
        val finder = openFinder { it.binding.viewFinder.search }
        val row = row(finder.products.search("leche"), 1)

        Finger.tap(row.findViewById<View>(R.id.favourite))
        val panel = finder.findViewById<FavoriteListViewComponent>(R.id.favourite_component)
        val lists = panel.findViewById<RecyclerView>(R.id.recycler_list)
        waitFor { (lists.adapter as CustomerListAdapter).currentList.takeIf { it.size == 3 } }
        // The panel's three lists, one under another, then the new-list field.
        val names = listOf("Compra semanal", "Cena", "Fiesta")
        val shown = (0..3).map { i -> row(lists, i).also { if (i < 3) Finger.seen(it, names[i]) } }
        assertEquals(names, shown.take(3).map { it.texts().last() })
        val creation = shown[3].findViewById<View>(R.id.componentListCreation)

        // The new-list field: a typed name creates the list.
        Finger.tap(creation.findViewById<View>(R.id.ly_add_list))
        val name = creation.findViewById<EditText>(R.id.tv_name_list)
        Finger.tap(name)
        name.setText("Desayunos")
        Finger.tap(creation.findViewById<View>(R.id.btn_create_list))
        val created = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/users/") } }
        assertTrue(created, created.contains("""name":"Desayunos""""))

        // Fiesta picked besides the default list, then Save: the product goes to both, and the panel closes.
        Finger.tap(row(lists, 2))
        Finger.tap(panel.findViewById<View>(R.id.btn_save_list))
        val saved = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/lists/products") } }
        assertTrue(saved, saved.contains("""shopping_lists":["l1","l3"]""") && saved.contains("""product_id":"1001""""))
        waitFor { panel.takeIf { !it.visible } }
    }

    /** A result served without impressions in its analytics still shows the word the search was corrected to. */
    @Test
    fun aResultWithoutImpressionsShowsTheCorrectedWord() {
        val finder = openFinder { it.binding.viewFinder.search }
        launch.answer("GET/search-api/search", """{"content":{"docs":[{"product_id":"1001","name":"Leche entera","display_name":"Leche entera",
            "catalog_ref_id":"R1","site":"food","document_type":"food","stock":10}],"facets":[],"numFound":1,"spellchecked":"leche"},
            "analytics":{"virtualPage-Empathy":{"searchNumResults":"1"}}}""")
        finder.products.search("lehce")

        val word = finder.products.binding.noResultsForShowingKeyword
        waitFor { word.text.toString().takeIf { it == "leche" } }
        Finger.seen(word, "leche")
    }

    /** A recent search's delete button forgets it; a suggestion's row searches its word. */
    @Test
    fun aSuggestionsDeleteButtonForgetsItAndItsRowSearchesIt() {
        launch.answer("GET/search-api/suggestions", """{"topTrends":[{"title_raw":"leche"}]}""")
        val finder = openFinder { it.binding.viewFinder.search }
        PreferenceStore.setRecentSearches(arrayListOf("arroz", "pan"))
        val field = finder.products.binding.searchInput
        Finger.tap(field)
        // One letter: no search yet, the recent searches and the trends.
        field.setText("a")
        val list = finder.products.binding.suggestionsList

        Finger.seen(row(list, 0), "Arroz")
        Finger.tap(row(list, 0).findViewById<View>(R.id.delete_button))
        waitFor { PreferenceStore.getRecentSearches().takeIf { it == listOf("pan") } }

        val pan = waitFor { row(list, 0).findViewById<TextView>(R.id.suggestion_text).takeIf { it.text.toString() == "Pan" } }
        Finger.tap(pan)
        assertEquals("pan", field.text.toString())
    }

    /** A suggestion that holds the typed word after its start shows whole, in its own letters. */
    @Test
    fun aSuggestionHoldingTheTypedWordShowsWhole() {
        launch.answer("GET/search-api/autocomplete", """{"topTrends":[{"title_raw":"leche entera"},{"title_raw":"pan de Leche tierno"}]}""")
        val finder = openFinder { it.binding.viewFinder.search }
        finder.products.search("leche")

        Finger.seen(row(finder.products.binding.suggestionsList, 1), "Pan de Leche tierno")
    }

    @Test
    fun theSearchBarsScannerButtonSearchesTheCodeRead() {
        val finder = openFinder { it.binding.viewFinder.search }

        Finger.tap(finder.products.binding.scanner)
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

        waitFor { finder.products.binding.resultList.adapter?.itemCount?.takeIf { it > 1 } }
        Finger.seen(finder.products.binding.resultList, "Leche entera")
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
        Finger.seen(page, "100 g")
        Finger.tap(page.findViewById<Button>(R.id.product_food_information_show_others))
        assertEquals(7, nutrients.adapter!!.itemCount)
    }
}
