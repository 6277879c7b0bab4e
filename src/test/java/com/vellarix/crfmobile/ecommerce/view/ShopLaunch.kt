package com.vellarix.crfmobile.ecommerce.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The shop as its tests open it: a signed-in launch (LiveData posting on any thread), the home's
 * categories menu from the backend's answer, and a category's product list in the shop.
 */
class ShopLaunch {

    val launch = AppLaunch().signedIn()

    init {
        liveDataOnAnyThread()
    }

    fun close() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        launch.close()
    }

    /** The home's categories menu, answered with [menu], and its first category tapped: what that starts. */
    fun openFirstCategory(menu: String): Intent {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories", menu)
        val home = launch.shop(0)
        val categories = (home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment).binding.recyclerCategories
        waitFor { categories.adapter?.itemCount?.takeIf { it > 0 } }
        Finger.onScreen(categories)
        Finger.tap(categories.findViewHolderForAdapterPosition(0)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * A one-category menu whose category ([name], at [url]) lists [products] (the items, [total] in
     * all; none: the backend has no list for it): the shop on that list.
     */
    fun productList(name: String, url: String, products: String?, total: Int = 1): EcommerceActivity {
        if (products != null) {
            launch.answer("GET$url", """{"category":{"display_name":"$name"},"results":{"items":[$products],"total_results":$total}}""")
        }
        val intent = openFirstCategory("""{"menu":[{"id":"c1","name":"$name","urlRel":"$url"}]}""")
        return Robolectric.buildActivity(EcommerceActivity::class.java, intent).setup().get()
    }

    companion object {
        /** LiveData set from the backend's threads posts at once (undone with setDelegate(null)). */
        fun liveDataOnAnyThread() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })

        val EcommerceActivity.navHost: NavHostFragment
            get() = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

        val EcommerceActivity.productList: EcommerceResultFragment
            get() = navHost.childFragmentManager.primaryNavigationFragment as EcommerceResultFragment

        /** The list's products, on the phone's screen once the backend's answer is in. */
        fun EcommerceActivity.products(): RecyclerView {
            val recycler: RecyclerView = productList.binding.recyclerResult
            waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } }
            Finger.onScreen(recycler)
            return recycler
        }

        /** The list's first product, ready for a tap (the list takes one a second after start). */
        fun EcommerceActivity.firstProduct(): View {
            val recycler = products()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            return recycler.getChildAt(0)
        }
    }
}
