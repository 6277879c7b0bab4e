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

/** A non-food product of a category's list, from the shop's categories, opens its page in the shop: name, seller and offers. */
@RunWith(AndroidJUnit4::class)
class EcommerceNonFoodDetailFragmentTest {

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
    fun aNonFoodProductOfTheListOpensItsPage() {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories",
            """{"menu":[{"id":"c1","name":"Televisores","urlRel":"/electronica/tv/cat1/c"}]}""")
        launch.answer("GET/electronica/tv/cat1/c", """{"category":{"display_name":"Televisores"},"results":{"items":[
            {"product_id":"P77","sku_id":"S77","name":"Televisor 50 pulgadas","app_price":"399,00 €","catalog":"nonFood","document_type":"nonFood","units_in_stock":3}],
            "total_results":1}}""")
        launch.answer("GET/ecommerce/products/pdp/P77", """{"product":{"product_id":"P77","name":"Televisor 50 pulgadas","seller_name":"Electro Sur",
            "description":"Pantalla LED","skus":[{"id":"S77","offers":[{"seller_name":"Electro Sur","app_price":"399,00 €"},
            {"seller_name":"Hogar Norte","app_price":"405,00 €"}],"pictograms":[]}]}}""")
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        recycler.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = waitFor { host.childFragmentManager.primaryNavigationFragment as? EcommerceNonFoodDetailFragment }
        waitFor { page.binding.recyclerSellers.adapter }
        assertEquals("Televisor 50 pulgadas", page.binding.textName.text.toString())
        assertEquals("Electro Sur", page.binding.textSellerName.text.toString())
        assertEquals(2, page.binding.recyclerSellers.adapter!!.itemCount)
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }
}
