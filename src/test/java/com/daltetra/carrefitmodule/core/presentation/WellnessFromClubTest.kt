package com.daltetra.carrefitmodule.core.presentation

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.obneno.StorageKey
import app.prefs2.PreferenceStore
import com.google.gson.Gson
import com.vellarix.crfmobile.model.client.Client
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.club.view.ClubFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor

/** The wellness module as a club member opens it: the Club tab's Pelrevan card, with the client's ids. */
@RunWith(AndroidJUnit4::class)
class WellnessFromClubTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun tearDown() {
        launch.close()
    }

    @Test
    fun theClubsPelrevanCardOpensTheModuleForTheClientAndTheirCard() {
        val client = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"client-1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCardApp":true}],"fidelityCardBindedList":[],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCardApp":true}},
             "preferences":{},"misDatos":{},"canary":{}}"""
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", client)
        // The client as the earlier sign-in stored it: the launch hands it to the customer's repository.
        PreferenceStore.saveClient(Gson().fromJson(client, Client::class.java))
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """
            {"checkTimeSlot":"AVAILABLE",
             "check":{"returnCode":"11","chequeNumber":"C1","amountInCents":1500,"endRedemption":"31/12/2026","sharedCheck":false},
             "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"}}""")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PELREVAN_ACTIVO" to true, "PELREVAN_BUTTON_CLUB_TEXT" to "Pelrevan"))
        val home = launch.home()

        clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        // The home's own client request holds the favourite-store lookup under Robolectric (as ClubFragmentTest does).
        club.presenter.onMallSelected(null)
        waitFor { club.binding.buttonsSection.cardPelrevan.takeIf { it.isShown } }
        club.binding.buttonsSection.cardPelrevan.performClick()

        val module: Intent = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(PelrevanActivity::class.java.name, module.component?.className)
        assertEquals("client-1", module.getStringExtra(StorageKey.USER_ID_PELREVAN.value))
        assertEquals("9400000000011", module.getStringExtra(StorageKey.CARD_NUMBER_PELREVAN.value))
        home.finish()
    }
}
