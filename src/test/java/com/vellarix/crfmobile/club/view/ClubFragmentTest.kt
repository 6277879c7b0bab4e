/*
 * Exercises the Club tab end to end on Robolectric. club() signs a customer in, stores a session
 * token, registers JSON answers keyed by method and path, opens the home, applies remote-config
 * defaults, taps the Club tab and waits until a chosen view has drawn. Started activities are not
 * launched by Robolectric, so tests take the next started intent and build that activity with
 * setup(). Answers for requests made only after a tap can be registered once club() returns.
 * FirebaseRemoteConfig is reset after every test so flags do not carry over.
 */
package com.vellarix.crfmobile.club.view

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.core.view.isVisible
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.github.mikephil.charting.charts.BarChart
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import androidx.navigation.findNavController
import com.vellarix.crfmobile.anniversary.view.AnniversaryActivity
import com.vellarix.crfmobile.challenges.view.ChallengeConfirmationSheet
import com.vellarix.crfmobile.challenges.view.ChallengesActivity
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.club_graphs.view.ClubGraphsActivity
import com.vellarix.crfmobile.coupon.view.CouponClubQrFragment
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.wallet.view.ClubCardDetailActivity
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.vellarix.crfmobile.coupon.view.CouponPagerFragment
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity
import com.vellarix.crfmobile.selnora.view.SelnoraActivity
import app.repository3.MyAccountManager
import communities.CommunitiesListFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.vellarix.crfmobile.custom.webview.GenericWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.assertTitleInBar
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor

