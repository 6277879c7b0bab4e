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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor

/**
 * A product of a category's list, from the shop's categories, is saved to the client's list: its
 * heart opens the client's lists with the default one chosen, and saving sends the product there.
 */
@RunWith(AndroidJUnit4::class)
class FavouritesTest {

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
    fun aProductOfTheListIsSavedToTheClientsDefaultList() {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories",
            """{"menu":[{"id":"c1","name":"Leche","urlRel":"/supermercado/leche/cat20011/c"}]}""")
        launch.answer("GET/supermercado/leche/cat20011/c", """{"category":{"display_name":"Leche"},"results":{"items":[
            {"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10}],
            "total_results":1}}""")
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[
            {"id":"l1","name":"Compra semanal","default_list":true,"site":"food"},{"id":"l2","name":"Fiesta","default_list":false,"site":"food"}]}""")
        launch.answer("POST/ecommerce/lists/products", "{}")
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
        recycler.getChildAt(0).findViewById<View>(R.id.favourite).performClick()

        // The client's lists, the default one chosen; saving sends the product to it.
        waitFor { shop.binding.favouriteComponent.takeIf { it.visible } }
        shop.binding.favouriteComponent.findViewById<View>(R.id.btn_save_list).performClick()
        val saved = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/lists/products") } }
        assertTrue(saved, saved.contains("l1") && !saved.contains("l2") && saved.contains("1001"))
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }
}
