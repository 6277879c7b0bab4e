/*
 * Runs EcommercePresenter, taken from the app's component, against a MockWebServer Dispatcher
 * handed to BackendStandIn.serve. The dispatcher answers by method and path suffix and logs every
 * request to sent. Each test sets a price range and loads, or adds to the cart, then polls the
 * main looper until productsLiveData or the recording Screen shows an outcome. It then checks both
 * that outcome and the query the server received. LiveData work runs inline on whatever thread
 * delivers it; this is set before each test and undone after.
 */
package app.ecommerce

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics3.PlpEvent
import app.di.AppComponent
import app.network2.Resource
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.Result
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * A category's product list in the online shop: a price filter asks the backend for that range, a
 * backend error ends the list in a failure, and a product added from the list shows the quantity
 * the cart answers.
 */
@RunWith(AndroidJUnit4::class)
class EcommercePresenterTest {

    /**
     * The dispatcher's threads append while the test thread reads, hence the synchronized list;
     * each entry is "METHOD path?query".
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** What the list screen was told. */
    private class Screen : EcommercePresenter.EcommerceView {
        // Only failures, errors and refreshProduct are recorded; callbacks may arrive off the main
        // thread, so this list is synchronized too.
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showFailure(failureType: FailureType) { calls += "failure $failureType" }
        override fun showProducts(results: List<Result>) {}
        override fun showProductUpdateError(product: ProductItem, message: String?) { calls += "update error $message" }
        override fun showAddToCartError(product: ProductItem, message: String?) { calls += "cart error $message" }
        override fun showProductStateError(product: ProductItem, message: String?) {}
        override fun trackEcommerceList(ecommercePLPEvents: PlpEvent, nameTitle: String?, listIndex: ArrayList<Any>,
                                        ecommerceInfoAnalytics: EcommerceInfoAnalytics) {}
        override fun showProductFailure(product: ProductItem, failureType: FailureType) { calls += "product failure $failureType" }
        override fun updateProduct(product: ProductItem) {}
        override fun openBreadcrumbUrl(url: String?) {}
        override fun updateProductAdded(product: ProductItem) {}
        // Records the product id with the addedToCart count it carries; the cart test reads the
        // first such entry.
        override fun refreshProduct(item: ProductItem) { calls += "${item.id} in cart ${item.addedToCart}" }
    }

