/*
 * Opens the Frutas category, whose answer carries two permanent facets, and checks the
 * food-preferences sheet they feed. Both tests wait until the list fragment exists and its
 * viewFilterBio row is visible, tap that row, and look the sheet up by the "PreferencesBioDialog"
 * tag on the list's parent FragmentManager. The first test taps the sheet's first row and expects
 * a GET of that facet's category_url. The second turns the activity to landscape while the sheet
 * is open, expects the sheet gone afterwards, and opens it again.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.content.res.Configuration
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.productList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import org.robolectric.annotation.Config

/** A category's food preferences (the list's permanent filters) open their sheet, whose rows load the preference's list. */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class FoodPreferencesTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    /**
     * Restores the LiveData executor and ends this test's launch.
     */
    @After
    fun stop() = shop.close()

    @Test
    fun theListsFoodPreferencesSheetListsThemAndOneLoadsItsProducts() {
        // Each permanent facet becomes a row of the sheet, and its category_url is the request
        // that row makes.
        launch.answer("GET/supermercado/frutas/cat1/c", """{"category":{"display_name":"Frutas"},
            "facets":{"permanent":[{"id":"bio","text":"Ecologico","category_url":"/supermercado/frutas/bio/c"},
                {"id":"sg","text":"Sin gluten","category_url":"/supermercado/frutas/sg/c"}]},
            "results":{"items":[{"product_id":"P1","sku_id":"S1","name":"Manzanas","app_price":"2,00 €","catalog":"food","document_type":"food"}],"total_results":1}}""")
        val activity = shop.productList("Frutas", "/supermercado/frutas/cat1/c", null)
        // The productList getter throws until the nav host's primary fragment is an
        // EcommerceResultFragment, because the cast fails. runCatching turns that into null so
        // waitFor retries.
        val list = waitFor { runCatching { activity.productList }.getOrNull()?.takeIf { it.binding.viewFilterBio.root.visibility == android.view.View.VISIBLE } }

        Finger.tap(list.binding.viewFilterBio.clBody)
        // Runs the sheet's fragment transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = waitFor { list.parentFragmentManager.findFragmentByTag("PreferencesBioDialog") as? FoodPreferencesBottomSheet }
        val rows = sheet.binding.recycler
        // Both facets bound as rows.
        waitFor { rows.adapter?.itemCount?.takeIf { it == 2 } }
        Finger.seen(sheet.requireView(), "Ecologico")
        Finger.seen(sheet.requireView(), "Sin gluten")

        // Scrolls the rows into view inside the probe, then taps row 0, "Ecologico".
        Finger.tap(waitFor { Finger.onScreen(rows); rows.findViewHolderForAdapterPosition(0)?.itemView })
        // Row 0's category_url from the answer, "/supermercado/frutas/bio/c".
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /supermercado/frutas/bio/c") } }
    }

    @Test
    fun theFoodPreferencesSheetOpenWhenThePhoneIsTurnedClosesAndOpensAgain() {
        launch.answer("GET/supermercado/frutas/cat1/c", """{"category":{"display_name":"Frutas"},
            "facets":{"permanent":[{"id":"bio","text":"Ecologico","category_url":"/supermercado/frutas/bio/c"},
                {"id":"sg","text":"Sin gluten","category_url":"/supermercado/frutas/sg/c"}]},
            "results":{"items":[{"product_id":"P1","sku_id":"S1","name":"Manzanas","app_price":"2,00 €","catalog":"food","document_type":"food"}],"total_results":1}}""")
        // Builds the activity here rather than through productList, which returns only the
        // activity, so the ActivityController stays at hand for configurationChange.
        val screen = Robolectric.buildActivity(EcommerceActivity::class.java,
            shop.openFirstCategory("""{"menu":[{"id":"c1","name":"Frutas","urlRel":"/supermercado/frutas/cat1/c"}]}""")).setup()
        // Looks productList up afresh on each call through screen.get(), so the fragment used
        // after the configuration change is the one attached then.
        fun list() = waitFor { runCatching { screen.get().productList }.getOrNull()?.takeIf { it.binding.viewFilterBio.root.visibility == android.view.View.VISIBLE } }
        Finger.tap(list().binding.viewFilterBio.clBody)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { list().parentFragmentManager.findFragmentByTag("PreferencesBioDialog") as? FoodPreferencesBottomSheet }

        // Copies the current configuration and sets only its orientation to landscape; visible()
        // makes the resulting activity visible.
        screen.configurationChange(Configuration(screen.get().resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE }).visible()
        shadowOf(Looper.getMainLooper()).idle()
        val turned = list()
        // After turning, the list's fragment manager holds no sheet under the tag.
        assertNull(turned.parentFragmentManager.findFragmentByTag("PreferencesBioDialog"))

        // Tapping the row again must open a new sheet with its rows loaded.
        Finger.tap(turned.binding.viewFilterBio.clBody)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = waitFor { turned.parentFragmentManager.findFragmentByTag("PreferencesBioDialog") as? FoodPreferencesBottomSheet }
        waitFor { sheet.binding.recycler.adapter?.itemCount?.takeIf { it == 2 } }
        Finger.seen(sheet.requireView(), "Ecologico")
    }
}
