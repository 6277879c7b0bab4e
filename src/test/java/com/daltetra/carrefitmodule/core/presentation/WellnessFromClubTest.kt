package com.daltetra.carrefitmodule.core.presentation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.resources.AppStrings
import backend.BackendStandIn
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.robolectric.Robolectric
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.content.StoreLocation
import app.obneno.StorageKey
import app.prefs2.PreferenceStore
import com.google.gson.Gson
import com.vellarix.crfmobile.model.client.Client
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.club.view.ClubFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor

/** The wellness module as a club member opens it: the Club tab's Pelrevan card, with the client's ids; its sections. */
@RunWith(AndroidJUnit4::class)
class WellnessFromClubTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun tearDown() {
        launch.component.getSecureStorage().remove("CACHE_STORE")
        launch.component.getPreferences().putString("CURRENT_PATH", "")
        launch.close()
    }

    @Test
    fun theClubsPelrevanCardOpensTheModuleForTheClientAndTheirCard() {
        val module = openFromClub()

        assertEquals(PelrevanActivity::class.java.name, module.component?.className)
        assertEquals("client-1", module.getStringExtra(StorageKey.USER_ID_PELREVAN.value))
        assertEquals("9400000000011", module.getStringExtra(StorageKey.CARD_NUMBER_PELREVAN.value))
    }

    @Test
    fun aMindfulnessItemOfTheModulesHomePlaysItsVideo() {
        launch.answer("GET/pelrevan/onboarding", """{"contents":[
            {"id":1,"title":"Camina cada día","order":1,"typeContent":"onboarding",
             "body":{"text":"Suma pasos","img":"","nickname":false,"tyc":false,"url":""}},
            {"id":2,"title":"Respira","order":2,"typeContent":"onboarding",
             "body":{"text":"Un minuto","img":"","nickname":false,"tyc":false,"url":""}}]}""")
        launch.answer("GET/pelrevan/mindfulness/head", """{"contents":[{"id":10,"title":"Mindfulness","order":1,"typeContent":"mindfulness",
             "body":{"text":"Respira"}}]}""")
        launch.answer("GET/pelrevan/mindfulness/list", """{"contents":[
            {"id":11,"title":"Respira hondo","order":1,"typeContent":"mindfulness","img":"/img/breathe.png","body":{"url":"https://videos.test/breathe.mp4","duration":"5"}},
            {"id":12,"title":"Relaja","order":2,"typeContent":"mindfulness","img":"/img/relax.png","body":{"url":"https://videos.test/relax.mp4","duration":"8"}}]}""")
        val url = System.getProperty(BackendStandIn.PROPERTY)
        val module = Robolectric.buildActivity(PelrevanActivity::class.java, openFromClub(mapOf("PELREVAN_LIST_URL" to
            """{"getTutorialOnboarding":"${url}pelrevan/onboarding","getMindfulnessHead":"${url}pelrevan/mindfulness/head",
               "getMindfulnessList":"${url}pelrevan/mindfulness/list"}"""))).setup().get()
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { texts().takeIf { "Camina cada día" in it } }
        clickText(content, module.getString(AppStrings.onboardingSkipLabel))
        // The module's home, then its mindfulness list from the backend (taps wait for the screens' transitions).
        waitFor { runCatching { clickText(content, "Mindfulness") }.getOrNull() }
        waitFor { texts().takeIf { "Respira hondo" in it } }
        waitFor { runCatching { clickText(content, "Respira hondo") }.getOrNull() }

        // The item's video plays in the module's player.
        val player = waitFor { playerView(content) }
        assertEquals("https://videos.test/breathe.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        module.finish()
    }

    @Test
    fun aRecipeOfTheModulesHomeOpensItsDetail() {
        launch.answer("GET/pelrevan/onboarding", """{"contents":[
            {"id":1,"title":"Camina cada día","order":1,"typeContent":"onboarding",
             "body":{"text":"Suma pasos","img":"","nickname":false,"tyc":false,"url":""}},
            {"id":2,"title":"Respira","order":2,"typeContent":"onboarding",
             "body":{"text":"Un minuto","img":"","nickname":false,"tyc":false,"url":""}}]}""")
        launch.answer("GET/pelrevan/recipes", """{"title":"Recetas","body":{"contents":[
            {"id":7,"title":"Crema de calabaza","img":"/img/crema.png","order":1,"body":{"duration":25,"servings":2}}]}}""")
        val url = System.getProperty(BackendStandIn.PROPERTY)
        val module = Robolectric.buildActivity(PelrevanActivity::class.java, openFromClub(mapOf("PELREVAN_LIST_URL" to
            """{"getTutorialOnboarding":"${url}pelrevan/onboarding","getRecipes":"${url}pelrevan/recipes",
               "getPreferedContent":"${url}pelrevan/favs/%s"}"""))).setup().get()
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { texts().takeIf { "Camina cada día" in it } }
        clickText(content, module.getString(AppStrings.onboardingSkipLabel))
        waitFor { runCatching { clickText(content, "Recipes") }.getOrNull() }
        waitFor { texts().takeIf { "Crema de calabaza" in it } }
        waitFor { runCatching { clickText(content, "Crema de calabaza") }.getOrNull() }

        // The recipe's page, on the recipe the list handed it.
        waitFor { texts().takeIf { "Recipe" in it && "Crema de calabaza" in it } }
        module.finish()
    }

    @Test
    fun theStepChallengeStartsAPathOfTheProfilesChallengeInTheStore() {
        launch.answer("GET/pelrevan/onboarding", """{"contents":[
            {"id":1,"title":"Camina cada día","order":1,"typeContent":"onboarding",
             "body":{"text":"Suma pasos","img":"","nickname":false,"tyc":false,"url":""}},
            {"id":2,"title":"Respira","order":2,"typeContent":"onboarding",
             "body":{"text":"Un minuto","img":"","nickname":false,"tyc":false,"url":""}}]}""")
        val profile = """{"id":5,"challenges":[{"idChallenge":"ch1","remainTimeChallenge":30,"totalSteps":4000,"totalKm":2.5,
            "pointsToSwap":500,"moneyToSwap":0.5,"stepsToday":1200,"currentMoney":1.0,"ranking":3,"totalRanking":10,"checked":true}]}"""
        launch.answer("POST/pelrevan/user", profile)
        launch.answer("GET/pelrevan/challenges", """{"body":{"challenges":[{"id":"ch1","title":"LanriRio","counterTime":60,
            "points4Money":1000,"moneyUnit":1.0,"refContentInfo":"info1","img":""}]}}""")
        launch.answer("POST/pelrevan/path/init", """{"idPath":77,"idChallenge":"ch1"}""")
        val url = System.getProperty(BackendStandIn.PROPERTY)
        val intent = openFromClub(mapOf("PELREVAN_LIST_URL" to
            """{"getTutorialOnboarding":"${url}pelrevan/onboarding","getUser":"${url}pelrevan/user","getChallenges":"${url}pelrevan/challenges",
               "setInitChallenge":"${url}pelrevan/path/init"}"""), profileId = "1001")
        // The store the app's location lookup puts the customer in.
        launch.component.getSecureStorage().putValue("CACHE_STORE", StoreLocation("m1", "Hiper Centro", "HYPERMARKET", true))
        val module = Robolectric.buildActivity(PelrevanActivity::class.java, intent).setup().get()
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { texts().takeIf { "Camina cada día" in it } }
        clickText(content, module.getString(AppStrings.onboardingSkipLabel))
        waitFor { runCatching { clickText(content, "Step challenge") }.getOrNull() }

        // The challenge loads the module user's profile and the challenge; the start sheet's button
        // starts a path of the profile's challenge in the store the customer is in.
        waitFor { launch.backend.log.takeIf { log -> log.any { it.startsWith("GET /pelrevan/challenges") } && log.any { it.startsWith("POST /pelrevan/user") } } }
        waitFor { runCatching { clickText(content, module.getString(AppStrings.startButton)) }.getOrNull() }
        val init = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /pelrevan/path/init") } }
        assertTrue(init, "\"idChallenge\":\"ch1\"" in init && "\"denomination\":\"Hiper Centro\"" in init && "\"idUser\":\"1001\"" in init)
        module.finish()
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    /** The signed-in club member's Club tab, whose Pelrevan card opens the module: the intent it sends. */
    private fun openFromClub(remote: Map<String, Any> = emptyMap(), profileId: String = "client-1"): Intent {
        val client = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"$profileId","marketingId":"m1","creditCardList":[],"giftCardList":[],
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
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PELREVAN_ACTIVO" to true, "PELREVAN_BUTTON_CLUB_TEXT" to "Pelrevan") + remote)
        val home = launch.home()

        clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        // The home's own client request holds the favourite-store lookup under Robolectric (as ClubFragmentTest does).
        club.presenter.onMallSelected(null)
        waitFor { club.binding.buttonsSection.cardPelrevan.takeIf { it.isShown } }
        club.binding.buttonsSection.cardPelrevan.performClick()

        val module: Intent = waitFor { shadowOf(home).nextStartedActivity }
        home.finish()
        return module
    }
}
