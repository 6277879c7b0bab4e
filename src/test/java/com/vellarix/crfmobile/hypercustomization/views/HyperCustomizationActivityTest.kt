package com.vellarix.crfmobile.hypercustomization.views

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.malls.Mall
import java.time.Duration
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import org.junit.After
import org.junit.Before
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.swipedTo
import testsupport.AppLaunch.Companion.waitFor

/**
 * My offers from the launcher's home: the store page shows the client's hyper-customized products
 * of the chosen store; a tapped product opens my offers on the served products, and its Add button
 * puts one in the cart.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class HyperCustomizationActivityTest {

    private val launch = AppLaunch().signedIn()
    private var offers: ActivityController<HyperCustomizationActivity>? = null

    /** The client's open session with the sign-in service, whose JWT the store page's products are asked with. */
    @Before
    fun signIn() {
        val done = object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            // The service keeps its accounts for the JVM: the account may be there from an earlier run.
            override fun onError(error: GigyaError) = Unit
        }
        Gigya.getInstance().register("offers@example.com", "pass-1234", mapOf("data" to mapOf("GR" to "client-1")), done)
        Gigya.getInstance().login("offers@example.com", "pass-1234", emptyMap(), done)
    }

    @After
    fun close() {
        Gigya.getInstance().logout()
        // Its pages advance on a timer: the screen is closed so that no Compose work is left queued.
        offers?.pause()?.stop()?.destroy()
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPromotedProductOfTheStorePageOpensMyOffersWhoseAddPutsItInTheCart() {
        val root = offersOnRice().window.decorView
        clickText(root, "Añadir")

        waitFor { launch.backend.log.firstOrNull { it.startsWith("POST ") && "cart/products" in it && "product_id=S2" in it && "quantity=1" in it } }
    }

    @Test
    fun theLegalInfoSheetOpenWhenThePhoneIsTurnedClosesOnMyOffers() {
        val screen = offersOnRice()
        // The header's information button: the entry without words beside its line.
        val window = screen.window.decorView
        val header = swipedTo(window, "productos en promoción").boundsInWindow
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val info = composeRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode.all().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() && it.boundsInWindow.left >= header.right &&
                it.boundsInWindow.top < header.bottom && it.boundsInWindow.bottom > header.top }
        Finger.tap(info, window)
        waitFor { screen.supportFragmentManager.findFragmentByTag("legal") as? LegalInfoSheet }

        offers!!.configurationChange(Configuration(screen.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE }).visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val turned = offers!!.get()
        assertNull(turned.supportFragmentManager.findFragmentByTag("legal"))
        waitFor { texts(turned.window.decorView).takeIf { "Rice" in it } }
    }

    @Test
    fun theReviewsSheetOpenWhenThePhoneIsTurnedClosesOnMyOffers() {
        launch.answer("GET/ecommerce/products/P2/reviews", """{"reviews":[]}""")
        val screen = offersOnRice()
        // The product's rating card: the entry without words in the page's left half, above its promotion.
        val window = screen.window.decorView
        val promo = swipedTo(window, "-20%").boundsInWindow
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val rating = composeRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode.all().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().all(String::isEmpty) &&
                it.boundsInWindow.left >= 0 && it.boundsInWindow.right <= window.width / 2 && it.boundsInWindow.bottom <= promo.top }
        Finger.tap(rating, window)
        waitFor { screen.supportFragmentManager.findFragmentByTag("reviews") as? ReviewsSheet }

        offers!!.configurationChange(Configuration(screen.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE }).visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val turned = offers!!.get()
        assertNull(turned.supportFragmentManager.findFragmentByTag("reviews"))
        waitFor { texts(turned.window.decorView).takeIf { "Rice" in it } }
    }

    /** The store page's promoted Rice tapped: my offers, on the tapped product's page. */
    private fun offersOnRice(): HyperCustomizationActivity {
        launch.answer("GET/md-news-v1/news", "[]")
        // A club member (profile and club card): the store page asks for their products.
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"client-1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        launch.answer("GET/md-hyperCustomization-v1/club/client-1/malls/M1/products", """{"hyperpersonalizationOut": [
            {"displayName": "Olive oil", "productId": "P1", "skuId": "S1", "ean13": "8410000000011", "price": 4.5, "measureUnit": "l", "textoPromo": "2x1"},
            {"displayName": "Rice", "productId": "P2", "skuId": "S2", "ean13": "8410000000028", "price": 1.2, "measureUnit": "kg", "textoPromo": "-20%"}]}""")
        launch.answer("GET/cart/saved", """{"products": []}""")
        launch.answer("POST/cart/products", """{"products": [{"sku_id": "S1", "quantity": 1}]}""")
        val home = launch.home()
        // The store is chosen once the home knows the client's club card (its products are asked only then).
        waitFor { launch.component.customerRepository().fidelityCardNumber?.takeIf { it.isNotBlank() } }
        launch.component.zensaTecRepository().selectUserMall(Mall(mallId = "M1", name = "Plaza Norte"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { home.homeViewModel.state.content.promotionProducts.takeIf { it.size == 2 } }

        swipedTo(home.content(), "Rice")
        clickText(home.content(), "Rice")

        val started = waitFor { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == HyperCustomizationActivity::class.java.name } }
        val screen = Robolectric.buildActivity(HyperCustomizationActivity::class.java, started).setup().also { offers = it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val root = screen.window.decorView
        assertEquals(1, started.getIntExtra("SMS_POSITION", -1))
        // The tapped product's page, with its promotion.
        val shown = waitFor { texts(root).takeIf { "Rice" in it } }
        assertTrue(shown.toString(), "-20%" in shown)
        swipedTo(root, "Rice")
        swipedTo(root, "-20%")
        return screen
    }

    private fun HomeActivity.content(): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return findViewById<View>(R.id.home_compose_content).also { composeRoot(it)!!.measureAndLayoutForTest() }
    }


    private fun texts(view: View): List<String> {
        val root = composeRoot(view)!!
        root.measureAndLayoutForTest()
        return root.semanticsOwner.unmergedRootSemanticsNode.texts()
    }
}
