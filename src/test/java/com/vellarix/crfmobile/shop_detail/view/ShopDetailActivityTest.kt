package com.vellarix.crfmobile.shop_detail.view

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.malls.Mall
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The store detail of a signed-in customer whose favourite is another shop: the shop's data is shown,
 * and the star, after the replace dialog's yes, makes it the favourite on the backend.
 */
@RunWith(AndroidJUnit4::class)
class ShopDetailActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent

    @After
    fun tearDown() {
        backend.shutdown()
        PreferenceStore.clearLoginData(true)
        component.myAccountManager().clearAll()
    }

    private fun answer(path: String, json: String) = File(dir, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** Opens the detail of [mall] for a signed-in customer whose favourite shop is [favouriteId], once that favourite is known. */
    private fun openDetail(favouriteId: String, mall: Mall): ShopDetailActivity {
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","email":"ana@example.com",
              "profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{"favouriteMall":{"mallId":"$favouriteId","name":"Solmar"}},"misDatos":{},"canary":{}}""")
        answer("POST/md-profileClientApp-v1/profileClient/client/favouriteMall", "\"OK\"")
        backend.start()
        val payload = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShopDetailActivity::class.java).putExtra("selectedMall", mall)
        val activity = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).setup().get()
        // The customer's favourite comes from the backend's client while the loading dialog shows.
        idle { backend.log.any { it.startsWith("GET /md-profileClientApp-v1/profileClient/client") } &&
            ShadowDialog.getLatestDialog()?.isShowing != true }
        return activity
    }

    /** Taps the star, answers yes in the dialog it opens and returns the favourite shop request sent. */
    private fun confirmStar(activity: ShopDetailActivity): String {
        activity.findViewById<android.view.View>(R.id.shop_favourite_star).performClick()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle { backend.log.any { it.contains("favouriteMall") } }
        return backend.log.single { it.contains("favouriteMall") }
    }

    @Test
    fun theShopIsShownAndTheStarMakesItTheFavourite() {
        val activity = openDetail("9", Mall(mallId = "7", mallType = "HYPERMARKET", name = "Solmar Centro", address = "Calle Mayor 1",
            postalCode = "28001", city = "Madrid", phone = "910000000", storeServices = arrayListOf("Parking", "Farmacia")))

        assertEquals("Solmar Centro", activity.findViewById<TextView>(R.id.shop_favourite_title).text.toString())
        assertEquals("Calle Mayor 1\n28001 Madrid", activity.findViewById<TextView>(R.id.shop_detail_address_text).text.toString())
        assertEquals("Parking\nFarmacia", activity.findViewById<TextView>(R.id.shop_detail_other_services_text).text.toString())
        val sent = confirmStar(activity)
        assertTrue(sent, sent.startsWith("POST") && sent.contains("-> 200") && sent.contains("\"mallId\":\"7\""))
    }

    /** The favourite shop itself: the turn service closes its services, and the star removes it (no shop sent). */
    @Test
    fun theFavouriteShopsStarRemovesIt() {
        val activity = openDetail("7", Mall(mallId = "7", name = "Solmar Centro", storeServices = arrayListOf("Parking"), turnomaticActive = true))

        assertEquals("Parking\n" + activity.getString(R.string.shop_services_turn),
            activity.findViewById<TextView>(R.id.shop_detail_other_services_text).text.toString())
        val sent = confirmStar(activity)
        assertTrue(sent, sent.contains("\"mallId\":\"\""))
    }
}
