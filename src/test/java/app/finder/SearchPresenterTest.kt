package app.finder

import android.os.Looper
import android.text.SpannableString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.prefs2.PreferenceStore
import app.search.model.Facet
import app.search.model.SearchParams
import app.search.model.SearchSuggestion
import app.search.model.SortOption
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The finder's product search: a typed term goes to the finder service and its products reach the screen. */
@RunWith(AndroidJUnit4::class)
class SearchPresenterTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    private class Screen : SearchPresenter.SearchView {
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        override val searchText = "leche"
        override fun showError(failureType: FailureType?) { calls += "error $failureType" }
        override fun showCustomerList(response: CustomerListResponse) {}
        override fun showTags(tags: ArrayList<SearchParams>) {}
        override fun showSuggestionText(spannable: SpannableString) {}
        override fun showNoResults() {}
        override fun showProducts(products: ArrayList<ProductItem>, searchNumProducts: String) {
            calls += "products ${products.map { it.name }} of $searchNumProducts"
        }
        override fun showFacets(facets: ArrayList<Facet>) { calls += "facets ${facets.map { it.facetName }}" }
        override fun trackResultsView(listResultsItemAnalytics: List<ProductAnalytics>, nameTitle: String, refinementType: String, refinementSort: String) {}
        override fun showAlternativeResults(products: ArrayList<ProductItem>, searchNumProducts: String, alternativeKeyword: String) {}
        override fun showProductAddFailure(product: ProductItem, message: String?) {}
        override fun showItemError(product: ProductItem, message: String?) {}
        override fun showItemUpdateError(product: ProductItem, message: String?) {}
        override fun showAddedToCart(product: ProductItem) {}
        override fun showVolumeExceeded(product: ProductItem) {}
        override fun showSuggestionList(suggestions: ArrayList<SearchSuggestion>) {}
        override fun showProductUpdated(product: ProductItem) {}
        override fun showProductRemoved(product: ProductItem) {}
        override fun showProductsUpdated(products: ArrayList<ProductItem>) {}
        override fun showNoFinderResults() { calls += "no results" }
        override fun hideSuggestions() {}
        override fun hideProgress() {}
        override fun clearSuggestions() {}
    }

    @After
    fun stop() = BackendStandIn.stopServing()

    private fun search(answer: MockResponse): Screen {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                sent += "${request.method} ${url.encodedPath}?${url.query}"
                return if (url.encodedPath.endsWith("/search")) answer else MockResponse().setResponseCode(404)
            }
        })
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val presenter = (app.generatedComponent() as AppComponent).newSearchPresenter()
        val screen = Screen()
        presenter.initialize(app)
        presenter.attachView(screen, true)
        presenter.setSearchTermAndDoSearch("leche", SortOption.DEFAULT)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.calls.isNotEmpty()) break
            Thread.sleep(100)
        }
        return screen
    }

    @Test
    fun aSearchShowsTheProductsTheFinderAnswers() {
        val screen = search(MockResponse().setBody("""{"content":{"docs":[
            {"product_id":"1001","name":"Leche entera","catalog_ref_id":"R1"},
            {"product_id":"1002","name":"Leche desnatada","catalog_ref_id":"R2"}],
            "facets":[{"facet":"parent_category","values":[]},{"facet":"brand","values":[]}],"numFound":2},
            "analytics":{"impressions":"[]","virtualPage-Empathy":{"searchNumResults":"2"}}}"""))

        assertEquals("products [Leche entera, Leche desnatada] of 2", screen.calls.firstOrNull())
        // The category facet is not offered as a filter.
        assertTrue(screen.calls.toString(), screen.calls.contains("facets [brand]"))
        val request = sent.first { it.contains("/search?") }
        assertTrue(request, request.contains("q=leche") && request.contains("rows=24"))
    }

    @Test
    fun aSearchWithoutProductsShowsNoResults() {
        val screen = search(MockResponse().setBody("""{"content":{"docs":[],"facets":[],"numFound":0}}"""))

        assertEquals(listOf("no results"), screen.calls.take(1))
    }

    @Test
    fun recentSearchesKeepTheLastFiveNewestFirstWithoutRepeats() {
        search(MockResponse().setResponseCode(404))
        val presenter = (ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent).newSearchPresenter()
        PreferenceStore.setRecentSearches(ArrayList())
        for (term in listOf("arroz", "leche", "pan", "huevos", "aceite", "sal", "pan")) {
            presenter.setSearchTermAndDoSearch(term, SortOption.DEFAULT)
            presenter.saveRecentSearch()
        }

        assertEquals(listOf("sal", "aceite", "huevos", "pan", "leche"), PreferenceStore.getRecentSearches())
    }
}
