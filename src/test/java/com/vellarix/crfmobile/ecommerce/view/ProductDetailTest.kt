package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor

/**
 * A product of a category's list, opened from the shop's categories: the food detail shows the
 * backend's product with its price and asks for its reviews.
 */
@RunWith(AndroidJUnit4::class)
class ProductDetailTest {

    private val launch = AppLaunch().signedIn()

    @Before
    fun liveDataOnAnyThread() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        launch.close()
    }

    @Test
    fun aFoodProductOfTheListShowsItsPriceAndAsksForItsReviews() {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories",
            """{"menu":[{"id":"c1","name":"Leche","urlRel":"/supermercado/leche/cat20011/c"}]}""")
        launch.answer("GET/supermercado/leche/cat20011/c", """{"category":{"display_name":"Leche"},"results":{"items":[
            {"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10}],
            "total_results":1}}""")
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001",
            "name":"Leche entera Pelsa 1 l","measure_unit":"l","offer":{"app_price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}""")
        val home = launch.shop(0)
        val menu = home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
        waitFor { menu.binding.recyclerCategories.adapter?.itemCount?.takeIf { it > 0 } }
        layout(menu.binding.recyclerCategories)
        menu.binding.recyclerCategories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val shop = Robolectric.buildActivity(EcommerceActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = shop.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as EcommerceResultFragment
        val recycler: RecyclerView = list.binding.recyclerResult
        waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)
        // The list takes a tap only a second after the last one (and after start).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        recycler.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = host.childFragmentManager.primaryNavigationFragment as EcommerceDetailsFragment
        waitFor { detail.binding.price.tvPrice.text.takeIf { it.isNotEmpty() } }
        assertEquals("Leche entera Pelsa 1 l", detail.binding.toolbarWithBack.toolbarTitle.text.toString())
        assertEquals("0,89 €", detail.binding.price.tvPrice.text.toString())
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /ecommerce/products/1001/reviews") } }
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }
}
