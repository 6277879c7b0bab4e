/*
 * Runs the in-store pay flow end to end in Robolectric against backend answers set up through
 * AppLaunch. A FAST_PAYMENT link goes through DeepLinkActivity to HomeActivity and on to
 * CarrefourPayActivity, whose PayFragment is then driven by taps. openPay builds each activity
 * from the intent the one before it started, and keeps every controller so close can tear them
 * down. waitFor polls the main looper because the screens fill in from background calls. Tests
 * that change the client data or remote config do so before openPay.
 */
package com.vellarix.crfmobile.carrefourpay

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.carrefourpay.view.GiftCardFragment
import com.vellarix.crfmobile.carrefourpay.view.PayFragment
import com.vellarix.crfmobile.carrefourpay.view.QrPaymentFragment
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.assertTitleInBar

/**
 * The in-store pay as its entry opens it (the FAST_PAYMENT link, here the app shortcut's): the home
 * opens the pay screen, which shows the client's club card and the favourite shop's coupons, and
 * "generate code" sends the payment with that club card and shows the QR step.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class InStorePayTest {

    /**
     * The client has no credit or gift cards and one default CLUB card; the favourite mall's type
     * HIPER matches the HIPER behaviour given to the coupons in
     * theCouponsCardOpensTheShopsCoupons.
     */
    private val launch = AppLaunch().signedIn().withClient(""""creditCardList":[],"giftCardList":[],
          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[],
          "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}""",
        preferences = """{"favouriteMall":{"mallId":"M7","name":"Hiper Centro","mallType":"HIPER"}}""")
    /**
     * Every activity a test builds is added here so close can pause, stop and destroy it.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        // Reverse order ends the pay screen first, then the home and the link activity that
        // started them; idle runs what their teardown posted before launch.close.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    /**
     * Up to 300 rounds, each advancing the main looper by 100 ms and then sleeping 100 ms for
     * background threads, about 30 s in all; the first non-null result of probe is returned.
     */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(100)
        }
        // One last probe runs after the loop; on failure the message carries the backend's request
        // log.
        return probe() ?: throw AssertionError("Nothing came in 30 s; sent: " + launch.backend.log)
    }

    /** The pay link (the app shortcut) -> the home -> the pay screen, once it shows the client's club card. */
    private fun openPay(clubData: String = """{"coupons":[]}"""): Pair<CarrefourPayActivity, PayFragment> {
        // The same club data answers both POST and GET on this path, so either request the screen
        // makes gets it.
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", clubData)
        launch.answer("GET/md-customerLoyalty-v1/AlsavikHUB/alsavikData", clubData)
        launch.launch()
        val link = Intent(launch.app, DeepLinkActivity::class.java).setData(Uri.parse("c4app://shortcut:FAST_PAYMENT"))
        // The link activity is expected to start HomeActivity directly, as the assertion below
        // checks.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).also { controllers += it }.setup().get()
        val toHome = shadowOf(deepLink).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).also { controllers += it }.setup().get()
        // generateSequence drains every activity the home has started so far and keeps the pay
        // one; any other starts are skipped, and waitFor retries until the pay one appears.
        val toPay = waitFor { generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == CarrefourPayActivity::class.java.name } }

        val pay = Robolectric.buildActivity(CarrefourPayActivity::class.java, toPay).also { controllers += it }.setup().get()
        // The cast fails the test if the content frame holds anything other than PayFragment.
        val screen = pay.supportFragmentManager.findFragmentById(R.id.content_frame) as PayFragment
        // An empty subtitle maps to null, so polling goes on until the club card number has been
        // filled in.
        val clubNumber = waitFor { screen.binding.fastPaymentClubCardComponent.binding.subtitle.text.toString().ifEmpty { null } }
        assertEquals("9400000000011", clubNumber)
        Finger.seen(screen.binding.fastPaymentClubCardComponent.binding.subtitle, "9400000000011")
        // The bar's title stands in the bar, above the page.
        val (title, bar) = pay.findViewById<View>(R.id.toolbar_title) to pay.findViewById<View>(R.id.toolbar)
        Finger.onScreen(title)
        assertTitleInBar(title, bar, screen.requireView())
        return pay to screen
    }

    @Test
    fun thePayLinkOpensThePayScreenWhoseCodeIsAskedWithTheClubCard() {
        // The transaction answer is registered before openPay, so it is in place when the code is
        // generated.
        launch.answer("POST/md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction", """{"qrtext":"CPAY-QR-9","idTrx":"9"}""")
        val (pay, screen) = openPay()
        // With the default club data of no coupons, the coupons card shows the no-coupons text.
        assertEquals(pay.getString(R.string.coupon_no_coupons),
            waitFor { screen.binding.fastPaymentCouponsCardComponent.binding.couponsCardComponentSubtitle.text.toString().ifEmpty { null } })
        Finger.seen(screen.binding.fastPaymentCouponsCardComponent.binding.couponsCardComponentSubtitle, pay.getString(R.string.coupon_no_coupons))

        Finger.tap(screen.binding.fastPaymentGeneratePaymentCodeAction)
        shadowOf(Looper.getMainLooper()).idle()
        // The QR step is checked right after the tap, before the transaction request shows up in
        // the log.
        assertTrue(pay.supportFragmentManager.fragments.any { it is QrPaymentFragment })
        val transaction = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction") } }
        // The request body must carry the club card number shown on the pay screen; the whole log
        // line is the failure message.
        assertTrue(transaction, transaction.contains("\"clubCard\":\"9400000000011\""))
    }

    /** The coupons card opens the coupon list over the pay screen, showing the shop's coupons. */
    @Test
    fun theCouponsCardOpensTheShopsCoupons() {
        // Each coupon is marked HIPER for visible, selectable and inyectable, and NONE for
        // blocked.
        fun coupon(code: String, text: String) = """{"couponCode":"$code","clusterCoupon":"STANDARD","couponTexts":[{"text":"$text"}],
            "behaviourCoupon":{"visible":"HIPER","selectable":"HIPER","inyectable":"HIPER","blocked":"NONE"}}"""
        val (pay, screen) = openPay("""{"checkTimeSlot":"AVAILABLE","coupons":[${coupon("9920000000017", "Groceries 10% off")},
            ${coupon("9920000000024", "Bakery 2x1")}]}""")
        val card = screen.binding.fastPaymentCouponsCardComponent
        // The card's action being shown is taken as the sign that the coupons loaded; on timeout
        // the error is rethrown with the backend log.
        runCatching { waitFor { card.binding.couponsCardComponentAction.takeIf { it.isShown } } }
            .getOrElse { throw AssertionError("No coupons to choose; backend saw: ${launch.backend.log}") }

        Finger.tap(card.binding.couponsCardComponentContent)
        // Waits until the coupon list fragment has a view whose list has at least one row.
        val list = waitFor { pay.supportFragmentManager.fragments.filterIsInstance<CouponListFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.couponsList)?.takeIf { it.childCount > 0 } }
        // A set is compared, so row order does not matter; only rows already laid out are read,
        // and here both are.
        assertEquals(setOf("Groceries 10% off", "Bakery 2x1"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.coupon_element_title).text.toString() }.toSet())
        Finger.seen(list, "Groceries 10% off")
        Finger.seen(list, "Bakery 2x1")
    }

    /** The gift card switch opens the picker; the card chosen there, with its whole balance, goes to the payment. */
    @Test
    fun theGiftCardChosenOnThePickerGoesToThePayment() {
        // Remote config and client data are replaced before openPay, so the client now has gift
        // card GC1.
        launch.remoteConfig("""{"GIFTCARD_ACTIVO": true}""")
        launch.withClient(""""creditCardList":[],"giftCardList":[{"cardId":"GC1","balance":"25.0"}],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}""",
            preferences = """{"favouriteMall":{"mallId":"M7","name":"Hiper Centro","mallType":"HIPER"}}""")
        val (pay, screen) = openPay()
        // The gift cards' card names them and shows their balance.
        val giftCard = screen.binding.giftCardPaymentComponent.binding
        // The balance 25.0 in the data is shown as 25,00 €; each view is checked to be on screen
        // before its text is read.
        assertEquals(listOf("Gift cards", "25,00 €"), listOf(giftCard.title, giftCard.subtitle).map { Finger.onScreen(it); it.text.toString() })

        Finger.tap(screen.binding.giftCardPaymentComponentSwitch.findViewById(R.id.switch_card_component_switch))
        val picker = waitFor { pay.supportFragmentManager.fragments.firstOrNull { it is GiftCardFragment && it.view != null } as GiftCardFragment? }
        val cards = picker.binding.recycler
        // The first row's checkbox is tapped once the recycler has a holder at position 0.
        Finger.tap(waitFor { cards.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.cb_gc))
        assertEquals("25,00 €", Finger.seen(picker.binding.textTotalPrice, "25,00 €").text.toString())

        Finger.tap(picker.binding.buttonSave)
        shadowOf(Looper.getMainLooper()).idle()
        // The presenter keeps the card's code and its balance as the backend sent it, 25.0, not
        // the formatted text.
        assertEquals(listOf("GC1" to "25.0"), screen.presenter.getGiftCards().map { it.cardCode to it.cardAmount })
        assertTrue(pay.supportFragmentManager.fragments.none { it is GiftCardFragment })
    }

    /** The picker rebuilt when the phone turns: leaving it with no card chosen goes back to the pay screen. */
    @Test
    fun aPickerRebuiltWhenThePhoneTurnsGoesBackOnLeaving() {
        launch.remoteConfig("""{"GIFTCARD_ACTIVO": true}""")
        launch.withClient(""""creditCardList":[],"giftCardList":[{"cardId":"GC1","balance":"25.0"}],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}""",
            preferences = """{"favouriteMall":{"mallId":"M7","name":"Hiper Centro","mallType":"HIPER"}}""")
        val (pay, screen) = openPay()
        Finger.tap(screen.binding.giftCardPaymentComponentSwitch.findViewById(R.id.switch_card_component_switch))
        waitFor { pay.supportFragmentManager.fragments.firstOrNull { it is GiftCardFragment && it.view != null } }
        // recreate() rebuilds the pay activity as a rotation does, and its fragment manager brings
        // back the picker it held.
        val turned = controllers.last().recreate().get() as CarrefourPayActivity
        // The switch, still on, opens the picker again over the one kept through the turn: the user leaves both.
        repeat(2) {
            // lastOrNull takes the topmost picker each round, so the first tap closes the newer
            // one and the second tap closes the restored one.
            val picker = waitFor { turned.supportFragmentManager.fragments.lastOrNull { it is GiftCardFragment && it.view != null } as GiftCardFragment? }
            // buttonSaveNone leaves the picker without choosing a card.
            Finger.tap(picker.binding.buttonSaveNone)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(turned.supportFragmentManager.fragments.none { it is GiftCardFragment })
        // With both pickers gone, the pay fragment must be visible again.
        assertTrue(turned.supportFragmentManager.fragments.any { it is PayFragment && it.isVisible })
    }

    /** A saved PASS card (PIN set): the switch under it reads "Pay with card" and is on; switched off, the card is no longer offered. */
    @Test
    fun theSwitchUnderTheSavedCardSaysItPaysWithIt() {
        // One saved PASS card marked otpVerified, with pinStatus ENABLED in the preferences.
        launch.withClient(""""creditCardList":[{"creditCardAlias":"A1","pan":"4111111111111111","expirationDate":"12/30",
                "paymentType":"PASS","cardName":"Pass Ana","otpVerified":true}],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}""",
            preferences = """{"favouriteMall":{"mallId":"M7","name":"Hiper Centro","mallType":"HIPER"},"securityInfoEntity":{"pinStatus":"ENABLED"}}""")
        val (pay, screen) = openPay()
        val card = screen.binding.fastPaymentPassCardPaymentComponent.binding
        // The card name fills in after the data loads, so the test waits until it is shown and not
        // empty.
        waitFor { card.cardName.takeIf { it.isShown && it.text.isNotEmpty() } }
        Finger.seen(card.cardName, "Pass Ana")
        Finger.seen(card.switchCard, pay.getString(R.string.fast_payment_card_switch))
        assertTrue(card.switchCard.isChecked())

        // The tap goes to the inner switch view, as in the gift card tests, not to the component
        // around it.
        Finger.tap(card.switchCard.findViewById(R.id.switch_card_component_switch))
        shadowOf(Looper.getMainLooper()).idle()
        // Once turned off, the switch reads unchecked and the card's name is no longer shown.
        assertEquals(listOf(false, false), listOf(card.switchCard.isChecked(), card.cardName.isShown))
    }
}
