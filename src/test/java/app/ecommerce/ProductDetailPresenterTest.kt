package app.ecommerce

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.Advantage
import com.vellarix.crfmobile.ecommerce.model.NonFoodProduct
import com.vellarix.crfmobile.ecommerce.model.SaleInfo
import com.vellarix.crfmobile.ecommerce.model.Seller
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** A non-food product's detail page, filled from the backend's answer for that product. */
@RunWith(AndroidJUnit4::class)
class ProductDetailPresenterTest {

    @After
    fun stop() = BackendStandIn.stopServing()

    private class Screen : ProductDetailPresenter.ProductDetailView {
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showFailure(failureType: FailureType) { calls += "failure $failureType" }
        override fun showProduct(product: NonFoodProduct) { calls += "product ${product.name}" }
        override fun showSellerName(sellerName: String) { calls += "seller $sellerName" }
        override fun showSellers(sellers: List<Seller>) { calls += "offers " + sellers.map { "${it.name} ${it.appPrice}" } }
        override fun showPromotions(promotions: List<Promotion>) { calls += "promotions ${promotions.size}" }
        override fun showSaleInfo(saleInfo: List<SaleInfo>) {}
        override fun showAdvantages(advantages: List<Advantage>) {}
    }

    @Test
    fun theDetailShowsTheProductItsSellerAndItsOffers() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "GET" && request.requestUrl!!.encodedPath.endsWith("ecommerce/products/pdp/P77"))
                    MockResponse().setBody("""{"product":{"product_id":"P77","name":"Televisor 50 pulgadas","seller_name":"Electro Sur",
                        "skus":[{"id":"S77","offers":[{"seller_name":"Electro Sur","app_price":"399,00 €"}],"pictograms":[]}]}}""")
                else MockResponse().setResponseCode(404)
        })
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val presenter = ProductDetailPresenter()
        presenter.ecommerceCalls = (app.generatedComponent() as AppComponent).ecommerceService()
        val screen = Screen()
        presenter.attachView(screen)

        presenter.loadProduct("P77")
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.calls.size >= 3) break
            Thread.sleep(100)
        }

        assertEquals(listOf("product Televisor 50 pulgadas", "seller Electro Sur", "offers [Electro Sur 399,00 €]"), screen.calls)
    }
}
