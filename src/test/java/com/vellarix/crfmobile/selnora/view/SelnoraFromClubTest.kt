/*
 * Drives the Club tab's gift flows in Robolectric against the scripted backend of an AppLaunch,
 * one flow per test. Every test starts with club, which signs in, scripts the client, news and
 * club-data answers around the given checkZum JSON, builds the home with any push extras and opens
 * the tab. The test then scripts its action's endpoint and taps through a sheet or an activity
 * built from the home's next started intent. It reads the request back with sent and checks the
 * screen that follows. homeScreen is set by club and read only by the rotation test; launch is
 * closed and the main looper drained after each test.
 */
package com.vellarix.crfmobile.selnora.view

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import java.time.Duration
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.view.ClubFragment
import com.vellarix.crfmobile.home.view.HomeActivity
import org.junit.After
import app.prefs2.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.assertTitleInBar
import testsupport.AppLaunch.Companion.waitFor

/**
 * Selnora gifts from the Club tab of a signed-in customer, on the backend's club data: a received
 * gift accepted, a received gift returned from its detail, a sent gift taken back while its receiver
 * has not accepted it, pushes of a gift and of its acceptance, the send (through its wizard) and the
 * received gifts' list.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class SelnoraFromClubTest {

    /**
     * JUnit 4 builds a new instance for each test, so every test gets its own launch, answers and
     * request log.
     */
    private val launch = AppLaunch()

    @After
    fun close() {
        launch.close()
        // Runs the main-thread work that closing queued, so none of it runs into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The home [club] opened. */
    private lateinit var homeScreen: ActivityController<HomeActivity>

    /** Signs in, opens the home and taps the Club tab, whose cheque holds [checkZum]. */
    private fun club(checkZum: String, shared: Boolean = false, push: Bundle = Bundle()): Pair<HomeActivity, ClubFragment> {
        launch.signedIn()
        // The claims are Base64url-encoded without padding or line wrapping, the encoding a JWT's
        // middle part uses; data.GR carries the value GR1.
        val claims = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // The token's three dot-separated parts put the encoded claims in the middle, where a JWT
        // reader looks for them.
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$claims.s")
        // The client profile from CLIENT below: one club card set as default and empty payment and
        // gift card lists.
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", CLIENT)
        launch.answer("GET/md-news-v1/news", "[]")
        // Only checkZum and the cheque's sharedCheck vary between tests; sent-gift tests pass
        // shared = true. Amounts are in cents, so a balance of 1250 shows as 12,50.
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """
            {"checkTimeSlot":"AVAILABLE","endAccumulationDate":"30/11/26",
             "check":{"returnCode":"11","chequeNumber":"C1","amountInCents":1500,"endRedemption":"31/12/2026","sharedCheck":$shared,"period":"Nov"},
             "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"},
             "checkZum":$checkZum}""")
        // The home as the launch opens it, with what a push's routing adds to it.
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java, launch.launch().putExtras(push)).setup()
        val home = homeScreen.get()
        // Half a second of main-looper time lets the home's start-up posts run before the sign-in
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // takeIf turns false into null, so the wait ends only once the account manager reports a
        // login.
        waitFor { MyAccountManager.isLoggedIn().takeIf { it } }
        // The tab is chosen by its visible label in the bottom navigation, as a user would choose
        // it.
        AppLaunch.clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        // The safe cast yields null until the Club tab is the nav host's primary fragment, which
        // keeps the wait going.
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        // A non-empty available-amount text shows that a club-data answer has been bound to the
        // tab.
        waitFor { club.binding.textSavingCheckAvailableAmount.text.takeIf { it.isNotEmpty() } }
        // The cheque is asked for twice as the tab opens, and each answer builds the gifts' list
        // anew: a row the later answer takes away drops the click it was given, so the taps wait
        // for both answers.
        AppLaunch.settled()
        // The caller gets the activity and the tab; homeScreen keeps the controller for
        // configuration changes.
        return home to club
    }

    /**
     * Waits for the first logged request whose line starts with POST and the path. Tests search
     * that line for the JSON fields of the body.
     */
    private fun sent(path: String): String = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST $path") } }

    private fun tap(view: View) = Finger.tap(view)

    /** The row at [position], scrolled into the list's view and laid out with its window. */
    private fun RecyclerView.row(position: Int): View? {
        // Scrolling first gives the row at position a view holder; a row outside the laid-out part
        // of the list has none, so the lookup below would return null.
        scrollToPosition(position)
        // Lays the list out after the scroll, so the scrolled-to row is bound before it is read.
        Finger.onScreen(this)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The bar of [screen] holds its title, above the page. */
    private fun inBar(screen: android.app.Activity) =
        assertTitleInBar(screen.findViewById(R.id.toolbar_title), screen.findViewById(R.id.toolbar), screen.findViewById(R.id.nav_host_fragment))

    /**
     * The !! fails at once if the nav host has no primary fragment, rather than later on a null
     * view.
     */
    private fun NavHostFragment.current() = childFragmentManager.primaryNavigationFragment!!

    @Test
    fun aReceivedGiftWaitingOnTheClubIsAccepted() {
        // The giver's and receiver's club IDs and the sub-cheque ID given here are what the accept
        // request is checked for.
        val (_, club) = club("""{"receivedChequeZums":[{"amountInCents":1250,"checkState":"P","givenByUserName":"Luis",
            "givenByUserIdClub":"club-luis","givenToUserIdClub":"club-ana","idSubcheck":"S1"}]}""")
        // Scripted before any tap, so the accept request finds its answer when it is sent.
        launch.answer("POST/md-customerLoyalty-v1/selnora/accept", "{}")
        val list = club.binding.selnoraToAccept
        // A list that is not shown or has no height lays out no rows, so the wait also covers the
        // first layout.
        val row = waitFor { list.takeIf { it.isShown && it.height > 0 }?.row(0) }
        tap(row.findViewById(R.id.selnora_card_buttom))

        // The sheet is found by its tag in the tab's parent manager; the cast yields null while no
        // fragment, or a different type, holds that tag.
        val sheet = waitFor { club.parentFragmentManager.findFragmentByTag("OpenAcceptSelnora") as? SelnoraReceiveBottomSheet }
        tap(sheet.binding.acceptButton)

        // sent waits for the request instead of reading the log at once, since it can be logged
        // after the tap returns.
        val accept = sent("/md-customerLoyalty-v1/selnora/accept")
        // The body is passed as the assertion message, so a missing field shows the whole request.
        assertTrue(accept, """"fromIdClub":"club-luis"""" in accept && """"idSubCheque":"S1"""" in accept && """"toIdClub":"club-ana"""" in accept)
        // Accepted: the sheet closes and the club loads its cheque again.
        waitFor { (club.parentFragmentManager.findFragmentByTag("OpenAcceptSelnora") == null).takeIf { it } }
    }

    @Test
    fun aReceivedGiftsSheetStaysOpenWhenThePhoneIsTurned() {
        val (_, club) = club("""{"receivedChequeZums":[{"amountInCents":1250,"checkState":"P","givenByUserName":"Luis",
            "givenByUserIdClub":"club-luis","givenToUserIdClub":"club-ana","idSubcheck":"S1"}]}""")
        val list = club.binding.selnoraToAccept
        val row = waitFor { list.takeIf { it.isShown && it.height > 0 }?.row(0) }
        tap(row.findViewById(R.id.selnora_card_buttom))
        // The sheet must be open before the turn, so the check below is on a sheet that survived
        // it.
        waitFor { club.parentFragmentManager.findFragmentByTag("OpenAcceptSelnora") as? SelnoraReceiveBottomSheet }

        // A copy of the configuration set to landscape; configurationChange recreates the activity
        // unless it declares that it handles the change, and homeScreen.get() then returns the new
        // instance.
        homeScreen.configurationChange(android.content.res.Configuration(homeScreen.get().resources.configuration).apply {
            orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        shadowOf(Looper.getMainLooper()).idle()
        // Read from the activity after the turn, whose fragment manager holds the restored sheet.
        val turned = homeScreen.get().navHostFragment.childFragmentManager
        val sheet = waitFor { turned.findFragmentByTag("OpenAcceptSelnora") as? SelnoraReceiveBottomSheet }
        // 1250 cents show as 12,50 € with a comma decimal.
        assertEquals("You have been given 12,50 €", Finger.seen(sheet.requireView(), "You have been given 12,50 €").text.toString())
    }

    @Test
    fun aReceivedGiftIsReturnedFromItsDetail() {
        // This received gift carries idCheck CH-9, which the detail page below shows.
        val (home, club) = club("""{"receivedChequeZums":[{"amountInCents":1250,"checkState":"E","givenByUserName":"Luis",
            "givenByUserIdClub":"club-luis","givenToUserIdClub":"club-ana","idCheck":"CH-9","idSubcheck":"S1"}]}""")
        launch.answer("POST/md-customerLoyalty-v1/selnora/return", "{}")
        // The button starts the detail activity, and the test builds that activity from the
        // started intent.
        tap(club.binding.allSelnoraCard.button)
        val detail = Robolectric.buildActivity(SelnoraAvailableInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Lets the nav host attach its start fragment before current() reads it.
        shadowOf(Looper.getMainLooper()).idle()
        inBar(detail)
        // The detail page is the nav host's current fragment.
        val info = (detail.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).current().requireView()
        assertEquals("12,50 €", Finger.seen(info, "12,50 €").text.toString())
        assertEquals("CH-9", Finger.seen(info, "CH-9").text.toString())

        tap(info.findViewById(R.id.button_return))
        // The return dialog sits in a child manager of a child fragment, so the search flattens
        // the activity's fragments, their children and their children's children.
        val sheet = waitFor { detail.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ReceiveSelnoraDialog>().firstOrNull() }
        tap(sheet.binding.returnButton)

        val returned = sent("/md-customerLoyalty-v1/selnora/return")
        // The return request names the giver by user name and carries the sub-cheque ID.
        assertTrue(returned, """"idSubCheque":"S1"""" in returned && """"userName":"Luis"""" in returned)
        val confirmation: Intent = waitFor { shadowOf(detail).nextStartedActivity }
        assertEquals(SelnoraReturnOKActivity::class.java.name, confirmation.component?.className)
        // The detail activity is finishing once the confirmation has started.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun theReturnSheetOpenWhenThePhoneIsTurnedClosesAndTheReturnThenLeadsToItsConfirmation() {
        val (home, club) = club("""{"receivedChequeZums":[{"amountInCents":1250,"checkState":"E","givenByUserName":"Luis",
            "givenByUserIdClub":"club-luis","givenToUserIdClub":"club-ana","idCheck":"CH-9","idSubcheck":"S1"}]}""")
        launch.answer("POST/md-customerLoyalty-v1/selnora/return", "{}")
        tap(club.binding.allSelnoraCard.button)
        val screen = Robolectric.buildActivity(SelnoraAvailableInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up anew on every call, since the turn replaces the activity, its nav host and the
        // page.
        fun info() = (screen.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).current()
        fun sheets() = info().childFragmentManager.fragments.filterIsInstance<ReceiveSelnoraDialog>()
        tap(info().requireView().findViewById(R.id.button_return))
        waitFor { sheets().firstOrNull() }

        screen.configurationChange(android.content.res.Configuration(screen.get().resources.configuration).apply {
            // visible() makes the recreated activity's window visible, so the taps that follow
            // reach its views.
            orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE }).visible()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog does not come back after the turn; the page's return button has to open it
        // again.
        assertEquals(emptyList<ReceiveSelnoraDialog>(), sheets())

        tap(info().requireView().findViewById(R.id.button_return))
        tap(waitFor { sheets().firstOrNull() }.binding.returnButton)
        sent("/md-customerLoyalty-v1/selnora/return")
        val confirmation: Intent = waitFor { shadowOf(screen.get()).nextStartedActivity }
        assertEquals(SelnoraReturnOKActivity::class.java.name, confirmation.component?.className)
    }

    @Test
    fun aSentGiftNotYetAcceptedIsTakenBack() {
        // Here the customer is the giver: a shared cheque and a pending sent gift to a mobile
        // number that the recover request must carry.
        val (home, club) = club("""{"givenSelnoRa":{"amountInCents":2000,"checkState":"P","givenByUserIdClub":"club-ana",
            "givenToUserIdClub":"club-eva","givenToUserMobile":"611222333","givenToUserName":"Eva","idSubcheck":"S7"}}""", shared = true)
        launch.answer("POST/md-customerLoyalty-v1/selnora/recover", "{}")
        tap(club.binding.inProgressTitle)
        // The tapped title starts the pending-accept activity, built here from that intent.
        val pending = Robolectric.buildActivity(SelnoraPendingAcceptActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = pending.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        inBar(pending)
        val screen = host.current().requireView()
        // The subtitle formats the receiver's mobile into its string resource.
        assertEquals(pending.getString(R.string.selnora_pending_accept_subtitle, "611222333"),
            Finger.seen(screen, pending.getString(R.string.selnora_pending_accept_subtitle, "611222333")).text.toString())
        // The conditions list holds two rows.
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.conditions_adapter).adapter!!.itemCount)

        tap(screen.findViewById(R.id.recover))

        val recover = sent("/md-customerLoyalty-v1/selnora/recover")
        // The receiver's mobile goes out in the operator field, next to both club IDs and the
        // sub-cheque.
        assertTrue(recover, """"fromIdClub":"club-ana"""" in recover && """"idSubCheque":"S7"""" in recover &&
            """"toIdClub":"club-eva"""" in recover && """"operator":"611222333"""" in recover)
        // After the recover answer, the nav controller moves to the recovered destination.
        waitFor { (host.navController.currentDestination?.id == R.id.selnoraRecoveredFragment).takeIf { it } }
        assertEquals(pending.getString(R.string.selnora_recovered_title),
            Finger.seen(host.current().requireView(), pending.getString(R.string.selnora_recovered_title)).text.toString())
    }

    @Test
    fun aSentGiftIsTakenBackFromTheClubsRecoverCard() {
        val (home, club) = club("""{"givenSelnoRa":{"amountInCents":2000,"checkState":"P","givenByUserIdClub":"club-ana",
            "givenToUserIdClub":"club-eva","givenToUserMobile":"611222333","idSubcheck":"S7"}}""", shared = true)
        launch.answer("POST/md-customerLoyalty-v1/selnora/recover", "{}")
        // The recover card stays hidden until the club data has been bound, so the tap waits for
        // it.
        waitFor { club.binding.recoverSelnoraLayout.takeIf { it.visibility == View.VISIBLE } }
        tap(club.binding.recoverSelnoraButton)
        // The recover sheet holds the tag openTermsConditionDialog; the cast tells it from other
        // fragments.
        val sheet = waitFor { club.parentFragmentManager.findFragmentByTag("openTermsConditionDialog") as? SelnoraRecoverBottomSheet }
        tap(sheet.binding.recoverButton)

        val recover = sent("/md-customerLoyalty-v1/selnora/recover")
        assertTrue(recover, """"idSubCheque":"S7"""" in recover && """"toIdClub":"club-eva"""" in recover)
        // Here the recovered page opens in the home's own nav host, not in a separate activity as
        // in the previous test.
        val recovered = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? SelnoraRecoveredFragment }
        assertEquals(home.getString(R.string.selnora_recovered_title),
            Finger.seen(recovered.requireView(), home.getString(R.string.selnora_recovered_title)).text.toString())
    }

    @Test
    fun aPushedGiftOpensItsAcceptanceOnTheClubTab() {
        // A SELNORA_GIVEN push: its routing opens the home at position 9 with the sub-cheque.
        val (_, club) = club("""{"receivedChequeZums":[{"amountInCents":1250,"checkState":"P","givenByUserName":"Luis",
            "givenByUserIdClub":"club-luis","givenToUserIdClub":"club-ana","idSubcheck":"S1"},
            {"amountInCents":900,"checkState":"P","givenByUserName":"Eva","idSubcheck":"S2"}]}""",
            push = bundleOf("notification_position" to 9, "MK_VALUE" to "S1"))
        // Scripted after club, since the sheet that the push opens sends its request only on the
        // tap below.
        launch.answer("POST/md-customerLoyalty-v1/selnora/accept", "{}")

        // No tap opens this sheet: the push's position and sub-cheque extras open it on their own.
        val sheet = waitFor { club.parentFragmentManager.findFragmentByTag("OpenAcceptSelnora") as? SelnoraReceiveBottomSheet }
        tap(sheet.binding.acceptButton)
        val accept = sent("/md-customerLoyalty-v1/selnora/accept")
        // S1 and not S2 shows that the sheet is for the gift the push named, out of two pending
        // ones.
        assertTrue(accept, """"idSubCheque":"S1"""" in accept)
    }

    @Test
    fun aPushedAcceptanceOpensTheSentGiftsDetail() {
        // A SELNORA_ACCEPTED push: the home at position 10; the club tells of the accepted gift.
        val (home, club) = club("""{"givenSelnoRa":{"amountInCents":2000,"checkState":"E","givenByUserIdClub":"club-ana",
            "givenByUserName":"Ana","givenToUserIdClub":"club-eva","givenToUserName":"Eva","idCheck":"CH-3","idSubcheck":"S7"}}""",
            shared = true, push = bundleOf("notification_position" to 10))
        // The acceptance dialog holds the same OpenAcceptSelnora tag, so the cast tells it from
        // the received-gift sheet.
        val sheet = waitFor { club.parentFragmentManager.findFragmentByTag("OpenAcceptSelnora") as? GivedAcceptedSelnoraDialog }
        tap(sheet.binding.chequeButton)

        val detail = Robolectric.buildActivity(SelnoraAvailableInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val info = (detail.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).current().requireView()
        // 2000 cents show as 20,00 €.
        assertEquals("20,00 €", Finger.seen(info, "20,00 €").text.toString())
        // The sender-title resource is formatted with the receiver's name.
        assertEquals(detail.getString(R.string.selnora_view_all_title_sender, "Eva"),
            Finger.seen(info, detail.getString(R.string.selnora_view_all_title_sender, "Eva")).text.toString())
        // A sent gift is not the customer's to return.
        assertEquals(View.GONE, info.findViewById<View>(R.id.button_return).visibility)
    }

    /**
     * The send card's screen: the wizard (on a device that has not seen it) hands on to the form, in
     * its place; the form filled in with [phone] and [amount] and sent.
     */
    private fun sendFrom(home: HomeActivity, club: ClubFragment, phone: String, amount: String): Pair<SelnoraActivity, NavHostFragment> {
        // Clearing the flag makes the wizard run, so the send flow is tested through it.
        PreferenceStore.setSelnoraWizardShown(false)
        tap(club.binding.cardSendSelnora)
        val send = Robolectric.buildActivity(SelnoraActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = send.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The form becomes the current destination only after the wizard has handed on.
        val form = waitFor { (host.current() as? SelnoraSendFragment)?.view }
        inBar(send)
        // Once the wizard has handed on, the flag reads shown.
        assertTrue(PreferenceStore.isSelnoraWizardShown())
        // No previous entry: the form took the wizard's place, so Back leaves the flow rather than
        // showing the wizard again.
        assertNull(host.navController.previousBackStackEntry)

        // Each field is brought on screen before its text is set, as a user would see it.
        form.findViewById<TextView>(R.id.input_phone_text).also { Finger.onScreen(it) }.setText(phone)
        form.findViewById<TextView>(R.id.input_amount_text).also { Finger.onScreen(it) }.setText(amount)
        val terms = form.findViewById<android.widget.CheckBox>(R.id.checkBox)
        tap(terms)
        assertTrue(terms.isChecked)
        val button = form.findViewById<android.widget.Button>(R.id.button)
        // The button has to be enabled after both fields are filled and the terms are ticked,
        // before it is tapped.
        assertTrue(button.isEnabled)
        tap(button)
        return send to host
    }

    @Test
    fun aGiftSentFromTheClubPassesTheWizardAndARefusalShowsTheBackendsCode() {
        // The club data holds limits but no gifts; the give request must name the cheque C1 from
        // club's shared data.
        val (home, club) = club("""{"minAmount":10,"maxAgoraAmount":40.0}""")
        // A give answer with code F-086 leads the wizard to the error destination, which shows
        // that code.
        launch.answer("POST/md-customerLoyalty-v1/selnora/give", """{"code":"F-086"}""")
        val (_, host) = sendFrom(home, club, "611222333", "12")

        waitFor { (host.navController.currentDestination?.id == R.id.selnoraSendResultErrorFragment).takeIf { it } }
        assertEquals("F-086", Finger.seen(host.current().requireView(), "F-086").text.toString())
        val give = sent("/md-customerLoyalty-v1/selnora/give")
        // The give request carries the typed phone number and the club cheque's number.
        assertTrue(give, """"toPhoneNumber":"611222333"""" in give && """"idCheck":"C1"""" in give)
    }

    @Test
    fun anAcceptedGiftIsConfirmedWithTheCodeOnTheOtpStep() {
        val (home, club) = club("""{"minAmount":10,"maxAgoraAmount":40.0}""")
        // The first give (no code yet) is accepted with a transaction; the second carries the code.
        launch.answer("POST/md-customerLoyalty-v1/selnora/give", """{"code":"OK","transactionId":"TX-5"}""")
        val (send, host) = sendFrom(home, club, "611222333", "12")

        // With code OK and a transaction ID, the flow moves to the OTP step instead of the error
        // page.
        waitFor { (host.navController.currentDestination?.id == R.id.otpCodeValidationFragment).takeIf { it } }
        val otp = host.current().requireView()
        // Six digits typed into the OTP field after it is brought on screen.
        otp.findViewById<TextView>(R.id.otp_code).also { Finger.onScreen(it) }.setText("123456")
        tap(otp.findViewById(R.id.check_otp_button))

        // The send activity finishes once the code has been confirmed.
        waitFor { send.isFinishing.takeIf { it } }
        // The wait ends only when exactly two gives are logged; the last one is the confirmation.
        val confirm = waitFor { launch.backend.log.filter { it.startsWith("POST /md-customerLoyalty-v1/selnora/give") }.takeIf { it.size == 2 } }.last()
        // The confirmation sends the typed OTP together with the transaction ID that the first
        // answer gave.
        assertTrue(confirm, """"otp":"123456"""" in confirm && """"transactionId":"TX-5"""" in confirm)
    }

    @Test
    fun theViewAllButtonListsTheReceivedGifts() {
        // Two received gifts in different states; the all-gifts list shows both.
        val (home, club) = club("""{"minAmount":10,"receivedChequeZums":[
            {"amountInCents":1250,"checkState":"E","givenByUserName":"Luis","idSubcheck":"S1"},
            {"amountInCents":500,"checkState":"A","givenByUserName":"Eva","idSubcheck":"S2"}]}""")
        tap(club.binding.allSelnoraButton)
        val all = Robolectric.buildActivity(SelnoraViewAllActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.adapter)
        // The title check takes the list itself as the page below the bar.
        assertTitleInBar(all.findViewById(R.id.toolbar_title), all.findViewById(R.id.toolbar), list)
        waitFor { list.adapter?.takeIf { it.itemCount == 2 } }
        val first = list.row(0)!!.findViewById<ComponentSelnoraCard>(R.id.card)
        // 1250 cents show here as 12,50, without the euro sign.
        assertEquals("12,50", first.binding.amount.also { Finger.onScreen(it) }.text.toString())
        assertEquals("Luis", first.binding.sender.also { Finger.onScreen(it) }.text.toString())
    }

    companion object {
        /**
         * The client profile that club answers for every test: one club card set as default and no
         * payment or gift cards.
         */
        private const val CLIENT = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"client-1","marketingId":"m1","clientSegmentation":"NORMAL",
              "creditCardList":[],"giftCardList":[],"fidelityCardBindedList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}},
             "preferences":{},"misDatos":{},"canary":{}}"""
    }
}
