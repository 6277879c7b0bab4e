package com.vellarix.crfmobile.categories_menu.view

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch
import com.vellarix.crfmobile.model.malls.Mall
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R as OtR
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UcPreferenceCenterFragment
import com.vellarix.crfmobile.home.view.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.Finger
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppLaunch.Companion.waitFor

/**
 * The shop's categories page (the home's shop entry) shows its banners: the banner service's banner
 * of the customer's store, whose tap is sent back to the service, and the sponsored banner, whose
 * view is sent to the e-commerce service. Until a consent choice is kept, the consent sheet covers it.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CategoriesBannersTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun tearDown() = shop.close()

    @Test
    fun theStoresBannersShowAndTheirViewAndTapAreSent() {
        launch.component.zensaTecRepository().selectUserMall(Mall(mallId = "M1", name = "Plaza Norte"))
        // The store choice is taken after its debounce on the main thread's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("CITRUS_ACTIVO" to true))
        launch.withClient()
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories", """{"menu":[{"id":"c1","name":"Frescos","urlRel":"/frescos"}]}""")
        launch.answer("GET/YOUR_PELTAFEN_CLAIM_KEY/client-1/banners/mobile/homepage/banner",
            """{"bannerList":[{"operationId":"op-1","spaceId":"space-1","imageUrl":"https://img.test/banner.png"}]}""")
        launch.answer("POST/v1/event", "{}")
        launch.answer("POST/ecommerce/sponsored/banners", """[{"citrus_ad_id":"ad-1","secondary_background_image":"https://img.test/ad.png","cta_link_app":"https://shop.test/ad"}]""")

        val home = launch.shop(0)
        val page = home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
        waitFor { page.binding.peltaFenLayout.takeIf { it.isShown } }
        waitFor { page.binding.clBanner.takeIf { it.isShown } }

        Finger.tap(page.binding.peltaFenImage)
        val tap = waitFor { launch.backend.log.lastOrNull { it.startsWith("POST /v1/event") } }
        assertTrue(tap, tap.contains("\"spaceId\":\"space-1\"") && tap.contains("\"operationId\":\"op-1\""))
        val seen = waitFor { launch.backend.log.lastOrNull { "ad-1" in it } }
        assertTrue(seen, seen.contains("ad-1"))
    }

    @Test
    fun theConsentSheetShowsItsPurposesAndKeepsTheChoice() {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories", """{"menu":[{"id":"c1","name":"Frescos","urlRel":"/frescos"}]}""")
        val home = launch.shop(0)
        Finger.tap(waitFor { sheet(home) }.findViewById(OtR.id.closeButton))
        assertNull(sheet(home))

        // Closed with no choice kept: the page shows the sheet again, with the consent data's words.
        launch.backTo(home)
        val sheet = waitFor { sheet(home) }
        listOf("Your privacy", "Choose what the app may use your data for.", "Performance", "Targeting").forEach { Finger.seen(sheet, it) }
        val options = listOf("Measure how I use the app", "Show me offers for my interests").map { Finger.seen(sheet, it) }
        options.forEach { assertTrue("${it.text} is ${it.height} px high", it.height >= 48 * home.resources.displayMetrics.density) }
        Finger.tap(options[1])
        Finger.tap(sheet.findViewById(OtR.id.saveConsentButton))
        assertNull(sheet(home))

        val kept = OTPublishersHeadlessSDK(home)
        assertEquals(listOf(0, 1), listOf(kept.getConsentStatusForGroupId("C0002"), kept.getConsentStatusForGroupId("C0004")))
        launch.backTo(home)
        assertNull(sheet(home))
    }

    /** The consent sheet shown over [home], if any. */
    private fun sheet(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<UcPreferenceCenterFragment>().firstOrNull()?.view?.takeIf { it.isShown }
}