/**
 * The Club tab as a signed-in customer opens it from the home: the dashboard shows the backend's
 * cheque and balance, and its cards open their screens with the backend's data.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class ClubFragmentTest {

    /**
     * One AppLaunch per test instance, so its backend answers and its request log belong to this
     * test only.
     */
    private val launch = AppLaunch()

    @After
    fun close() {
        launch.close()
        // FirebaseRemoteConfig.getInstance() is a process-wide singleton, so without this reset
        // the defaults set by one test's club() call would still be seen by the next test.
        FirebaseRemoteConfig.getInstance().reset()
    }

    /** Signs in, opens the home and taps the Club tab; the dashboard has drawn the cheque ([alsavik]: the club data served, none: 404, [drawn]: what it shows). */
    private fun club(remoteConfig: Map<String, Any> = emptyMap(), answers: Map<String, String> = emptyMap(), alsavik: String? = ALSAVIK,
                     drawn: (ClubFragment) -> Any? = { it.binding.textSavingCheckAvailableAmount.text.takeIf { t -> t.isNotEmpty() } }): Pair<HomeActivity, ClubFragment> {
        // The order matters here. Sign-in, the token and every answer come before home() starts
        // the screen's requests. Remote config and the Club tap come only after the client is
        // known to be logged in.
        launch.signedIn()
        // The session's token from the sign-in service, kept by an earlier run: it carries the
        // client's golden record, which the club's requests name.
        val claims = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$claims.s")
        launch.answer(CLIENT_PATH, client())
        // Extra answers follow the default client answer, so the coupon and card tests can pass
        // CLIENT_PATH here to serve a client with other preferences or another segmentation.
        answers.forEach { (path, json) -> launch.answer(path, json) }
        // The news list is served empty so that request gets an answer in every test.
        launch.answer("GET/md-news-v1/news", "[]")
        // With alsavik = null no answer is registered for the loyalty data; the tests that pass
        // null expect the error view and the failure toast.
        alsavik?.let { launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", it) }
        val home = launch.home()
        // The session's client has come in: the club is a member's, not a guest's.
        waitFor { MyAccountManager.isLoggedIn().takeIf { it } }
        // The remote config's values, set once the launch has cleared the last session's.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteConfig)
        // clickText finds the tab by its label, Club, inside the bottom navigation.
        AppLaunch.clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        // The block yields null until the nav host's primary fragment is a ClubFragment, and that
        // fragment is then returned.
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        // The default drawn check is the available cheque amount's text, once non-empty. Error
        // tests pass the error view, once shown, instead, since no amount is ever drawn there.
        waitFor { drawn(club) }
        return home to club
    }

    /**
     * ShadowActivity.getNextStartedActivity removes the intent it returns, so each call gives the
     * next activity started from the home. The games test calls it twice and gets the two intents
     * in order.
     */
    private fun started(home: HomeActivity): Intent = shadowOf(home).nextStartedActivity

    @Test
    fun theClubTabShowsTheBackendsChequeAndBalanceAndItsSendCardOpensTheSelnoraFlow() {
        // Both flags are set as defaults before the Club tap, so the fragment sees them when it
        // draws.
        val (home, club) = club(remoteConfig = mapOf("clubIA_active" to true, "SELNORA_ACTIVE" to true))
        // Waiting for the IA button shows the remote-config flag has been applied before the
        // cheque texts are checked.
        waitFor { club.binding.clubIAButton.takeIf { it.isVisible } }

        // ALSAVIK's check amountInCents of 1500 reads as 15 units. Only the start of the text is
        // checked, so the currency format can vary. The first argument is the failure message and
        // shows the actual text.
        assertTrue(club.binding.textSavingCheckAvailableAmount.text.toString(), club.binding.textSavingCheckAvailableAmount.text.startsWith("15"))
        // The next cheque's amount comes from the balance: balanceInCents 1250 gives a text
        // starting with 12.
        assertTrue(club.binding.textNextSavingCheckAmount.text.toString(), club.binding.textNextSavingCheckAmount.text.startsWith("12"))
        Finger.onScreen(club.binding.textSavingCheckAvailableAmount)
        Finger.onScreen(club.binding.textNextSavingCheckAmount)
        // The available cheque's card says until when it can be used.
        Finger.seen(club.binding.cardSavingCheckAvailable, "Available until 31-12-2026")

        tap(club.binding.cardSendSelnora)
        // The send card starts SelnoraActivity; only the intent's target class is checked.
        assertEquals(SelnoraActivity::class.java.name, started(home).component?.className)
    }

    /** The Club tab keeps the home's bottom bar, with Club selected; its Home and More tabs open from there. */
    @Test
    fun theClubTabKeepsTheBottomBarWithClubSelectedAndItsTabsOpenFromThere() {
        val (home, _) = club()
        val bar = home.getHomeBinding().modularBottomNavigation
        val navController = home.navHostFragment.navController
        // selectedTab reads the bar's Compose semantics, so this checks the tab marked Selected,
        // not merely one that exists.
        assertEquals("Club", selectedTab(bar))

        AppLaunch.clickText(bar, "More")
        // Each tap is followed by a wait on the nav controller's destination, because the switch
        // is not immediate.
        waitFor { navController.currentDestination?.takeIf { it.id == R.id.moreFragment } }
        assertEquals("More", selectedTab(bar))

        AppLaunch.clickText(bar, "Club")
        waitFor { navController.currentDestination?.takeIf { it.id == R.id.fragmentClubRedisign } }
        assertEquals("Club", selectedTab(bar))
        AppLaunch.clickText(bar, "Home")
        waitFor { navController.currentDestination?.takeIf { it.id == R.id.homeFragment } }
        assertEquals("Home", selectedTab(bar))
    }

    /** The label of the bar's selected tab, which shows on screen. */
    private fun selectedTab(bar: View): String {
        // Measuring and laying out first brings the semantics tree up to date with the bar's
        // state. The !! fails the test if the bar hosts no Compose root.
        val root = AppLaunch.composeRoot(bar)!!.also { it.measureAndLayoutForTest() }
        // A local pre-order walk: the node itself, then every descendant through its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // single() fails when no tab, or more than one, is marked Selected.
        val tab = root.semanticsOwner.unmergedRootSemanticsNode.all()
            .single { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Selected) == true }
        Finger.onScreen(tab, bar)
        // The selected tab's label must be its only text.
        return tab.texts().single()
    }

    @Test
    fun aChequeAnswerWithAnErrorShowsTheErrorsMessage() {
        // The check block has only a returnCode other than the default answer's, with no number or
        // amount, while the balance is still valid. drawn therefore waits for the error view
        // instead of an amount.
        val (_, club) = club(alsavik = """{"checkTimeSlot":"AVAILABLE","check":{"returnCode":"52","sharedCheck":false},
            "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"}}""",
            drawn = { it.binding.viewSavingCheckError.takeIf { v -> v.isShown } })
        val error = club.binding.viewSavingCheckError
        // Reads the direct TextView children of the error view; exactly this one message must be
        // among them.
        assertEquals(listOf("Your savings cheque could not be loaded"),
            (0 until error.childCount).mapNotNull { (error.getChildAt(it) as? TextView)?.text?.toString() })
        Finger.seen(error, "Your savings cheque could not be loaded")
    }

    /** The club's savings answer failed (404): its error shows alone, without the cheque cards, which would have no amounts; the toast says so in words, and no toast is empty. */
    @Test
    fun aFailedChequeAnswerShowsTheErrorAlone() {
        val (_, club) = club(alsavik = null, drawn = { it.binding.viewSavingCheckError.takeIf { v -> v.isShown } })
        // settled() runs before the toast is read, so the toast from the failed request has had
        // its chance to show.
        AppLaunch.settled()
        assertEquals("Something went wrong. Try again later.", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowToast.showedToast(""))
        with(club.binding) {
            // None of the six cheque cards may be shown. Comparing with an empty list prints the
            // shown ones on failure.
            assertEquals(emptyList<View>(), listOf(cardNextSavingCheck, cardNextSavingCheckCentre, cardSavingCheckAvailable,
                cardSavingCheckGiven, cardSavingCheckSent, cardSavingCheckSpent).filter { it.isShown })
        }
    }

    @Test
    fun theChequeCardShowsTheServedChequeAndItsHistoryGraph() {
        val (home, club) = club()

        tap(club.binding.cardSavingCheckAvailable)
        // setup() on the controller takes the activity through create, start and resume with the
        // intent the card started, so its detail request goes out.
        val detail = Robolectric.buildActivity(ClubDetailActivity::class.java, started(home)).setup().get()
        val number = detail.findViewById<TextView>(R.id.club_detail_check_number)
        // The cheque number fills in once the data arrives; C1 is ALSAVIK's chequeNumber.
        waitFor { number.text.takeIf { it.isNotEmpty() } }
        assertEquals("C1", Finger.seen(number, "C1").text.toString())
        val amount = detail.findViewById<TextView>(R.id.club_detail_amount)
        Finger.onScreen(amount)
        assertInBar(detail.findViewById(R.id.toolbar_title), detail.findViewById(R.id.nav_host_fragment))
        assertTrue(amount.text.startsWith("15"))
        val date = detail.findViewById<TextView>(R.id.club_detail_date).text.toString()
        assertTrue(date, date.contains("31-12-2026"))
        Finger.onScreen(detail.findViewById<TextView>(R.id.club_detail_date))
        val products = detail.findViewById<RecyclerView>(R.id.club_detail_consumed_products_list)
        // The check's two items, of 1000 and 500 cents, give two consumed-product rows.
        assertEquals(2, products.adapter?.itemCount)

        tap(detail.findViewById<View>(R.id.club_detail_history_button))
        // The history button starts a new activity from the detail, so its intent is taken from
        // the detail's shadow, not the home's.
        val graph = Robolectric.buildActivity(ClubGraphsActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val chart = graph.findViewById<BarChart>(R.id.club_graphs_vertical_bars_graph)
        val bars = waitFor { chart.data }.dataSet.entries
        // The chart runs oldest first. ALSAVIK serves Oct then Sep, yet the labels run Sep, Oct,
        // then the current cheque's period Nov, then the balance bar under its string title.
        assertEquals(listOf("Sep", "Oct", "Nov", graph.getString(R.string.club_graphs_balance_bar_title)), bars.map { it.data })
        // Each value is cents over 100: 1000 gives 10, 1200 gives 12, the cheque's 1500 gives 15,
        // and balanceInCents 1250 gives 12.5.
        assertEquals(listOf(10f, 12f, 15f, 12.5f), bars.map { it.y })
        // The chart has room on the page to draw its bars.
        Finger.onScreen(chart)
        // The amount below the chart is the balance again, so it starts with 12.
        assertTrue(graph.findViewById<TextView>(R.id.club_graphs_amount).text.startsWith("12"))
        // The bar's title says it once, above the amount.
        assertFalse(graph.findViewById<View>(R.id.club_graphs_accumulated_title).isShown)
        // Checks the vertical order on screen: the chart, found with the text Saved so far, ends
        // at or above the amount's top.
        assertTrue(bottom(Finger.seen(chart, "Saved so far")) <= top(graph.findViewById(R.id.club_graphs_amount)))
    }

    /** The next cheque's card opens the savings so far, named in the bar above them. */
    @Test
    fun theNextChequeCardOpensTheSavingsUnderTheirName() {
        val (home, club) = club()

        tap(club.binding.cardNextSavingCheck)
        val detail = Robolectric.buildActivity(ClubDetailActivity::class.java, started(home)).setup().get()
        val amount = detail.findViewById<TextView>(R.id.club_detail_amount)
        waitFor { amount.text.takeIf { it.isNotEmpty() } }
        // The next cheque card's detail shows the balance of 1250 cents, so the amount starts with
        // 12.
        assertTrue(amount.text.toString(), amount.text.startsWith("12"))
        Finger.seen(amount, "Saved so far")
        val title = detail.findViewById<TextView>(R.id.toolbar_title)
        assertEquals("Your savings", title.text.toString())
        assertInBar(title, detail.findViewById(R.id.nav_host_fragment))
    }

    @Test
    fun aPointsCardRewardIsChosenConfirmedAndExchanged() {
        // The first parameter is remoteConfig, passed here by position.
        val (home, club) = club(mapOf("CARTILLA_PUNTOS_ACTIVE" to true))
        // This is registered after club() returns, because the points chart is only requested once
        // its screen opens. The first card has 120 user points. Its first reward costs 100 points
        // with pointsActive true; the second costs 300 with pointsActive false.
        launch.answer("GET/md-metadata-v1/metadataApp/pointsChart", """{"pointsCharts":[
            {"id":"1","name":"Cocina","userPoints":"120","pointsChartProducts":[
              {"idCoupon":"r1","title":"Sarten","description":"Sarten 28 cm","unitsActive":true,"pointsActive":true,"points":"100","comments":"30 €","others":"100 puntos"},
              {"idCoupon":"r2","title":"Olla","description":"Olla 6 l","unitsActive":true,"pointsActive":false,"points":"300","comments":"50 €","others":"300 puntos"}]},
            {"id":"2","name":"Viajes","userPoints":"40"}]}""")
        // The exchange is a POST on the same path, answered with a plain OK status.
        launch.answer("POST/md-metadata-v1/metadataApp/pointsChart", """{"status":"OK"}""")
        assertEquals(View.VISIBLE, club.binding.buttonsSection.cardPelsaBex.visibility)

        tap(club.binding.buttonsSection.cardPelsaBex)
        val points = Robolectric.buildActivity(PelsaBexActivity::class.java, started(home)).setup().get()
        val cards = points.findViewById<RecyclerView>(R.id.recyclerPelsaBex)
        // The page's header: its title and its back entry.
        Finger.seen(cards, "My points cards")
        Finger.onScreen(points.findViewById(R.id.toolbar_back))
        // Waits until the adapter has a row, then taps the first card.
        tap(waitFor { cards.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.row(0) })
        val rewards = waitFor { points.findViewById<RecyclerView>(R.id.recyclerRewards) }
        // The first reward row's exchange button opens that reward, whose name is checked next.
        tap(waitFor { rewards.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.row(0) }.findViewById(R.id.button_exchange_reward))
        assertEquals("Sarten", points.findViewById<TextView>(R.id.text_name).also { Finger.onScreen(it) }.text.toString())
        tap(points.findViewById(R.id.button_i_want))
        tap(points.findViewById(R.id.button_yes))

        val status = points.findViewById<TextView>(R.id.text_status)
        // The status must equal the success string formatted with 100, the first reward's points.
        waitFor { status.text.takeIf { it.toString() == points.getString(R.string.exchange_result_title_ok, "100") } }
        Finger.onScreen(status)
        // The backend log records each request as its method and path separated by a space.
        assertTrue(launch.backend.log.any { it.startsWith("POST /md-metadata-v1/metadataApp/pointsChart") })
    }

    @Test
    fun theCommunitiesCardListsTheAppConfigsCommunitiesAndOneOpensItsPageUnderItsName() {
        // Here the communities come from the loadHome answer, two entries in order.
        val (home, club) = club(answers = mapOf("GET/md-profileClientApp-v1/anonymous/loadHome" to """
            {"communitiesCarrefour":{"title":"Comunidades","listCommunities":[
              {"text":"Runners","url":"https://club.example/runners","image":"https://img.example/runners.png"},
              {"text":"Cocina","url":"https://club.example/cocina","image":"https://img.example/cocina.png"}]}}"""))

        tap(club.binding.buttonsSection.cardCommunities)
        val communities = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? CommunitiesListFragment }
        val list = communities.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter }
        Finger.onScreen(list)
        // Both rows stand on the screen together, each a finger high, with its name and its picture.
        val rows = (0..1).map { waitFor { list.findViewHolderForAdapterPosition(it)?.itemView } }
        rows.forEach { row ->
            assertTrue("${row.height}", Rect().let { row.getGlobalVisibleRect(it) && it.height() == row.height } && row.height >= 48 * row.resources.displayMetrics.density)
            Finger.onScreen(row.findViewById<ImageView>(R.id.itemImage))
        }
        assertEquals(listOf("Runners", "Cocina"), rows.map { it.findViewById<TextView>(R.id.itemTitle).also { t -> Finger.onScreen(t) }.text.toString() })

        // Tapping the second row must open its own page, not the first one's.
        tap(rows[1])
        val page = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? GenericWebViewFragment }
        // The web fragment receives the community's URL as its urlToLoad argument.
        assertEquals("https://club.example/cocina", page.arguments?.getString("urlToLoad"))
        assertHomeBarTitle(home, "Cocina", page)

        // The system back goes to the page before, each in turn, up to the home's first page; from there it leaves the app.
        val nav = home.navHostFragment.navController
        // Sends a system back, lets the main looper run pending work, then returns the destination
        // reached.
        fun back(): Int? = home.onBackPressedDispatcher.onBackPressed().let { shadowOf(Looper.getMainLooper()).idle(); nav.currentDestination?.id }
        // Back from the page returns first to the communities list, then to the Club tab.
        assertEquals(R.id.dashboard_communities, back())
        assertEquals(R.id.fragmentClubRedisign, back())
        waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        // After returning to the Club, the bar's selected tab follows the destination.
        assertEquals("Club", selectedTab(home.getHomeBinding().modularBottomNavigation))
        assertEquals(R.id.homeFragment, back())
        // On the home destination the activity is still running; one more back finishes it.
        assertFalse(home.isFinishing)
        back()
        assertTrue(home.isFinishing)
    }

    /** The communities of the app config the launch fetched are the card's list, each under its name and opening its page. */
    @Test
    fun theCommunitiesCardListsTheLaunchAppConfigsCommunities() {
        // The communities here come from the app config answer instead of loadHome.
        val (home, club) = club(answers = mapOf("GET/md-appConfig-v1/config" to """
            {"communitiesCarrefour":{"title":"Comunidades","description":"Tu club","listCommunities":[
              {"text":"Mascotas","url":"https://club.example/mascotas","image":"https://img.example/mascotas.png"}]}}"""))

        tap(club.binding.buttonsSection.cardCommunities)
        val communities = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? CommunitiesListFragment }
        val list = communities.requireView().findViewById<RecyclerView>(R.id.list)
        val row = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Mascotas", row.findViewById<TextView>(R.id.itemTitle).text.toString())
        tap(row)
        val page = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? GenericWebViewFragment }
        assertEquals("https://club.example/mascotas", page.arguments?.getString("urlToLoad"))
    }

    /** My subscriptions opens its page in the home, its name in the bar above it. */
    @Test
    fun theSubscriptionsCardOpensItsPageUnderItsName() {
        // Both subscription flags are switched on. The card only counts once it is shown, so the
        // tap waits for it.
        val (home, club) = club(remoteConfig = mapOf("SUSCRIPCIONES_HOME_ACTIVO" to true, "SUSCRIPCIONES_CLUB_ACTIVO" to true))

        tap(waitFor { club.binding.buttonsSection.cardMySubscriptions.takeIf { it.isShown } })
        val page = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? GenericWebViewFragment }
        assertHomeBarTitle(home, "My subscriptions", page)
    }

    /** The home's bar (the cart header) shows [title], in one row above the [page] it names. */
    private fun assertHomeBarTitle(home: HomeActivity, title: String, page: GenericWebViewFragment) {
        // The home's toolbarCar binding holds the title shown above pages opened within the home.
        val bar = home.getHomeBinding().toolbarCar
        assertEquals(title, bar.toolbarTitle.text.toString())
        Finger.onScreen(bar.toolbarTitle)
        // waitFor returns the page's view once it is created, so the bar's position can be
        // compared with it.
        assertTitleInBar(bar.toolbarTitle, bar.root, waitFor { page.view })
    }

    @Test
    fun theCouponsCardListsTheServedCouponsAndACouponOpensItsPages() {
        // This client carries a favourite mall in its preferences, and the favouriteMall endpoint
        // gets its own answer, a fuel-station mall.
        val (home, club) = club(answers = mapOf(CLIENT_PATH to client(preferences = """{"favouriteMall":{"mallId":"M1","name":"Centro"}}"""),
            "GET/md-profileClientApp-v1/profileClient/client/favouriteMall" to """{"mallId":"G1","name":"Gasolinera","mallType":"FUEL_STATION"}"""))

        tap(club.binding.buttonsSection.cardMyCoupons)
        val coupons = Robolectric.buildActivity(CouponListActivity::class.java, started(home)).setup().get()
        val list = coupons.findViewById<RecyclerView>(R.id.couponsList)
        // ALSAVIK serves two coupons, and the list must reach both before its texts are read.
        waitFor { list.adapter?.takeIf { it.itemCount == 2 } }
        // Titles come from each coupon's first couponTexts entry, in the order served.
        assertEquals(listOf("10% en fruta", "5 euros en carne"), list.rowTexts(R.id.coupon_element_title))
        Finger.seen(list, "My coupons")
        // The page opened without an empty toast (the preferences' empty message shows nothing).
        assertFalse(ShadowToast.showedToast(""))
        // With coupons served, the page does not say there are none.
        assertFalse(coupons.findViewById<View>(R.id.couponsNotAvailablesText).isShown)

        // The list is the club's: its fast-payment QR button stays hidden.
        assertFalse(coupons.findViewById<View>(R.id.couponsButton).isShown)
        // "Select all coupons" heads the list; its row switches them all.
        val selectAll = coupons.findViewById<android.widget.CompoundButton>(R.id.couponsSelectallCheck)
        // Records the start state, so the check holds whichever way the switch begins.
        val wasOn = selectAll.isChecked
        // The select-all text must end at or above the list's top on screen.
        assertTrue(bottom(Finger.seen(list, "Select all coupons")) <= top(list))
        tap(coupons.findViewById(R.id.couponsSelectallLayout))
        assertEquals(!wasOn, selectAll.isChecked)

        // Tapping the second coupon must open the pager on that coupon: currentItem is the tapped
        // position 1.
        tap(list.row(1).findViewById(R.id.coupon_element_layout))
        val pager = waitFor { coupons.supportFragmentManager.fragments.filterIsInstance<CouponPagerFragment>().firstOrNull() }
        assertEquals(1, pager.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager_coupons).currentItem)
    }

    @Test
    fun theCouponsCardWithNoCouponsServedSaysSoWithoutSelectAll() {
        // substringBefore keeps ALSAVIK up to the coupons key, and the appended text closes the
        // object with an empty coupons array. All other data stays the same.
        val (home, club) = club(alsavik = ALSAVIK.substringBefore("\"coupons\"") + "\"coupons\":[]}")

        tap(club.binding.buttonsSection.cardMyCoupons)
        val coupons = Robolectric.buildActivity(CouponListActivity::class.java, started(home)).setup().get()
        val none = waitFor { coupons.findViewById<View>(R.id.couponsNotAvailablesText).takeIf { it.isShown } }
        // The page says there are none, and offers no "Select all coupons" over them.
        Finger.onScreen(none)
        // With no coupons, the select-all row must not be shown.
        assertFalse(coupons.findViewById<View>(R.id.couponsSelectallLayout).isShown)
    }

    @Test
    fun theClubCardsFastPaymentShowsTheClubQrWithTheServedCoupons() {
        val (home, club) = club(answers = mapOf(CLIENT_PATH to client(preferences = """{"favouriteMall":{"mallId":"M1","name":"Centro"}}"""),
            "GET/md-profileClientApp-v1/profileClient/client/favouriteMall" to """{"mallId":"G1","name":"Gasolinera","mallType":"FUEL_STATION"}"""))

        tap(club.binding.imageClubCard)
        val card = Robolectric.buildActivity(ClubCardDetailActivity::class.java, started(home)).setup().get()
        // The number shown is the default fidelity card number from client().
        assertEquals("9400000000011", Finger.seen(card.findViewById<TextView>(R.id.club_card_user_number), "9400000000011").text.toString())
        assertInBar(card.findViewById(R.id.shopGoBack), card.findViewById(R.id.club_card))
        tap(card.findViewById<View>(R.id.goFastPaymentCard))
        // The fast-payment button starts the coupon list from the card detail, so the intent comes
        // from the card's shadow.
        val coupons = Robolectric.buildActivity(CouponListActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()

        // The QR fragment's view appears once the coupon list has placed CouponClubQrFragment.
        val qr = waitFor { coupons.supportFragmentManager.fragments.filterIsInstance<CouponClubQrFragment>().firstOrNull()?.view }
        // A BitmapDrawable means a generated image has been set, which decoded() also needs.
        assertTrue(qr.findViewById<ImageView>(R.id.coupons_club_qr_image).drawable is BitmapDrawable)
        Finger.onScreen(qr.findViewById<ImageView>(R.id.coupons_club_qr_image))
        val grid = qr.findViewById<android.widget.GridView>(R.id.coupons_club_grid)
        // The QR carries the served coupons: both are selected.
        assertEquals(listOf(coupons.getString(R.string.fast_payment_club_title), coupons.getString(R.string.qr_coupons_text, 2, 2)),
            (0 until grid.adapter.count).map { grid.adapter.getItem(it) })
    }

    @Test
    fun theClubCardShowsItsNumberAsABarcodeAndItsChangeButtonAsAQr() {
        val (home, club) = club()
        tap(club.binding.imageClubCard)
        val card = Robolectric.buildActivity(ClubCardDetailActivity::class.java, started(home)).setup().get()
        // The barcode is decoded back from its pixels and must give format CODE_128 with the
        // default card number.
        assertEquals(BarcodeFormat.CODE_128 to "9400000000011", decoded(card.findViewById(R.id.club_card_barcode)))

        // The change button's label names the other form, and tapping it swaps to the QR.
        tap(Finger.seen(card.findViewById(R.id.change_action_button), "Show as QR code"))
        assertEquals(BarcodeFormat.QR_CODE to "9400000000011", decoded(card.findViewById(R.id.club_card_qr)))
        // Only one code is shown at a time.
        assertFalse(card.findViewById<View>(R.id.club_card_barcode).isShown)
        Finger.seen(card.findViewById(R.id.change_action_button), "Show as barcode")
    }

    /** The code [image] shows, as a scanner at the till reads it: its format and text. */
    private fun decoded(image: ImageView): Pair<BarcodeFormat, String> {
        Finger.onScreen(image)
        // The cast needs a BitmapDrawable, and a failed cast ends the test.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels with offset 0 and a stride equal to the width fills the array row by row, one
        // ARGB int per pixel.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // ZXing turns the pixels into luminance, then into black and white with HybridBinarizer.
        // MultiFormatReader tries the formats it knows and throws NotFoundException when no code
        // can be read, which fails the test.
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        return result.barcodeFormat to result.text
    }

    @Test
    fun theClubBannersAnniversaryButtonOpensTheBackendsGiftCalendar() {
        // TOP_BANNER's myclub entry gives the banner image, the button text and its mk_type.
        // loadCategories serves a gift list of two days, the first one already opened.
        val (home, club) = club(
            remoteConfig = mapOf("TOP_BANNER" to """{"myclub":{"imageBanner":"https://img.example/50.png",
                "textButtonBanner":"Mis regalos","mk_type":"ANIVERSARIOREGALO"}}"""),
            answers = mapOf("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories" to """{"id":"ADC","giftList":[
                {"title":"Day 1","text":"1 December","buttonClickable":true,"giftOpened":true,"buttonText":"See"},
                {"title":"Day 2","text":"2 December","buttonClickable":true,"buttonText":"Open"}]}"""))
        assertEquals("Mis regalos", Finger.seen(club.binding.bannerLayout.buttonAnniversary, "Mis regalos").text.toString())

        tap(club.binding.bannerLayout.buttonAnniversary)
        val anniversary = Robolectric.buildActivity(AnniversaryActivity::class.java, started(home)).setup().get()
        val gifts = anniversary.findViewById<RecyclerView>(R.id.recycle)
        // Two served gifts give two calendar rows.
        waitFor { gifts.adapter?.takeIf { it.itemCount == 2 } }
        assertTitleInBar(anniversary.findViewById(R.id.anniversaryTitleTextView), anniversary.findViewById(R.id.clToolbar), anniversary.findViewById(R.id.container))
        assertEquals(listOf("1 December", "2 December"), gifts.rowTexts(R.id.tvCalendar))
        // The second gift's button, for a gift not yet opened, moves the activity's nav graph to
        // the animation destination.
        tap(gifts.row(1).findViewById(R.id.button))
        assertEquals(R.id.anniversaryAnimationFragment, anniversary.findNavController(R.id.container).currentDestination?.id)
    }

    @Test
    fun theClubBannersGamesButtonOpensTheClubsGamesAndAGameItsPage() {
        // The games list holds two games, and each urlGame has a %s placeholder.
        val (home, club) = club(remoteConfig = mapOf(
            "TOP_BANNER" to """{"myclub":{"imageBanner":"https://img.example/games.png","textButtonBanner":"Jugar","mk_type":"VIDEOJUEGO"}}""",
            "PLATAFORMA_GAMER_JUEGOS" to """{"games":[{"urlGame":"https://games.example/quiz?t=%s","smallImage":false,"urlImage":"https://img.example/quiz.png"},
                {"urlGame":"https://games.example/memory?t=%s","smallImage":false,"urlImage":"https://img.example/memory.png"}]}"""))

        // The banner's button has the id buttonAnniversary whatever the mk_type; here the mk_type
        // is VIDEOJUEGO.
        tap(club.binding.bannerLayout.buttonAnniversary)
        // The destination reopens the home on top (single top): the home gets the new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, started(home))
        val games = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubGamesFragment }
        val root = waitFor { AppLaunch.composeRoot(games.requireView()) }
        val clickables = waitFor {
            root.measureAndLayoutForTest()
            // The tree is re-measured on each attempt while the list builds; the wait ends when
            // exactly two clickable nodes exist, one per game.
            root.semanticsOwner.unmergedRootSemanticsNode.clickables().takeIf { it.size == 2 }
        }

        // clickables is in pre-order, so index 1 is the second game.
        Finger.onScreen(clickables[1], games.requireView())
        // The OnClick semantics action is invoked directly, standing in for a click on that node.
        clickables[1].config[SemanticsActions.OnClick].action!!.invoke()
        val page = started(home)
        assertEquals(DeepLinkActivity::class.java.name, page.component?.className)
        // The URL is the second game's urlGame, with its %s placeholder no longer in it.
        assertEquals("https://games.example/memory?t=", page.getStringExtra("urlToLoad"))
    }

    /**
     * Collects every node in the subtree that has an OnClick action, each node before its
     * descendants.
     */
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        (if (config.getOrNull(SemanticsActions.OnClick) != null) listOf(this) else emptyList()) + children.flatMap { it.clickables() }

    @Test
    fun theChallengesCardListsTheBackendsCampaign() {
        // The campaign is served on the pointsChart path. Milk (brandId a) is selectable with a
        // 5.0 section saving; Bread (b) is already selected with 3.0.
        val (home, club) = club(remoteConfig = mapOf("RETOSAPP_ACTIVO" to true),
            answers = mapOf("GET/md-metadata-v1/metadataApp/pointsChart" to """
                {"id":"camp","numChallengesSelected":1,"numChallengesMaxSelected":3,"numChallengesCompleted":0,
                 "startDate":"2026-03-01T00:00:00","finishDate":"2099-01-01T00:00:00","totalSaving":2.5,
                 "brandList":[{"brandId":"a","brandName":"Milk","selectable":true,"numSections":1,"sectionList":[{"sectionNumber":1,"saving":5.0}]},
                              {"brandId":"b","brandName":"Bread","selected":true,"numSections":1,"sectionList":[{"sectionNumber":1,"saving":3.0}]}]}"""))
        assertEquals(View.VISIBLE, club.binding.buttonsSection.cardChallenges.visibility)

        tap(club.binding.buttonsSection.cardChallenges)
        val challenges = Robolectric.buildActivity(ChallengesActivity::class.java, started(home)).setup().get()
        val list = challenges.findViewById<RecyclerView>(R.id.recyclerChallenges)
        // Two served brands give two rows.
        waitFor { list.adapter?.takeIf { it.itemCount == 2 } }
        val total = list.row(0).findViewById<TextView>(R.id.textTotal)
        Finger.onScreen(total)
        // Row 0's total starts with 5, Milk's section saving.
        assertTrue(total.text.startsWith("5"))
        // The campaign's foot: each count under the words that say what it is.
        fun shown(vararg ids: Int) = ids.map { challenges.findViewById<TextView>(it).also { v -> Finger.onScreen(v) }.text.toString() }
        // ifEmpty turns an empty days text into null, so waitFor keeps waiting until the countdown
        // has been filled.
        waitFor { challenges.findViewById<TextView>(R.id.textDays).text.ifEmpty { null } }
        // The counts read numChallengesSelected over numChallengesMaxSelected (1/3), then
        // numChallengesCompleted (0), then totalSaving 2.5 shown with two decimals and a comma.
        assertEquals(listOf("Challenges joined", "1/3", "Challenges completed", "0", "Total saved (€)", "2,50"),
            shown(R.id.textTitleSelectedChallenges, R.id.textSelectedChallenges, R.id.textTitleChallengesCompleted, R.id.textChallengesCompleted,
                R.id.textTitleMySaving, R.id.textMySaving))
        assertEquals(listOf("Time left in this campaign", "Days", "Hours", "Minutes", "Seconds"),
            shown(R.id.textTitleCountdown, R.id.textTitleDays, R.id.textTitleHours, R.id.textTitleMinutes, R.id.textTitleSeconds))

        // Joining the unselected brand sends the join and opens its confirmation.
        launch.answer("POST/md-metadata-v1/metadataApp/pointsChart", """{"status":"OK"}""")
        tap(list.row(0).findViewById(R.id.buttonJoin))
        waitFor { challenges.supportFragmentManager.fragments.filterIsInstance<ChallengeConfirmationSheet>().firstOrNull() }
        // The logged request must carry the quoted brandId a, the brand of the row tapped.
        assertTrue(launch.backend.log.any { it.startsWith("POST /md-metadata-v1/metadataApp/pointsChart") && "\"a\"" in it })
        // The toolbar's close leaves the challenges.
        tap(challenges.findViewById(R.id.imageClose))
        assertTrue(challenges.isFinishing)
    }

    @Test
    fun aJoinedChallengeWithoutASectionCountIsListed() {
        val (home, club) = club(remoteConfig = mapOf("RETOSAPP_ACTIVO" to true),
            answers = mapOf("GET/md-metadata-v1/metadataApp/pointsChart" to """
                {"id":"camp","numChallengesSelected":1,"numChallengesMaxSelected":3,"numChallengesCompleted":0,
                 "startDate":"2026-03-01T00:00:00","finishDate":"2099-01-01T00:00:00","totalSaving":2.5,
                 "brandList":[{"brandId":"b","brandName":"Bread","selected":true,"sectionList":[{"sectionNumber":1,"saving":3.0}]}]}"""))
        tap(club.binding.buttonsSection.cardChallenges)
        val challenges = Robolectric.buildActivity(ChallengesActivity::class.java, started(home)).setup().get()
        val list = challenges.findViewById<RecyclerView>(R.id.recyclerChallenges)
        waitFor { list.adapter?.takeIf { it.itemCount == 1 } }
        val total = list.row(0).findViewById<TextView>(R.id.textTotal)
        Finger.onScreen(total)
        // Its total still starts with 3, taken from that section.
        assertTrue(total.text.startsWith("3"))
    }

    @Test
    fun aGoldCustomersAdvantagesCardOpensTheSpecialClientsList() {
        // The gold segment's page on the news service: a header, then the advantages image with the phone button.
        val (home, club) = club(answers = mapOf(CLIENT_PATH to client(segmentation = "ORO"),
            "GET/md-news-v1/news/oroAndroid" to """{"views":[{"imageUrl":"https://img.example/header.png"},
                {"imageUrl":"https://img.example/gold.png","ctas":[{"text":"900 100 200"}]}]}"""))

        tap(club.binding.buttonsSection.cardAdvantages)
        val list = Robolectric.buildActivity(BravoTroListActivity::class.java, started(home)).setup().get()
        // The fragment in content_frame must be BravoTroListFragment, and its view is then used as
        // the page.
        val page = waitFor { (list.supportFragmentManager.findFragmentById(R.id.content_frame) as? BravoTroListFragment)?.view }
        // The page's title is the special-advantages string, found on screen by that text.
        assertEquals(list.getString(R.string.club_telsanor_special_advantages_title),
            Finger.seen(page, list.getString(R.string.club_telsanor_special_advantages_title)).text.toString())
        assertInBar(list.findViewById(R.id.toolbar_title), page)
        // The page shows the served phone button.
        waitFor { AppLaunch.composeRoot(page)?.semanticsOwner?.unmergedRootSemanticsNode?.clickables()
            ?.firstOrNull { b -> b.texts().contains("900 100 200") } }.let { Finger.onScreen(it, page) }
    }

    @Test
    fun theAdvantagesCardShowsTheClubAdvantagesPagesTheNewsServiceServes() {
        // The club advantages wizard's pages: the news service's banner list of its screen name.
        val (home, club) = club(answers = mapOf("GET/md-news-v1/news/VentajasClubAndroid" to """{"views":[
                {"imageUrl":"https://img.example/a1.png"}, {"imageUrl":"https://img.example/a2.png"}]}"""))

        tap(club.binding.buttonsSection.cardAdvantages)
        val list = Robolectric.buildActivity(BravoTroListActivity::class.java, started(home)).setup().get()
        // Waits both for ClubAdvantagesFragment in content_frame and for its Compose root to
        // exist.
        val page = waitFor { (list.supportFragmentManager.findFragmentById(R.id.content_frame) as? ClubAdvantagesFragment)?.takeIf { AppLaunch.composeRoot(it.requireView()) != null } }
        // The pager holds the served pages' images (this wizard draws no buttons).
        val wizard = androidx.lifecycle.ViewModelProvider(page)[viewmodel.ComponentInjector::class.java]
        // The UI state must hold the two image URLs in served order.
        waitFor { wizard.uiState().screens.takeIf { it == listOf("https://img.example/a1.png", "https://img.example/a2.png") } }
    }

    @Test
    fun playingOpensTheGamePage() {
        val (home, club) = club()

        tap(club.binding.buttonsSection.cardPlay)
        // The play card navigates within the home to the notification web view destination.
        val destination = waitFor { home.navHostFragment.navController.currentDestination?.takeIf { it.id == R.id.notificationWebViewFragment } }
        assertEquals(R.id.notificationWebViewFragment, destination.id)
    }

    @Test
    fun acceptingRecycleNowSavesTheChoiceAndOpensItsPage() {
        // The flag and the base URL come from remote config, and the PUT that saves the choice is
        // answered with an empty object.
        val (home, club) = club(remoteConfig = mapOf("RECICLA_YA_ACTIVO_V2" to true, "RECICLA_YA_URL" to "https://recycle.example"),
            answers = mapOf("PUT/md-profileClientApp-v1/profileClient/client/setScreenReciclaYa" to "{}"))
        assertEquals(View.VISIBLE, club.binding.buttonsSection.cardRecycleNow.visibility)
        // The choice sheet shows only once the card asks for it (its buttons answer the card).
        assertEquals(View.GONE, club.binding.recycleNowSelectionComponent.visibility)

        tap(club.binding.buttonsSection.cardRecycleNow)
        // The choice sheet's fast-accept button saves the choice and opens the page.
        tap(club.binding.recycleNowSelectionComponent.findViewById<View>(R.id.btn_fast_accept))

        // The back stack entry holds the arguments the destination was opened with.
        val page = waitFor { home.navHostFragment.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.genericWebViewFragment } }
        // urlToLoad is the configured base URL followed by the query the app appends.
        assertEquals("https://recycle.example/?source=app&amp", page.arguments?.getString("urlToLoad"))
        // The choice must have gone out as a PUT to the recycle-screen endpoint.
        assertTrue(launch.backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/setScreenReciclaYa") })
        // The page, under its bar (its back picture in it), fills the screen's width and the height below the bar.
        val web = waitFor { home.findViewById<android.webkit.WebView>(R.id.custom_ecommerce_webview) }
        // ShadowWebView records the last URL loaded, and waitFor retries until one has been
        // loaded.
        assertTrue(waitFor { shadowOf(web).lastLoadedUrl }.startsWith("https://recycle.example/?source=app&amp"))
        // The back image must be on screen; the view measured is the toolbar that holds it.
        val bar = Finger.onScreen(home.findViewById(R.id.img_back)).let { home.findViewById<View>(R.id.toolbar) }
        // getLocationOnScreen gives [x, y], and y plus the height is the bar's bottom edge, for
        // example 63 + 147 = 210 px.
        val barBottom = IntArray(2).also { bar.getLocationOnScreen(it) }[1] + bar.height
        // The expected rect spans the full decor width, from the bar's bottom to the decor's
        // bottom.
        assertEquals(Rect(0, barBottom, home.window.decorView.width, home.window.decorView.height), testsupport.webPageRect(web))
    }

    /** The row at [position], scrolled into the list's view and laid out with its window. */
    private fun RecyclerView.row(position: Int): View {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls to the row first. The !! fails the test if the row still has no holder.
        scrollToPosition(position)
        Finger.onScreen(this)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of [id] in each row, every row scrolled on screen in turn. */
    private fun RecyclerView.rowTexts(id: Int): List<String> = (0 until adapter!!.itemCount).map {
        row(it).findViewById<TextView>(id).also { text -> Finger.onScreen(text) }.text.toString()
    }

    private fun tap(view: View) = Finger.tap(view)

    /**
     * Index 1 of getLocationOnScreen's result is the y coordinate on screen.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    private fun bottom(view: View) = top(view) + view.height

    /** The bar's [entry] (the title, the back) stands in the bar, and the bar above [page]: a user reads it apart from the page. */
    private fun assertInBar(entry: View, page: View) {
        Finger.onScreen(entry)
        // The toolbar is looked up from the entry's root view, so the entry and the bar must share
        // a window.
        assertTitleInBar(entry, entry.rootView.findViewById(R.id.toolbar), page)
    }

    companion object {
        /**
         * The default loyalty data holds cheque C1 of 1500 cents with two items (1000 and 500) and
         * a balance of 1250 cents. It also has two history cheques listed newest first (1200, then
         * 1000), gamification flags showing the points and challenges cards, and two coupons with
         * priorities 1 and 2. The coupons key comes last, which the empty-coupons test relies on.
         */
        private const val ALSAVIK = """
            {"checkTimeSlot":"AVAILABLE","endAccumulationDate":"30/11/26",
             "check":{"returnCode":"11","chequeNumber":"C1","amountInCents":1500,"endRedemption":"31/12/2026","sharedCheck":false,"period":"Nov",
               "items":[{"amountInCents":1000,"codeDescription":"Fruta","urlIcon":""},{"amountInCents":500,"codeDescription":"Carne","urlIcon":""}]},
             "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"},
             "history":{"cheques":[{"billing":"202610","period":"Oct","amountInCents":1200},{"billing":"202609","period":"Sep","amountInCents":1000}]},
             "getGamificationState":{"canPlayGamification":true,"showButtonPointsChart":true,"showButtonChallenges":true},
             "coupons":[
               {"couponCode":"2000000000011","priority":1,"clusterCoupon":"STANDARD","couponTexts":[{"text":"10% en fruta"}],
                "redemptionStartDate":"2026-12-01T00:00:00.000Z","redemptionEndDate":"2026-12-31T23:59:59.000Z",
                "behaviourCoupon":{"visible":"ALL","selectable":"ALL","inyectable":"ALL","blocked":"NONE"}},
               {"couponCode":"2000000000028","priority":2,"clusterCoupon":"STANDARD","couponTexts":[{"text":"5 euros en carne"}],
                "redemptionStartDate":"2026-12-01T00:00:00.000Z","redemptionEndDate":"2026-12-20T23:59:59.000Z",
                "behaviourCoupon":{"visible":"ALL","selectable":"ALL","inyectable":"ALL","blocked":"NONE"}}]}"""

        /**
         * Answers are keyed as METHOD/path with no space, while the log writes METHOD /path.
         */
        private const val CLIENT_PATH = "GET/md-profileClientApp-v1/profileClient/client"

        /** The signed-in client, as the backend gives it: her data, segment and preferences. */
        private fun client(segmentation: String = "NORMAL", preferences: String = "{}") = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"client-1","marketingId":"m1","clientSegmentation":"$segmentation",
              "creditCardList":[],"giftCardList":[],"fidelityCardBindedList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}},
             "preferences":$preferences,"misDatos":{},"canary":{}}"""
    }
}
