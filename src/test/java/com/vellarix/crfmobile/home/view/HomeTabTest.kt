/*
 * Drives the home's Home and More tabs against a fake backend that @Before fills with news, client
 * profile and club balance answers. Each test opens the home with launch.home() and advances the
 * main looper's clock where the home waits on a debounce or on the 10-second location wait. It
 * then reads the view model state or the Compose semantics tree, taps nodes, and reads the screens
 * the home started from the shadow's start queue. The helpers lay out the Compose content by hand
 * because no frame is drawn, and they reach the online page's script bridge.
 */
package com.vellarix.crfmobile.home.view

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.SelnoraStatus
import app.home5.HomeSavingsUiModel
import app.screens2.LayoutMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.custom.webview.WebViewGenericActivity
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.store_information.view.StoreInformationActivity
import com.evverel.renmebex.features.viewer.ui.ViewerActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import testsupport.storeSearch
import testsupport.stores
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.swipedTo
import testsupport.AppLaunch.Companion.waitFor
import webview.WebEventBridge

/**
 * The Home and More tabs of the home the launcher opens on a session the backend renews: their
 * content comes from the home's view model (the backend's answers), and their entries open screens.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class HomeTabTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own signed-in launch
     * and its own answers.
     */
    private val launch = AppLaunch().signedIn()

    @Before
    fun answers() {
        // These are defaults that every test shares; a test that needs other content calls answer
        // again for the same key, as the news and balance tests do.
        launch.answer("GET/md-news-v1/news", "[]")
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"client-1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData",
            """{"balance":{"balanceInCents":1250,"returnCode":"00"}}""")
    }

    @After
    fun close() {
        // Remote-config defaults set by some tests stay in the shared Firebase instance, so they
        // are emptied here; idling after the close runs the main-thread work that the closed
        // screens left queued.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLaunchersHomeLoadsTheClubBalanceAndWithNoStoreDrawsTheStoreSearch() {
        val home = launch.home()

        // balanceOf advances the main clock 11 seconds, past the home's 10-second wait for a
        // location, before the savings are read.
        val savings = balanceOf(home)

        assertEquals(SelnoraStatus.Accumulated, savings.cardType)
        val texts = texts(home.showing("Find a store"))
        // texts reads the whole unmerged semantics tree, so strings of nested nodes appear as
        // separate entries.
        assertTrue(texts.toString(), texts.contains("Store") && texts.contains("Find a store"))
        home.seen("Find a store")
        // The home's tooltips request failed (none served): the toast says so in words, and no toast is empty.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /md-news-v1/tooltips") } }
        // Waiting for the tooltips request in the backend log and then settling lets its failure
        // reach a toast before the latest toast is read.
        AppLaunch.settled()
        assertEquals("Something went wrong. Try again later.", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowToast.showedToast(""))
    }

    @Test
    fun rightAfterLaunchTheClubCardButtonClearsTheBottomBarAndOpensTheClub() {
        val home = launch.home()
        // The savings card is not in yet (it waits 10 s for a location): the page is as first drawn.
        assertTrue(home.homeViewModel.state.content.savings?.amount.isNullOrEmpty())

        // There is no balanceOf here: the card is tapped while the savings are still empty, on the
        // node that seen found in the laid-out content.
        Finger.tap(home.seen("Show my club card"), home.content())

        // The test passes once the home's nav controller reaches fragmentClubRedisign, and waitFor
        // keeps retrying while takeIf gives null.
        waitFor { home.navHostFragment.navController.currentDestination?.takeIf { it.id == R.id.fragmentClubRedisign } }
    }

    @Test
    fun theSavingsCardOpensTheClubSavingsDetail() {
        val home = launch.home()
        // Lets the 10-second location wait pass so that the savings card holds its amount before
        // it is tapped.
        val savings = balanceOf(home)

        clickText(home.showing("Saved so far"), "Saved so far")

        // startedFrom reads the started activities in order and drops the ones it finds before the
        // match.
        val started = startedFrom(home, ClubDetailActivity::class.java.name)
        // The false default means that a missing extra fails the check just as a false one does.
        assertTrue(started.getBooleanExtra("boolean_accumulated", false))
    }

    @Test
    fun aStoreChosenInTheStoreSearchReplacesTheStoreSearchWithThatStoresPage() {
        val home = launch.home()

        // The store is chosen through the app component's repository instead of through the store
        // search UI.
        launch.component.zensaTecRepository().selectUserMall(Mall(mallId = "M1", name = "Plaza Norte"))
        // The store choice reaches the home after its debounce on the main thread's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val location = waitFor { home.homeViewModel.state.content.storeLocation }

        assertEquals("Plaza Norte", location.storeName)
        val texts = texts(home.showing("Plaza Norte"))
        // Once a store is chosen, the store search entry must be gone from the tab's texts.
        assertTrue(texts.toString(), texts.contains("Plaza Norte") && !texts.contains("Find a store"))
        home.seen("Plaza Norte")
    }

    @Test
    fun onlineShoppingLoadsTheStoresPageInTheWebViewAndTheHomeActsOnThePagesMessages() {
        val home = launch.home()
        val page = onlineShoppingPage(home)
        // Each bridge call runs on its own thread that is joined at once, and the UI effect is
        // then awaited. The string false turns the full header off, which gives the compact layout
        // and a hidden bottom bar.
        Thread { page.showFullHeader("false") }.apply { start() }.join()
        waitFor { home.modularHomeNavigationState.navigationLayout.takeIf { it == LayoutMode.Compact } }
        assertFalse(home.modularHomeNavigationState.bottomBarVisible)

        // The pass URL must arrive unchanged as the urlToLoad extra of the generic web view
        // screen.
        Thread { page.openPassURL("https://www.portal.shopapp.example/pass") }.apply { start() }.join()
        assertEquals("https://www.portal.shopapp.example/pass",
            startedFrom(home, WebViewGenericActivity::class.java.name).getStringExtra("urlToLoad"))

        // The page's cart update: the cart is read again and the home's badge counts its units.
        launch.answer("GET/cart", """{"s_cart":{"id":"f","items":[{"sku_id":"s1","units":3}]},
            "nf_cart":{"id":"n","items":[{"sku_id":"s2","units":1}]},"c_cart":{"id":"c","items":[]}}""")
        // The cart is answered before the call so that the reread finds it: units of 3 and 1, plus
        // none in the empty third cart, give the badge text 4.
        Thread { page.updateShoppingCart("{}") }.apply { start() }.join()
        val badge = waitFor { home.getHomeBinding().toolbarCar.cartItemsCount.takeIf { it.text.toString() == "4" } }
        assertEquals(View.VISIBLE, badge.visibility)
    }

    @Test
    fun theChosenStoresPageShowsItsBrochuresAndOneOpensInTheViewer() {
        // There are two brochures, each with one version holding one revision, and the viewer
        // check expects the revision id R2 of the second.
        launch.answer("GET/catalogs", """[{"id":"B1","name":"Folleto Navidad","versions":[{"id":"V1","name":"general","revisions":[
                {"id":"R1","thumbnailPath":"https://img.example/r1.png"}]}]},
            {"id":"B2","name":"Juguetes","versions":[{"id":"V2","name":"general","revisions":[
                {"id":"R2","thumbnailPath":"https://img.example/r2.png"}]}]}]""")
        val home = launch.home()
        // The fake backend's address comes from this system property, so the listing URL sends the
        // brochure request to the catalogs answer above; the defaults are set after the home opens
        // and before the store page shows.
        val address = System.getProperty("app.backend.url")!!
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("RENMEBEX_ACTIVO" to true,
            "RENMEBEX_LISTADO_URL" to address.trimEnd('/') + "/catalogs",
            "RENMEBEX_DETALLE_URL_ANONIMO" to "https://viewer.example/%s/viewer/%s?origin=app"))

        storePage(home, "Juguetes")
        // The listing request must carry the chosen store's id M1, and the backend log is the
        // failure message.
        assertTrue(launch.backend.log.toString(), launch.backend.log.any { it.startsWith("GET /catalogs?") && "M1" in it })
        home.seen("Folleto Navidad")
        home.seen("Juguetes")
        clickText(home.content(), "Juguetes")

        val viewer = startedFrom(home, ViewerActivity::class.java.name)
        // The extras are read in the order storeId, brochureId, title: the chosen store, the
        // revision of the tapped brochure, and its name.
        assertEquals(listOf("M1", "R2", "Juguetes"), listOf("storeId", "brochureId", "title").map { viewer.getStringExtra(it) })
    }

    @Test
    fun theStorePagesSeeAllCouponsListsTheChosenStoresCoupons() {
        // The balance is answered again, now with two coupons that are visible, selectable and not
        // blocked, with priorities 1 and 2.
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """{"balance":{"balanceInCents":1250,"returnCode":"00"},
            "coupons":[
              {"couponCode":"2000000000011","priority":1,"clusterCoupon":"STANDARD","couponTexts":[{"text":"10% en fruta"}],
               "redemptionStartDate":"2026-12-01T00:00:00.000Z","redemptionEndDate":"2027-12-31T23:59:59.000Z",
               "behaviourCoupon":{"visible":"ALL","selectable":"ALL","inyectable":"ALL","blocked":"NONE"}},
              {"couponCode":"2000000000028","priority":2,"clusterCoupon":"STANDARD","couponTexts":[{"text":"5 euros en carne"}],
               "redemptionStartDate":"2026-12-01T00:00:00.000Z","redemptionEndDate":"2027-12-20T23:59:59.000Z",
               "behaviourCoupon":{"visible":"ALL","selectable":"ALL","inyectable":"ALL","blocked":"NONE"}}]}""")
        val home = launch.home()
        storePage(home, "See all")

        clickText(home.content(), "See all")

        // The started intent is built into a coupon list activity so that its list can be read.
        val screen = Robolectric.buildActivity(CouponListActivity::class.java, startedFrom(home, CouponListActivity::class.java.name)).setup()
        val coupons = screen.get()
        val list = coupons.findViewById<RecyclerView>(R.id.couponsList)
        // The wait ends once the adapter holds both coupons.
        waitFor { list.adapter?.takeIf { it.itemCount == 2 } }
        assertEquals(listOf("10% en fruta", "5 euros en carne"), (0 until list.adapter!!.itemCount).map {
            // findViewHolderForAdapterPosition gives a holder only for laid-out rows, so each row
            // is scrolled to and checked on screen before its title is read.
            list.scrollToPosition(it)
            Finger.onScreen(list)
            val title = list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.coupon_element_title)
            Finger.onScreen(title)
            title.text.toString() })
        // The page opened without an empty toast.
        assertFalse(ShadowToast.showedToast(""))
        screen.pause().stop().destroy()
    }

    @Test
    fun theStorePagesInformationRowsOpenTheChosenStoresInformation() {
        val home = launch.home()
        storePage(home, "Contact")

        // Each pass must start an information screen for store M1, and the row text serves as the
        // assertion message. startedFrom consumes the queue up to its match, so each pass finds
        // its own start.
        for (row in listOf("Opening hours", "Store services", "Contact")) {
            home.seen(row)
            clickText(home.content(), row)
            val started = startedFrom(home, StoreInformationActivity::class.java.name)
            @Suppress("DEPRECATION")
            assertEquals(row, "M1", started.getParcelableExtra<Mall>("selectedMall")?.mallId)
        }
    }

    @Test
    fun thePromotionOfTheDayShowsItsSheetOverTheStorePage() {
        launch.answer("GET/md-news-v1/news", """[{"noticeIdAndroid": "n1"}]""")
        launch.answer("GET/md-news-v1/anonymous/news/n1", """{"views": [{"title": "Two for one", "imageUrl": "http://img.example/p.png"}]}""")
        val home = launch.home()
        // Robolectric draws no frame: the Home tab's first draw is reported as the tab reports it.
        home.onModularHomeFirstRender()
        launch.component.zensaTecRepository().selectUserMall(Mall(mallId = "M1", name = "Plaza Norte"))

        // The store's balance finds no promotion coupon; after the startup delay the sheet may show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The wait ends once the view model holds the second-layer promotion, whose title comes
        // from the views of notice n1 answered above.
        val promotion = waitFor { home.homeViewModel.state.promotionLayerTwo }

        assertEquals("Two for one", promotion.title)
        assertTrue(texts(home.showing("Two for one")).contains("Two for one"))
        home.seen("Two for one")
    }

    @Test
    fun aMoreTabBannerOpensTheScreenItsLinkNames() {
        // The carousel's one banner links with mk_type CUPONES, the type that also opens the
        // coupon list in the link tests.
        launch.answer("GET/rss/mobile/highlighted/carousel",
            """{"promociones": [{"imagen": "http://img.example/b.png", "link": "https://shop.example/?mk_type=CUPONES"}]}""")
        val home = launch.home()
        clickText(home.findViewById(R.id.modular_bottom_navigation), "More")

        // The banner is found by a content description holding Banner:, waited for until the More
        // tab draws it, and the click goes to its nearest clickable ancestor.
        clickDescribed(waitFor { home.content().takeIf { described(it, "Banner:") != null } }, "Banner:")

        startedFrom(home, CouponListActivity::class.java.name)
    }

    @Test
    fun theMoreTabsContactOpensTheClientAttentionPage() {
        val home = launch.home()
        clickText(home.findViewById(R.id.modular_bottom_navigation), "More")

        clickText(home.showing("Contact"), "Contact")

        val started = startedFrom(home, WebViewGenericActivity::class.java.name)
        assertTrue(started.getStringExtra("urlToLoad")!!.contains("contacta-con-nosotros"))
    }

    @Test
    fun reciclaYaSavesTheClientsChoiceThenOpensItsPage() {
        // The PUT that stores the client's choice is answered with an empty object so that the
        // save succeeds.
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/setScreenReciclaYa", "{}")
        val home = launch.home()
        // The Recicla Ya row and its URL come from remote config, which is set after the home
        // opens and before the More tab shows.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("RECICLA_YA_ACTIVO_V2" to true, "RECICLA_YA_URL" to "https://recicla.example"))
        clickText(home.findViewById(R.id.modular_bottom_navigation), "More")

        // The choice sheet shows only once the row asks for it (its buttons answer the row).
        assertEquals(View.GONE, home.getHomeBinding().recycleNowSelectionComponent.visibility)
        clickText(home.showing("Recicla Ya"), "Recicla Ya")
        assertEquals(View.VISIBLE, home.getHomeBinding().recycleNowSelectionComponent.visibility)
        // Tapping the no-access button saves the choice, which is checked below in the backend
        // log, and opens the page at the configured address.
        Finger.tap(home.findViewById<View>(R.id.btn_no_access))

        val started = startedFrom(home, WebViewGenericActivity::class.java.name)
        assertTrue(started.getStringExtra("urlToLoad")!!.startsWith("https://recicla.example/"))
        assertTrue(launch.backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/setScreenReciclaYa") })
        // Its page loads the address and fills the screen's width and the page's frame.
        val screen = Robolectric.buildActivity(WebViewGenericActivity::class.java, started).setup().get()
        val web = waitFor { screen.findViewById<WebView>(R.id.custom_ecommerce_webview) }
        assertEquals(started.getStringExtra("urlToLoad"), waitFor { shadowOf(web).lastLoadedUrl })
        val frame = screen.findViewById<View>(R.id.content_frame)
        // Index 1 of the on-screen location is the frame's top, and the expected page spans the
        // whole window width and the frame's height from that top.
        val top = IntArray(2).also { frame.getLocationOnScreen(it) }[1]
        assertEquals(Rect(0, top, screen.window.decorView.width, top + frame.height), testsupport.webPageRect(web))
    }

    /**
     * The store page's store search, where the shop Hiper Norte (M1) is chosen; then the page,
     * scrolled until it shows [text].
     */
    private fun storePage(home: HomeActivity, text: String) {
        // The signed-in and anonymous malls paths get the same single store, so the search finds
        // M1 whichever path it calls.
        for (path in listOf("GET/md-malls-v1/malls", "GET/md-malls-v1/anonymous/malls")) launch.answer(path, """{"_embedded":{"mallResources":[
            {"mallId":"M1","mallType":"HYPERMARKET","name":"Hiper Norte","address":"Calle Mayor 1","city":"Madrid","postalCode":"28001"}]}}""")
        home.seen("Find a store")
        clickText(home.content(), "Find a store")
        // The first row of the search's store list is tapped once the list is on screen, and the
        // one-second idle lets the choice pass the home's debounce.
        val stores = storeSearch(home).stores
        Finger.tap(waitFor { Finger.onScreen(stores); stores.getChildAt(0) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.seen(text)
    }

    /** The node of the tab content that shows [text], on screen (swiped to). */
    private fun HomeActivity.seen(text: String): SemanticsNode = swipedTo(content(), text)

    /** No location arrives: after its 10 seconds the home shows the club data of no store. */
    private fun balanceOf(home: HomeActivity): HomeSavingsUiModel {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        return waitFor { home.homeViewModel.state.content.savings?.takeIf { it.amount.isNotEmpty() } }
    }

    /** The tab content, laid out as a frame would (Robolectric draws none by itself). */
    private fun HomeActivity.content(): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The 100 ms idle runs pending main-thread work first, and measureAndLayoutForTest then
        // lays out the Compose root so that bounds and semantics are current.
        return findViewById<View>(R.id.home_compose_content).also { composeRoot(it)!!.measureAndLayoutForTest() }
    }

    /** The tab content once a text of it holds [text] (the home's data arrives on other threads), scrolled on screen. */
    private fun HomeActivity.showing(text: String): View = seen(text).let { content() }

    /** The node under [view] whose description holds [description], if there is one. */
    private fun described(view: View, description: String): SemanticsNode? {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The unmerged tree keeps each node's own description, and the first node in depth-first
        // order whose descriptions contain the text is returned.
        return composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { description in it } }
    }

    /** Taps the clickable node holding the node whose description holds [description]. */
    private fun clickDescribed(view: View, description: String) {
        var node: SemanticsNode? = described(view, description)!!
        // Climbs to the nearest node with an OnClick action, which may be the described node
        // itself.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        Finger.onScreen(node, view)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches depth-first: this view if it is a WebView, otherwise the first WebView found among
     * its children in order.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    private fun texts(view: View): List<String> = composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode.texts()

    /** The activity started from [home] with the class [name] (others the home started are passed over). */
    private fun startedFrom(home: HomeActivity, name: String): Intent =
        waitFor { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == name } }

    @Test
    fun theOnlinePagesAppErrorOpensTheContingencyPageWithItsWordsAndImage() {
        val home = launch.home()
        val page = onlineShoppingPage(home)

        // handleErrorApp, called from the page's thread, makes the home start the error screen.
        Thread { page.handleErrorApp() }.apply { start() }.join()

        val screen = com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity::class.java
        val error = Robolectric.buildActivity(screen, startedFrom(home, screen.name)).setup().get()
        assertEquals(listOf("The online shop is not available right now", "We are working to bring it back as soon as possible.",
            "You can still pay in the store with the QR code of your club card.", "Club card", "Pay with QR"),
            listOf(R.id.text_title, R.id.text_description, R.id.text_info).map { error.findViewById<TextView>(it).text.toString() } +
                listOf(R.id.button_club_card, R.id.button_pay_qr).map { error.findViewById<com.vellarix.crfmobile.custom.call_to_action.CTAComponent>(it).title.text.toString() })
        org.junit.Assert.assertNotNull(error.findViewById<android.widget.ImageView>(R.id.image_error).drawable)
        error.finish()
    }

    /** The Home tab's "Online shopping" page of the chosen store, and the bridge its page script calls. */
    private fun onlineShoppingPage(home: HomeActivity): WebEventBridge {
        // The online-shopping page belongs to a chosen store, so a store is chosen first.
        launch.component.zensaTecRepository().selectUserMall(Mall(mallId = "M1", name = "Plaza Norte"))
        // No location arrives: after its 10 seconds the store's page is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // This is the request the home built for the page, and its URL is what the web view must
        // load.
        val request = waitFor { home.webViewRequest }
        clickText(home.showing("Online shopping"), "Online shopping")
        val web = waitFor { home.content().webView()?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals(request.toUrl(), shadowOf(web).lastLoadedUrl)
        // The page is as wide as the screen, from under the tab row to the bottom bar (Robolectric's web
        // view keeps its frame 0x0: its measured size is what the layout gives it).
        var tab = home.seen("Online shopping")
        // The tab's bottom is taken from its nearest clickable node, either the text node itself
        // or a parent.
        while (tab.config.getOrNull(SemanticsActions.OnClick) == null) tab = tab.parent!!
        val top = IntArray(2).also { web.getLocationInWindow(it) }[1]
        val bar = IntArray(2).also { home.findViewById<View>(R.id.modular_bottom_navigation).getLocationInWindow(it) }[1]
        // The expected width, top and bottom are the window width, the tab's bottom and the bottom
        // bar's top, compared with the measured width, the page's top, and that top plus the
        // measured height.
        assertEquals(listOf(home.window.decorView.width, tab.boundsInWindow.bottom.toInt(), bar), listOf(web.measuredWidth, top, top + web.measuredHeight))
        // The page calls the app's bridge as a page script would (on a thread of its own).
        return shadowOf(web).getJavascriptInterface("Android") as WebEventBridge
    }
}
