/*
 * Drives the wallet from the home's My account tab through an AppLaunch whose signed-in client
 * holds one Visa and one club card. openWallet builds HomeActivity, taps the wallet row and builds
 * WalletActivity from the intent that tap started. Each built ActivityController goes into
 * controllers, so close can tear them down. Backend answers are registered with launch.answer
 * before a screen requests them, and assertions read launch.backend.log. The local waitFor polls
 * by moving the main looper's clock, and when it gives up it reports the open screens, the
 * requests sent and the wallet presenter's load count.
 */
package com.vellarix.crfmobile.wallet.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.enrollment.view.EnrollmentActivity
import com.vellarix.crfmobile.enrollment.view.EnrollmentInfoFragment
import com.vellarix.crfmobile.enrollment.view.EnrollmentUrlFragment
import com.vellarix.crfmobile.enrollment.view.EnrollmentHtmlFragment
import com.vellarix.crfmobile.enrollment.view.EnrollmentCardFragment
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.my_account.view.MyAccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.vellarix.crfmobile.scanner.view.ScannerActivity
import com.vellarix.crfmobile.scanner.view.ScannerFragment2
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.assertTitleInBar

/**
 * The wallet as My account's row opens it: the payment list's last entries (the PASS information and
 * "add card") are tapped on the payment list itself, and a shared club card is added by scanning it.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class WalletFromAccountTest {

    /**
     * The client's card lists, given as a JSON fragment. Tests that need gift cards call
     * withClient again before openWallet.
     */
    private val launch = AppLaunch().signedIn().withClient(""""creditCardList":[
            {"creditCardAlias":"a1","pan":"411111******1111","expirationDate":"0927","paymentType":"VISA","cardName":"Mi Visa","otpVerified":true}],
          "giftCardList":[],
          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],
          "fidelityCardBindedList":[]""")
    /**
     * Every activity a test builds is added here in the order it is built, so close can pause,
     * stop and destroy each one.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        // Newest first, so a screen is destroyed before the screen that started it. The looper is
        // then idled to run work posted during teardown, before the launch is closed.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    /** Home on My account (the navigator's CUENTA), then its wallet row. */
    private fun openWallet(): WalletActivity {
        // The launch intent carries notification_position 4, and the home must then land on
        // MyAccountFragment, which the next wait checks.
        val next = launch.launch().putExtra("notification_position", 4)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).also { controllers += it }.setup().get()
        val account = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyAccountFragment }
        Finger.tap(account.binding.myAccountMyWalletLayout)
        // nextStartedActivity removes the intent the row's tap started. The wallet is built from
        // that same intent, so any extras the home put on it reach the wallet.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WalletActivity::class.java, intent).also { controllers += it }.setup().get()
    }

    private fun payCards(wallet: WalletActivity): RecyclerView = waitFor {
        // A missing adapter counts as 0 items. The probe yields the list only once it holds at
        // least one entry.
        wallet.findViewById<RecyclerView>(R.id.wallet_cards_pay_recycler)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /** Lets the main looper's clock run (100 ms a round, 15 s at most) until [probe] gives something. */
    private fun <T> waitFor(probe: () -> T?): T {
        // Up to 300 rounds. Each round moves the looper clock by 100 ms, probes, then sleeps 100
        // ms of real time so background threads can deliver.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(100)
        }
        // One last probe, then the failure. The message lists each built activity's fragment class
        // names, the backend log without getJWT and /rss/ requests, and each wallet presenter's
        // load count.
        return probe() ?: throw AssertionError("Nothing came in 30 s; screens: " +
            controllers.map { c -> (c.get() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName } } +
            "; sent: " + launch.backend.log.filter { "getJWT" !in it && "/rss/" !in it } + "; loads: " +
            controllers.mapNotNull { c -> (c.get() as? WalletActivity)?.presenter?.let { p ->
                p.javaClass.getDeclaredField("loadCount").apply { isAccessible = true }.get(p) } })
    }

    /** The row at [position] of [list], laid out in its window and brought on screen. */
    private fun row(list: RecyclerView, position: Int): View {
        Finger.onScreen(list)
        // scrollToPosition only asks for a layout. The view holder for the row exists after the
        // looper runs that layout, which is why the wait follows.
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }.also { Finger.onScreen(it) }
    }

    /** A finger's tap on [position] of [list]. */
    private fun tap(list: RecyclerView, position: Int) {
        Finger.tap(row(list, position))
    }

    @Test
    fun addCardRunsTheEnrollmentThroughTheCardForm3dsPageToThePinSetup() {
        // The 3-D Secure redirect below goes to an address that starts with this configured URL.
        launch.answer("GET/md-appConfig-v1/config", """{"rootUrlOgone":["https://bank.example/3ds-done"]}""")
        // The answers chain the steps. SHOW_TOKENIZATION_FORM must lead to EnrollmentUrlFragment,
        // SHOW_3DS_FORM to EnrollmentHtmlFragment, and END_PROCESS to EnrollmentCardFragment.
        launch.answer("POST/md-creditCard-v1/creditcard/urlOGONE",
            """{"next":"SHOW_TOKENIZATION_FORM","transactionId":"T-1","typeCard":"PASS","urlOGONE":"https://pay.example/registrar-tarjeta"}""")
        // The bank page arrives Base64-encoded in htmlAnswer3DS, along with the masked pan and the
        // expiry.
        launch.answer("POST/md-creditCard-v1/creditcard/validateCreditCard",
            """{"next":"SHOW_3DS_FORM","transactionId":"T-1","typeCard":"PASS","panOfuscated":"5400********0001","expirationDate":"1230","htmlAnswer3DS":"PGh0bWw+PC9odG1sPg=="}""")
        launch.answer("POST/md-creditCard-v1/creditcard/validateVerificationKey", """{"next":"END_PROCESS","transactionId":"T-1"}""")
        val wallet = openWallet()
        val cards = payCards(wallet)
        // The last position of the payment list is the add-card entry.
        tap(cards, cards.adapter!!.itemCount - 1)

        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(EnrollmentActivity::class.java.name, intent.component!!.className)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).also { controllers += it }.setup().get()
        // step reads content_frame each time it is called, so every wait sees the fragment that
        // replaced the one before.
        fun step() = enrollment.supportFragmentManager.findFragmentById(R.id.content_frame)
        // The bar's title stands in the bar, above the page.
        waitFor { step() as? EnrollmentInfoFragment }
        val (title, bar) = enrollment.findViewById<View>(R.id.toolbarTitle) to enrollment.findViewById<View>(R.id.toolbar)
        Finger.onScreen(title)
        assertTitleInBar(title, bar, enrollment.findViewById(R.id.content_frame))
        // The card type, then the provider's card form.
        Finger.tap(waitFor { step() as? EnrollmentInfoFragment }.binding.passButton.mContent)
        val form = waitFor { step() as? EnrollmentUrlFragment }
        assertEquals("https://pay.example/registrar-tarjeta", shadowOf(form.binding.stepCardWebview).lastLoadedUrl)
        // The provider's page, once the card is typed, goes to its answer page; the bank's 3-D Secure page follows.
        redirect(form.binding.stepCardWebview, "https://pay.example/respuestaOgone?Alias.Status=0")
        val secure = waitFor { step() as? EnrollmentHtmlFragment }
        redirect(secure.binding.webview, "https://bank.example/3ds-done?PaRes=OK")
        // The card is in: the PIN set-up follows.
        waitFor { step() as? EnrollmentCardFragment }
        // substringBefore(" ->") drops the status, so the comparison checks only the methods, the
        // paths and their order.
        val sent = launch.backend.log.filter { "/md-creditCard-v1/creditcard/" in it }.map { it.substringBefore(" ->") }
        // Exactly these three card calls, in this order. An extra or a repeated call fails the
        // test.
        assertEquals(listOf("POST /md-creditCard-v1/creditcard/urlOGONE", "POST /md-creditCard-v1/creditcard/validateCreditCard",
            "POST /md-creditCard-v1/creditcard/validateVerificationKey"), sent)
    }

    /** The page in [web] navigates to [target], as its web client hears it. */
    private fun redirect(web: android.webkit.WebView, target: String) {
        // The request is a main-frame redirect with no user gesture, using GET with no headers, so
        // it looks like a server-side navigation.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl(): android.net.Uri = android.net.Uri.parse(target)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // The WebView's own client is called directly, the way the WebView would call it, and its
        // return value is ignored. Idling then runs whatever step change the client posted.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePassEntryShowsThePassInformationAndItsRequestPage() {
        val wallet = openWallet()
        val cards = payCards(wallet)
        // The second-to-last entry is the PASS information.
        tap(cards, cards.adapter!!.itemCount - 2)

        val info = waitFor { wallet.supportFragmentManager.findFragmentById(R.id.content_frame) as? PassInfoFragment }
        Finger.tap(info.binding.passAdvantages.askCard)
        // askCard must start an ACTION_VIEW intent for the card-request web page rather than an
        // in-app screen.
        val page = shadowOf(wallet).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.card.store.example/solicitar-tarjeta/appmobile", page.dataString)
    }

    @Test
    fun theClientsGiftCardsShowTheirNumbersAndTheFavouriteMark() {
        // The remote config flag GIFTCARD_ACTIVO is switched on before the wallet opens.
        launch.remoteConfig("""{"GIFTCARD_ACTIVO": true}""")
        launch.withClient(""""creditCardList":[
            {"creditCardAlias":"a1","pan":"411111******1111","expirationDate":"0927","paymentType":"VISA","cardName":"Mi Visa","otpVerified":true}],
          "giftCardList":[{"cardId":"6000000000001","balance":"20,00","favourite":true},{"cardId":"6000000000002","balance":"5,00"}],
          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]""")
        val wallet = openWallet()
        // Two gift cards give three items, and the wait holds until all three are bound.
        val gifts = waitFor { wallet.findViewById<RecyclerView>(R.id.wallet_cards_gift_card)?.takeIf { (it.adapter?.itemCount ?: 0) == 3 } }
        // The page's header names it.
        assertEquals("My wallet", Finger.seen(gifts, "My wallet").text.toString())

        val first = row(gifts, 0)
        // The first card is the favourite, so its default mark is VISIBLE; the second card has no
        // favourite field, so its mark is GONE.
        assertEquals("6000000000001", Finger.seen(first.findViewById(R.id.club_card_list_ean), "6000000000001").text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.isDefaultCard).visibility)
        // The in-store payment picker's controls of the same row stay out of the wallet's.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.cb_gc, R.id.cv_gc_et, R.id.cv_gc_seek_bar).map { first.findViewById<View>(it).visibility })
        val second = row(gifts, 1)
        assertEquals("6000000000002", Finger.seen(second.findViewById(R.id.club_card_list_ean), "6000000000002").text.toString())
        assertEquals(View.GONE, second.findViewById<View>(R.id.isDefaultCard).visibility)

        // The settings wheel's "Remove a gift card" lists them by number; a row's tap chooses that card.
        Finger.tap(wallet.findViewById(R.id.wallet_config_wheel))
        Finger.tap(wallet.findViewById(R.id.menu_item_remove_gift_card_list))
        // childCount counts laid-out rows, so this waits until both rows are bound, not only the
        // adapter.
        val removable = waitFor { wallet.findViewById<RecyclerView>(R.id.defaultCardList)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("6000000000001", "6000000000002"), (0..1).map { row(removable, it).findViewById<TextView>(R.id.textInfo).text.toString() })
        fun radio(position: Int) = row(removable, position).findViewById<android.widget.RadioButton>(R.id.itemRadio)
        // Tapping the second radio must leave only that radio checked. radio() looks the rows up
        // again, so the states are read after the tap.
        Finger.tap(radio(1))
        assertEquals(listOf(false, true), (0..1).map { radio(it).isChecked })
    }

    @Test
    fun aGiftCardsDetailOutlivesARotationOfTheScreen() {
        launch.remoteConfig("""{"GIFTCARD_ACTIVO": true}""")
        launch.withClient(""""creditCardList":[],
          "giftCardList":[{"cardId":"6000000000001","balance":"20,00","favourite":true}],
          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]""")
        val wallet = openWallet()
        // One gift card gives two items, the same count-plus-one as in the previous test.
        val gifts = waitFor { wallet.findViewById<RecyclerView>(R.id.wallet_cards_gift_card)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        tap(gifts, 0)
        val number = waitFor { wallet.findViewById<TextView>(R.id.giftCardNumber) }
        assertEquals("6000000000001", Finger.seen(number, "6000000000001").text.toString())

        // The phone is turned: the wallet is built again with the screens it held.
        val turned = controllers.last().recreate().get() as WalletActivity
        shadowOf(Looper.getMainLooper()).idle()
        val again = waitFor { turned.findViewById<RecyclerView>(R.id.wallet_cards_gift_card)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        assertEquals("6000000000001", Finger.seen(row(again, 0), "6000000000001").text.toString())
    }

    @Test
    fun aScannedSharedClubCardIsAddedAndTheScreenCloses() {
        // The fidelity POST answers with the scanned number, and the final check looks for that
        // number in the request log.
        launch.answer("POST/md-profileClientApp-v1/profileClient/fidelity", """{"cards":[{"number":"9400000000099","type":"CLUB"}]}""")
        val wallet = openWallet()
        val shared = waitFor { wallet.findViewById<RecyclerView>(R.id.wallet_cards_club_inv_recycler)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The last entry of the shared club-card list opens NewClubCardActivity.
        tap(shared, shared.adapter!!.itemCount - 1)

        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(NewClubCardActivity::class.java.name, intent.component!!.className)
        val adding = Robolectric.buildActivity(NewClubCardActivity::class.java, intent).also { controllers += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        Finger.tap(adding.findViewById<android.widget.Button>(R.id.addClubCardButton))
        // The add button starts the scanner for a result. The scanner is built from that request's
        // intent.
        val scan = shadowOf(adding).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, scan.intent).also { controllers += it }.setup().get()
        // The camera decodes the card's code.
        scanner.supportFragmentManager.fragments.filterIsInstance<ScannerFragment2>().single().onBarcodeScanned("9400000000099")

        // The success dialog is the latest one Robolectric has seen, and the wait holds until its
        // button exists.
        val done = waitFor { ShadowDialog.getLatestDialog()?.findViewById<android.widget.Button>(R.id.new_club_card_success_button) }
        Finger.tap(done)
        assertTrue(scanner.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertTrue(launch.backend.log.any { it.startsWith("POST /md-profileClientApp-v1/profileClient/fidelity") && "9400000000099" in it })
        // The scanner's result code and intent are handed back to the adding screen, the way the
        // system would deliver them. The adding screen must then finish.
        shadowOf(adding).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertTrue(adding.isFinishing)
    }
}
