package com.vellarix.crfmobile.custom.webview

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.view.ClubFragment
import com.vellarix.crfmobile.partners.view.PartnersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The in-app browser as a partner's page opens it: Club tab, partners, a partner whose offer is a
 * web page. The connection check asks this machine (the setting of the backend's base URLs), so the
 * page loads in place of the no-connection path.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class GenericWebViewFragmentTest {

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PARTNERS_ACTIVE" to false))
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPartnersWebPageLoadsInTheAppsBrowser() {
        // The club button's word comes with the remote config, as the partners flag does.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PARTNERS_ACTIVE" to true, "PARTNERS_BUTTON_TEXT" to "Partners"))
        launch.answer("GET/md-customerLoyalty-v1/partners", """{"categories":[
            {"name":"Viajes","partners":[{"name":"Hoteles","imageUrl":"","offerText":"10% en hoteles","url":"https://partner.example/hoteles"}]}]}""")
        val home = launch.signedIn().home()

        clickText(home.findViewById<View>(R.id.modular_bottom_navigation), "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        val partnersCard = waitFor { club.view?.findViewById<View>(R.id.cardPartners)?.takeIf { it.visibility == View.VISIBLE } }
        Finger.tap(partnersCard)
        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(PartnersActivity::class.java.name, started.component?.className)
        val partners = Robolectric.buildActivity(PartnersActivity::class.java, started).setup().get()

        val list = partners.findViewById<RecyclerView>(R.id.partnersList)
        val card = waitFor {
            Finger.onScreen(partners.window.decorView)
            list.getChildAt(0)?.findViewById<View>(R.id.cardItem)
        }
        Finger.seen(card, "10% en hoteles")
        Finger.tap(card)

        val loaded = waitFor {
            partners.window.decorView.findViewById<WebView>(R.id.custom_ecommerce_webview)
                ?.let { shadowOf(it).lastLoadedUrl }
        }
        assertEquals("https://partner.example/hoteles", loaded)
    }
}
