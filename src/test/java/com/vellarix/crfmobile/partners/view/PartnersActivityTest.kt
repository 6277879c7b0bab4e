package com.vellarix.crfmobile.partners.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.view.ClubFragment
import com.vellarix.crfmobile.home.view.HomeActivity
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor

/**
 * The club's partners as a signed-in customer opens them: the Club tab's partners card (shown while
 * the remote config's PARTNERS_ACTIVE allows it); the categories and their partners come from the backend.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PartnersActivityTest {

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts [id] of the list's rows, each on screen in the window. */
    private fun RecyclerView.texts(id: Int): List<String> {
        Finger.onScreen(this)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).also { text -> Finger.onScreen(text) }.text.toString() }
    }

    private lateinit var home: HomeActivity

    private fun openFromClub(): PartnersActivity {
        launch.signedIn().withClient(""""fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}""")
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """
            {"checkTimeSlot":"AVAILABLE",
             "check":{"returnCode":"11","chequeNumber":"C1","amountInCents":1500,"endRedemption":"31/12/2026","sharedCheck":false},
             "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"}}""")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PARTNERS_ACTIVE" to true))
        home = launch.home()
        clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        val card = waitFor { club.binding.buttonsSection.cardPartners.takeIf { it.isShown } }
        Finger.tap(card)
        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(PartnersActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(PartnersActivity::class.java, started).setup().get()
    }

    @Test
    fun theClubsPartnersCardListsTheBackendsCategoriesAndATappedCategoryShowsItsPartners() {
        launch.answer("GET/md-customerLoyalty-v1/partners", """{"categories":[
                {"name":"Viajes","partners":[{"imageUrl":"","offerText":"10% en hoteles","url":"https://partner.example/hotel.png"}]},
                {"name":"Ocio","partners":[{"imageUrl":"","offerText":"2x1 cine"},{"imageUrl":"","offerText":"Teatro"}]}]}""")
        val activity = openFromClub()

        val filters = activity.findViewById<RecyclerView>(R.id.partnersTypeList)
        waitFor { filters.adapter }
        val partners = activity.findViewById<RecyclerView>(R.id.partnersList)
        assertEquals(listOf("Viajes", "Ocio"), filters.texts(R.id.textViewParentLinkName))
        assertEquals(listOf("10% en hoteles"), partners.texts(R.id.imOffer))
        // The header names the page; the club card's number and its copy entry show once.
        Finger.seen(filters, "Partners")
        assertEquals(listOf("9400000000011", "Copy my club card number"), listOf(R.id.cardNumber, R.id.cardNumberPartner, R.id.cardCopy, R.id.cardCopyPartner)
            .map { activity.findViewById<TextView>(it) }.filter { it.isShown }.map { Finger.onScreen(it); it.text.toString() })

        Finger.tap(filters.getChildAt(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("2x1 cine", "Teatro"), partners.texts(R.id.imOffer))
        assertEquals(1, activity.getSelectedPosition())

        // A partner whose page is an image shows it in the list's place; back brings the list again.
        Finger.tap(filters.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idle()
        partners.texts(R.id.imOffer)
        Finger.tap(partners.getChildAt(0).findViewById<View>(R.id.cardItem))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.idScroll).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.idScroll).visibility)
        assertEquals(false, activity.isFinishing)
        assertEquals(1, launch.backend.log.count { it.startsWith("GET /md-customerLoyalty-v1/partners") })
    }

    /** The partners could not be had (no answer: 404): the failure's empty message shows no toast. */
    @Test
    fun aFailedPartnersAnswerShowsNoEmptyToast() {
        val presenter = openFromClub().partnersPresenter
        // The partners' load has ended (its failure handled).
        waitFor { Unit.takeIf { presenter.coroutineContext.job.children.none() } }
        assertFalse(ShadowToast.showedToast(""))
    }

    /** The partners could not be had (404): back closes the waiting dialog left up, and the next back leaves for the Club tab. */
    @Test
    fun aFailedPartnersAnswerLetsBackCloseTheWaitingAndLeaveForTheClubTab() {
        val activity = openFromClub()
        val presenter = activity.partnersPresenter
        waitFor { Unit.takeIf { presenter.coroutineContext.job.children.none() } }
        val waiting = ShadowDialog.getShownDialogs().single { it.isShowing }
        Finger.back(waiting)
        assertFalse(waiting.isShowing)
        Finger.back(activity)
        assertTrue(activity.isFinishing)
        launch.backTo(home)
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        Finger.onScreen(club.binding.buttonsSection.cardPartners)
    }
}