    @Before
    fun liveDataOnAnyThread() {
        // Retrofit answers on OkHttp's threads under Robolectric; the list's LiveData takes them
        // as the main thread would.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Reporting every thread as main lets LiveData.setValue be called from OkHttp's
            // threads without its main-thread assertion failing.
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        BackendStandIn.stopServing()
        // null restores the default executor, so later tests get the normal main-thread rules
        // back.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun presenter(answers: Map<String, String>): Pair<EcommercePresenter, Screen> {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // A request without a query shows as "?null", because a null in a string template
                // prints as that text.
                sent += "${request.method} ${url.encodedPath}?${url.query}"
                // The first entry wins whose key method equals the request's and whose key path
                // ends the encoded path; e.g. "GET /supermercado/leche/cat20011/c" matches a GET
                // to any path ending that way, with any query. Anything unmatched gets 404.
                val answer = answers.entries.firstOrNull { (key, _) ->
                    key.substringBefore(' ') == request.method && url.encodedPath.endsWith(key.substringAfter(' '))
                }?.value
                return if (answer != null) MockResponse().setBody(answer) else MockResponse().setResponseCode(404)
            }
        })
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val presenter = (app.generatedComponent() as AppComponent).newEcommercePresenter()
        val screen = Screen()
        presenter.mView = screen
        return presenter to screen
    }

    /**
     * Up to 100 rounds of draining the main looper with 100 ms pauses, about 10 s; on timeout it
     * just returns, and the assertions that follow report the state.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** The listing requests among what the app sent (it also renews its session on its own). */
    private fun listing() = sent.filter { it.contains("/supermercado/leche/cat20011/c") }

    /**
     * Null until the LiveData holds Resource.Success; loading and failure values also give null.
     */
    private fun loaded(presenter: EcommercePresenter): EcommerceResponse? =
        (presenter.productsLiveData.value as? Resource.Success)?.data

    /**
     * Two items with comma-decimal prices; the server returns them whatever range was asked, so
     * the tests check the query, not any filtering.
     */
    private val milk = """{"results":{"items":[
        {"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","document_type":"food","sell_pack_unit":1},
        {"product_id":"1002","sku_id":"S1002","name":"Leche desnatada","app_price":"0,85 €","document_type":"food","sell_pack_unit":1}],
        "total_results":2}}"""

    @Test
    fun aPriceFilterAsksTheBackendForThatRange() {
        val (presenter, _) = presenter(mapOf("GET /supermercado/leche/cat20011/c" to milk))

        // The first two values must reach the query as price=0.5,0.87; the test does not check
        // where the third, 10, goes.
        presenter.setPriceRange(0.5f, 0.87f, 10f)
        presenter.loadProducts("/supermercado/leche/cat20011/c", true)
        waitFor { loaded(presenter) != null }

        // single() also proves the listing was requested once; passing sent as the message shows
        // every request on failure.
        assertTrue(sent.toString(), listing().single().contains("price=0.5,0.87"))
        assertEquals(2, loaded(presenter)!!.results!!.items!!.size)
    }

    @Test
    fun aPriceFilterMatchingNoProductShowsAnEmptyList() {
        val (presenter, _) = presenter(mapOf("GET /supermercado/leche/cat20011/c" to
            """{"results":{"items":[],"total_results":0}}"""))

        // The server returns an empty items array, so an empty Success with size 0 is expected,
        // not a missing result.
        presenter.setPriceRange(5f, 6f, 10f)
        presenter.loadProducts("/supermercado/leche/cat20011/c", true)
        waitFor { loaded(presenter) != null }

        assertEquals(0, loaded(presenter)?.results?.items?.size)
    }

    @Test
    fun aBackendErrorEndsTheListInAFailure() {
        // The error comes with status 200 and an error body in place of results; a
        // Resource.Failure is expected all the same.
        val (presenter, _) = presenter(mapOf("GET /supermercado/leche/cat20011/c" to """{"errorCode":"500","message":"down"}"""))

        presenter.loadProducts("/supermercado/leche/cat20011/c", true)
        waitFor { presenter.productsLiveData.value is Resource.Failure }

        // The value's text is the failure message, so an unexpected state is shown.
        assertTrue(presenter.productsLiveData.value.toString(), presenter.productsLiveData.value is Resource.Failure)
    }

    @Test
    fun aProductAddedFromTheListShowsTheQuantityTheCartTookIn() {
        // Only the cart endpoint is answered; result_quantity 2 is the count the screen must show.
        val (presenter, screen) = presenter(mapOf("POST /cart/products" to """{"session_id":"s","result_quantity":2}"""))
        // id and skuId differ, so the request shows which of the two is sent as product_id.
        val product = ProductItem(id = "1001", skuId = "S1001", ean13 = "8410000000001", site = "food", offerId = "C4")

        presenter.addProductToCart(product, 2, "")
        waitFor { screen.calls.isNotEmpty() }

        // refreshProduct must be the first screen call, with addedToCart set to 2 from the answer.
        assertEquals(listOf("1001 in cart 2"), screen.calls.take(1))
        // The cart parameters are checked in the URL query, which is what sent records; bodies are
        // not logged here.
        val request = sent.first { it.startsWith("POST") && it.contains("/cart/products") }
        // The cart takes the product's SKU, and a "C4" offer goes as no offer.
        assertTrue(request, request.contains("product_id=S1001&ean=8410000000001&quantity=2&site=food")
            && request.contains("special_offer=&"))
    }
}
