package com.vellarix.crfmobile.shops_search.view

import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.vellarix.crfmobile.base.application.MainApplication
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.mall.ui.MallListAdapter
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shop search of a signed-in customer: a city typed in the search bar lists the shops the backend answers for it. */
@RunWith(AndroidJUnit4::class)
class ShopsSearchActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun aCitySearchListsTheShopsOfTheBackend() {
        File(dir, "GET/md-profileClientApp-v1/profileClient/client.json").apply { parentFile!!.mkdirs() }.writeText("""
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","email":"ana@example.com",
              "profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        File(dir, "GET/md-malls-v1/malls.json").apply { parentFile!!.mkdirs() }.writeText("""
            {"_embedded":{"mallResources":[
              {"mallId":"7","mallType":"HYPERMARKET","name":"Solmar Centro","address":"Calle Mayor 1","postalCode":"28001","city":"Madrid","latitude":40.41,"longitude":-3.70},
              {"mallId":"9","mallType":"SUPERMARKET","name":"Solmar Norte","address":"Calle Alta 2","postalCode":"28002","city":"Madrid","latitude":40.45,"longitude":-3.69}]}}""")
        backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")

        val activity = Robolectric.buildActivity(ShopsSearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<AutoCompleteTextView>(R.id.shop_search_input).setText("Madrid ")
        activity.findViewById<android.view.View>(R.id.shop_search_icon).performClick()
        activity.findViewById<TabLayout>(R.id.tabHost).getTabAt(1)!!.select()

        val list = activity.findViewById<RecyclerView>(R.id.shop_search_list)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 2) break
            Thread.sleep(100)
        }
        val search = backend.log.single { it.contains("/md-malls-v1/malls?") }
        assertTrue(search, search.contains("city=Madrid&"))
        val shops = list.adapter as MallListAdapter
        assertEquals(listOf("Solmar Centro", "Solmar Norte"), (0 until shops.itemCount).map { shops.getMall(it).name })
        assertEquals(android.view.View.VISIBLE, list.visibility)
    }
}
