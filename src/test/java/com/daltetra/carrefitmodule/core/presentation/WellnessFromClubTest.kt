/*
 * Opens the wellness module the way a signed-in club member reaches it. openFromClub signs in
 * through AppLaunch, answers the profile, news and loyalty requests, taps the Pelrevan card on the
 * Club tab and returns the intent the card starts. moduleHome builds PelrevanActivity from that
 * intent, with a remote-config endpoint list that points at the backend's answers, and skips the
 * onboarding. Each test then taps through one section by reading the Compose semantics tree, and
 * checks both the texts on screen and launch.backend.log. Waiting comes in two forms: AppLaunch's
 * waitFor, and frames, which steps the looper clock 16 ms a round for the tests that pause
 * ShadowChoreographer.
 */
package com.daltetra.carrefitmodule.core.presentation

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import android.util.Base64
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.repository3.MyAccountManager
import app.prefs2.PreferenceStore
import com.google.gson.Gson
import com.vellarix.crfmobile.model.client.Client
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.club.view.ClubFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.Finger
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor

/** The wellness module as a club member opens it: the Club tab's Pelrevan card, with the client's ids; its sections. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class WellnessFromClubTest {

    /**
     * A signed-in launch for each test instance; tearDown closes it.
     */
    private val launch = AppLaunch().signedIn()
    /**
     * Set by moduleHome. The tests that pause the choreographer use it to destroy the activity
     * themselves.
     */
    private var controller: ActivityController<PelrevanActivity>? = null

    @After
    fun tearDown() {
        // Unpaused here so that a test that paused the choreographer does not leave the next test
        // without automatic frames.
        ShadowChoreographer.setPaused(false)
        // Removes the store that the step-challenge test saves before opening the module.
        // CURRENT_PATH is then reset to empty and the walks recorded in FitnessDevice are cleared,
        // so no test sees another test's leftovers.
        launch.component.getSecureStorage().remove("CACHE_STORE")
        launch.component.getPreferences().putString("CURRENT_PATH", "")
        com.google.android.gms.fitness.FitnessDevice.clear()
        launch.close()
    }

    @Test
    fun theClubsPelrevanCardOpensTheModuleForTheClientAndTheirCard() {
        // Only the Club tab's intent is checked here; the module itself is never built.
        val module = openFromClub()

        assertEquals(PelrevanActivity::class.java.name, module.component?.className)
        // USER_ID_PELREVAN carries the profile id, client-1 by default. CARD_NUMBER_PELREVAN
        // carries the number of the default fidelity card from the client JSON.
        assertEquals("client-1", module.getStringExtra(StorageKey.USER_ID_PELREVAN.value))
        assertEquals("9400000000011", module.getStringExtra(StorageKey.CARD_NUMBER_PELREVAN.value))
    }

    @Test
    fun aMindfulnessItemOfTheModulesHomePlaysItsVideo() {
        // Answers are keyed "METHOD/path", the same paths that the endpoint list names after its
        // URL/ prefix.
        launch.answer("GET/pelrevan/mindfulness/head", """{"contents":[{"id":10,"title":"Mindfulness","order":1,"typeContent":"mindfulness",
             "body":{"text":"Respira"}}]}""")
        launch.answer("GET/pelrevan/mindfulness/list", """{"contents":[
            {"id":11,"title":"Respira hondo","order":1,"typeContent":"mindfulness","img":"/img/breathe.png","body":{"url":"https://videos.test/breathe.mp4","duration":"5"}},
            {"id":12,"title":"Relaja","order":2,"typeContent":"mindfulness","img":"/img/relax.png","body":{"url":"https://videos.test/relax.mp4","duration":"8"}}]}""")
        // Two endpoint entries; moduleHome replaces each URL/ with the backend's base URL.
        val module = moduleHome(""""getMindfulnessHead":"URL/pelrevan/mindfulness/head","getMindfulnessList":"URL/pelrevan/mindfulness/list"""")
        val content = module.findViewById<View>(android.R.id.content)
        // Every text in the unmerged tree, or an empty list while the Compose root is not yet
        // attached.
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        // The module's home, then its mindfulness list from the backend (taps wait for the screens' transitions).
        waitFor { runCatching { clickText(content, "Mindfulness") }.getOrNull() }
        // Waits for the first item of the list before the second one is brought onto the screen.
        waitFor { texts().takeIf { "Respira hondo" in it } }
        seen(content, "Relaja")
        // runCatching turns a failed clickText into null, so waitFor keeps retrying until the item
        // is there to click.
        waitFor { runCatching { clickText(content, "Respira hondo") }.getOrNull() }

        // The item's video plays in the module's player.
        val player = waitFor { playerView(content) }
        // The player's current item must be the first entry's body url; the chain of !! fails the
        // test when no player or media item is set.
        assertEquals("https://videos.test/breathe.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        module.finish()
    }

    @Test
    fun aRecipeOfTheModulesHomeOpensItsDetail() {
        launch.answer("GET/pelrevan/recipes", """{"title":"Recetas","body":{"contents":[
            {"id":7,"title":"Crema de calabaza","img":"/img/crema.png","order":1,"body":{"duration":25,"servings":2}}]}}""")
        val module = moduleHome(""""getRecipes":"URL/pelrevan/recipes","getPreferedContent":"URL/pelrevan/favs/%s"""")
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { runCatching { clickText(content, "Recipes") }.getOrNull() }
        // The recipe list comes from the answer above; its only item is awaited before being
        // brought onto the screen and tapped.
        waitFor { texts().takeIf { "Crema de calabaza" in it } }
        seen(content, "Crema de calabaza")
        waitFor { runCatching { clickText(content, "Crema de calabaza") }.getOrNull() }

        // The recipe's page, on the recipe the list handed it.
        waitFor { texts().takeIf { "Recipe" in it && "Crema de calabaza" in it } }
        // The detail shows the item's title as well, next to "Recipe", so the same text is brought
        // onto the screen again.
        seen(content, "Crema de calabaza")
        module.finish()
    }

    @Test
    fun theTrainingCardSearchesTheTrainingsOfTheUsersProfileAndAResultPlaysOnceMarkedViewed() {
        // The profile answer for the user request; its contents list names content 10 with a count
        // of 1.
        launch.answer("POST/pelrevan/user", """{"id":5,"nickname":"ana","contents":[{"idContent":10,"count":1}]}""")
        // One training, Sentadillas, in category Fuerza with the zone Inferior. The first page is
        // expected to show all three.
        launch.answer("GET/pelrevan/trainings", """{"id":1,"title":"Entrenamientos","body":{"contents":[
            {"id":10,"idCategory":"Fuerza","title":"Sentadillas","filters":{"Zona":["Inferior"]}}]}}""")
        // The filter options, under Duración and Zona.
        launch.answer("GET/pelrevan/filters", """{"filters":[{"id":"Duración","options":["15 min","30 min"]},{"id":"Zona","options":["Casa"]}]}""")
        // The search result: Plancha with its video url. It is answered the same whatever the
        // filter body says.
        launch.answer("POST/pelrevan/filter", """{"contents":[{"id":11,"idCategory":"Core","title":"Plancha","body":{"url":"https://videos.test/plancha.mp4"}}]}""")
        // The answer to marking a content as viewed.
        launch.answer("PATCH/pelrevan/viewed", """{"id":1}""")
        val module = moduleHome(""""getUser":"URL/pelrevan/user","getTrainings":"URL/pelrevan/trainings","getTrainingsFilters":"URL/pelrevan/filters",
            "getContentFilter":"URL/pelrevan/filter","setContentViewed":"URL/pelrevan/viewed"""")
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        // The training card asks for the module user's profile (the client's card) and opens the trainings with it.
        waitFor { runCatching { clickText(content, "Training") }.getOrNull() }
        // CORE is awaited as well, since it is the zone the test taps next.
        waitFor { texts().takeIf { it.containsAll(listOf("Sentadillas", "Fuerza", "Inferior", "CORE")) } }
        // The filters' answer rewrites the page's state off the main thread: a zone tapped before the
        // page shows it (its duration field) would be lost.
        waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.fields()?.takeIf { "Cualquier duración" in it } }
        seen(content, "Sentadillas")
        // The user request carries the default fidelity card's number.
        assertTrue(launch.backend.log.any { it.startsWith("POST /pelrevan/user") && "9400000000011" in it })

        // A body zone searches the trainings; a result, once marked viewed, plays its video.
        clickText(content, "CORE")
        // The view model takes the zone off the main thread: the search button is enabled once it has.
        waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.takeIf { it.enabled("Apply filters") } }
        // Applied only after the button turned enabled, that is, once the view model holds CORE.
        clickText(content, "Apply filters")
        // The results replace the first list: Plancha appears and Sentadillas is gone.
        waitFor { texts().takeIf { "Plancha" in it && "Sentadillas" !in it } }
        seen(content, "Plancha")
        // The search body sends the tapped zone under "Tren" as ["Core"]. The message is the whole
        // log, so a failure prints every request.
        assertTrue(launch.backend.log.joinToString(), launch.backend.log.any { it.startsWith("POST /pelrevan/filter") && "\"Tren\":[\"Core\"]" in it })
        // The trainings' spinner runs while the result is marked viewed: frames come with the clock only.
        ShadowChoreographer.setPaused(true)
        // The choreographer is paused, so frames steps the clock until the tap succeeds.
        frames { runCatching { clickText(content, "Plancha") }.getOrNull() }
        // The player is reached with frames as well, for the same reason.
        val player = frames { playerView(content) }
        assertEquals("https://videos.test/plancha.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(launch.backend.log.any { it.startsWith("PATCH /pelrevan/viewed") })
        // Back from the video, as the user presses it: the training's results again, the player gone.
        module.onBackPressedDispatcher.onBackPressed()
        // Back leaves the video: the results page shows again and no StyledPlayerView is left
        // under the content.
        frames { texts().takeIf { it.containsAll(listOf("Results", "Plancha")) && playerView(content) == null } }
        // The module closes while frames wait for the clock, so that the screens it leaves behind
        // keep no frames going into the next test.
        controller!!.pause().stop().destroy()
        // frames returns at its first round, because Unit is not null. That is one 16 ms step,
        // which runs any main-thread tasks the destroy posted.
        frames { Unit }
    }

    @Test
    fun aCardOfTheTrainingsOpensThePlaylistItsLinkNames() {
        // This profile names content 21, the first training of the playlist.
        launch.answer("POST/pelrevan/user", """{"id":5,"nickname":"ana","contents":[{"idContent":21,"count":1}]}""")
        // No trainings, and one card whose target names the playlist id pl3 in its query.
        launch.answer("GET/pelrevan/trainings", """{"id":1,"title":"Entrenamientos","body":{"contents":[],"cards":[
            {"id":7,"title":"Rutina de fuerza","body":{"head":true,"img":"https://img.test/rutina.png","target":"https://pelrevan.test/playlist?id=pl3"}}]}}""")
        launch.answer("GET/pelrevan/filters", """{"filters":[{"id":"Duración","options":["15 min"]}]}""")
        launch.answer("GET/pelrevan/trainings/head", """{"contents":[{"id":20,"title":"Rutina de fuerza","img":""}]}""")
        // The playlist answer is a bare JSON array; only its second item carries a tag, Inferior.
        launch.answer("GET/pelrevan/playlist/pl3", """[{"id":21,"title":"Sentadillas","img":"","body":{"duration":"10 min"}},
            {"id":22,"title":"Zancadas","img":"","body":{"duration":"12 min"},"tags":{"items":["Inferior"]}}]""")
        val module = moduleHome(""""getUser":"URL/pelrevan/user","getTrainings":"URL/pelrevan/trainings","getTrainingsFilters":"URL/pelrevan/filters",
            "getTrainingHead":"URL/pelrevan/trainings/head","getPlaylistById":"URL/pelrevan/playlist/%s"""")
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { runCatching { clickText(content, "Training") }.getOrNull() }
        // The trainings' card, whose link names the playlist pl3: the playlist's trainings.
        val card = waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.clickablesOver("daily goal icon")?.firstOrNull()?.takeIf { it.boundsInWindow.width > 0 && it.boundsInWindow.height > 0 } }
        // The playlist's spinner runs while it loads: frames come with the clock only.
        ShadowChoreographer.setPaused(true)
        // Brings the card onto the screen; its OnClick action is then called directly rather than
        // touched.
        Finger.onScreen(card, content)
        card.config[SemanticsActions.OnClick].action!!.invoke()
        // Both trainings are expected with their details: 10 min for the first and the Inferior
        // tag for the second.
        frames { texts().takeIf { it.containsAll(listOf("Sentadillas", "10 min", "Zancadas", "Inferior")) } }
        seen(content, "Sentadillas")
        seen(content, "Zancadas")
        // The playlist is requested by the id that the card's link names.
        assertTrue(launch.backend.log.joinToString(), launch.backend.log.any { it.startsWith("GET /pelrevan/playlist/pl3") })
        // Destroyed while the choreographer is still paused, followed by one frames step, as in
        // the training test.
        controller!!.pause().stop().destroy()
        frames { Unit }
    }

    @Test
    fun theHobbiesCardShowsTheServedHobbiesAndOneOpensItsGameWithTheGamingToken() {
        // The gaming answer: the token tok9 with an empty url.
        launch.answer("GET/md-agoraQualifio/gamification/gamificationPlay", """{"token":"tok9","url":""}""")
        launch.answer("GET/pelrevan/hobbies", """{"id":3,"title":"Pasatiempos","body":{"cards":[
            {"id":31,"title":"Sopa de letras","body":{"img":"https://img.test/sopa.png","target":"https://games.test/sopa?token="}}]}}""")
        // The hobbies endpoint is the only one listed.
        val module = moduleHome(""""getAvocations":"URL/pelrevan/hobbies"""")
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { runCatching { clickText(content, "Hobbies") }.getOrNull() }
        // Pasatiempos is the title of the hobbies answer.
        waitFor { texts().takeIf { "Pasatiempos" in it } }
        seen(content, "Pasatiempos")
        // The token request names the client by the profile id.
        assertTrue(launch.backend.log.any { it.startsWith("GET /md-agoraQualifio/gamification/gamificationPlay") && "clientId=client-1" in it })

        // The card's game opens in the module's web page, with the customer's gaming token.
        val card = waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.imageClickables()?.firstOrNull()?.takeIf { it.boundsInWindow.width > 0 && it.boundsInWindow.height > 0 } }
        Finger.onScreen(card, content)
        card.config[SemanticsActions.OnClick].action!!.invoke()
        // The first WebView under the content, waited for until it exists.
        val page = waitFor { webView(content) }
        // The card's target ends in "token=", and the loaded URL is that target with tok9
        // appended.
        assertEquals("https://games.test/sopa?token=tok9", shadowOf(page).lastLoadedUrl)
        module.finish()
    }

    @Test
    fun aHobbysGameAskingForTheCameraTheAppWasNotGrantedIsRefused() {
        launch.answer("GET/md-agoraQualifio/gamification/gamificationPlay", """{"token":"tok9","url":""}""")
        launch.answer("GET/pelrevan/hobbies", """{"id":3,"title":"Pasatiempos","body":{"cards":[
            {"id":31,"title":"Sopa de letras","body":{"img":"https://img.test/sopa.png","target":"https://games.test/sopa?token="}}]}}""")
        val module = moduleHome(""""getAvocations":"URL/pelrevan/hobbies"""")
        val content = module.findViewById<View>(android.R.id.content)
        waitFor { runCatching { clickText(content, "Hobbies") }.getOrNull() }
        // The first clickable image that has an empty description and non-zero bounds, meaning it
        // has been laid out.
        val card = waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.imageClickables()?.firstOrNull()?.takeIf { it.boundsInWindow.width > 0 && it.boundsInWindow.height > 0 } }
        Finger.onScreen(card, content)
        card.config[SemanticsActions.OnClick].action!!.invoke()
        val page = waitFor { webView(content) }

        // The game's own page asks for the camera, which the app holds no permission for.
        val answers = mutableListOf<String>()
        // Calls the page's WebChromeClient directly, with a request for RESOURCE_VIDEO_CAPTURE
        // whose grant and deny record the answer.
        shadowOf(page).webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://games.test/")
            override fun getResources(): Array<String> = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>?) { answers += "grant ${resources?.toList()}" }
            override fun deny() { answers += "deny" }
        })
        // Exactly one answer, a deny, and no grant.
        assertEquals(listOf("deny"), answers)
        module.finish()
    }

    @Test
    fun theHealthDataCardShowsTheRemoteConfigsTextsAndItsButtonStartsTheGoogleSignIn() {
        // The title holds a backslash followed by n, not a line break, because "\\n" in Kotlin
        // source is two characters.
        val module = moduleHome(""""getUser":"URL/pelrevan/user"""", remote = mapOf(
            "PELREVAN_TITULO_HEALTH_PERMISSIONS" to "Tus datos de salud\\ncuentan", "PELREVAN_TEXTO_HEALTH_PERMISSIONS" to "Conecta tus pasos"))
        val content = module.findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        waitFor { runCatching { clickText(content, "Health data") }.getOrNull() }
        // The handed title's literal \n pairs become line breaks.
        waitFor { texts().takeIf { it.containsAll(listOf("Tus datos de salud\ncuentan", "Conecta tus pasos")) } }
        // seen matches the text exactly, line break included.
        seen(content, "Tus datos de salud\ncuentan")
        seen(content, "Conecta tus pasos")

        // The card's button.
        clickText(content, "Activar mi mejor existencia")
        // The button starts an activity for a result; the wait ends once its intent is recorded.
        waitFor { shadowOf(module).nextStartedActivityForResult?.intent }
        module.finish()
    }

    @Test
    fun theHealthDataButtonAsksForTheActivityPermissionNotYetGranted() {
        // No remote texts this time, only the user endpoint.
        val module = moduleHome(""""getUser":"URL/pelrevan/user"""")
        val content = module.findViewById<View>(android.R.id.content)

        waitFor { runCatching { clickText(content, "Health data") }.getOrNull() }
        waitFor { runCatching { clickText(content, "Activar mi mejor existencia") }.getOrNull() }
        // Waits until the activity has requested permissions.
        val asked = waitFor { shadowOf(module).lastRequestedPermission }
        // ACTIVITY_RECOGNITION must be among the permissions requested.
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.ACTIVITY_RECOGNITION))
        module.finish()
    }

    @Test
    fun theStepChallengeStartsAPathInTheStoreStopsItWithTheWalksStepsAndExchangesThem() {
        // One challenge, ch1, whose pointsToSwap is 500. The same profile answers the user
        // request, the end of the path and the redeem.
        val profile = """{"id":5,"challenges":[{"idChallenge":"ch1","remainTimeChallenge":30,"totalSteps":4000,"totalKm":2.5,
            "pointsToSwap":500,"moneyToSwap":0.5,"stepsToday":1200,"currentMoney":1.0,"ranking":3,"totalRanking":10,"checked":true}]}"""
        launch.answer("POST/pelrevan/user", profile)
        launch.answer("GET/pelrevan/challenges", """{"body":{"challenges":[{"id":"ch1","title":"LanriRio","counterTime":60,
            "points4Money":1000,"moneyUnit":1.0,"refContentInfo":"info1","img":""}]}}""")
        // Starting a path answers idPath 77 for ch1.
        launch.answer("POST/pelrevan/path/init", """{"idPath":77,"idChallenge":"ch1"}""")
        launch.answer("POST/pelrevan/path/finish", profile)
        launch.answer("PATCH/pelrevan/redeem", profile)
        // The profile id 1001 goes into the client JSON. beforeOpen runs after the Club tab has
        // sent its intent and before the activity is built.
        val module = moduleHome(""""getUser":"URL/pelrevan/user","getChallenges":"URL/pelrevan/challenges",
               "setInitChallenge":"URL/pelrevan/path/init","setFinishChallenge":"URL/pelrevan/path/finish",
               "redeemPoints":"URL/pelrevan/redeem"""", profileId = "1001") {
            // The store the app's location lookup puts the customer in.
            launch.component.getSecureStorage().putValue("CACHE_STORE", StoreLocation("m1", "Hiper Centro", "HYPERMARKET", true))
        }
        val content = module.findViewById<View>(android.R.id.content)

        // frames is used here although the choreographer is not paused; each round still steps the
        // clock by 16 ms.
        frames { runCatching { clickText(content, "Step challenge") }.getOrNull() }

        // The challenge loads the module user's profile and the challenge; Start counting opens the
        // start sheet, whose button starts a path of the profile's challenge in the store the customer is in.
        waitFor { launch.backend.log.takeIf { log -> log.any { it.startsWith("GET /pelrevan/challenges") } && log.any { it.startsWith("POST /pelrevan/user") } } }
        // The label is taken from the app's strings and uppercased before it is matched.
        frames { runCatching { clickText(content, module.getString(com.vellarix.crfmobile.R.string.start_counting).uppercase()) }.getOrNull() }
        frames { runCatching { clickText(content, module.getString(AppStrings.startButton)) }.getOrNull() }
        // The first path start in the log.
        val init = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /pelrevan/path/init") } }
        // The body names the profile's challenge, the name of the store saved in CACHE_STORE, and
        // the user by the profile id 1001.
        assertTrue(init, "\"idChallenge\":\"ch1\"" in init && "\"denomination\":\"Hiper Centro\"" in init && "\"idUser\":\"1001\"" in init)
        fun texts() = composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()

        // The phone's step sensor counts a walk; Stop sends its steps and shows them.
        val walked = java.util.Calendar.getInstance().timeInMillis
        // FitnessDevice records 1500 steps over one second starting now; the end of the path is
        // expected to carry them.
        com.google.android.gms.fitness.FitnessDevice.record(walked, walked + 1000, 1500)
        frames { runCatching { clickText(content, module.getString(com.vellarix.crfmobile.R.string.stop_counting).uppercase()) }.getOrNull() }
        val finish = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /pelrevan/path/finish") } }
        // idPath 77 comes from the start's answer and footsteps 1500 from the recorded walk.
        assertTrue(finish, "\"idPath\":77" in finish && "\"footsteps\":1500" in finish && "\"idUser\":\"1001\"" in finish)
        // The expected summary of the 1500-step walk.
        waitFor { texts().takeIf { "1500 steps, 1 minutes" in it } }
        seen(content, "1500 steps, 1 minutes")
        // The walk's sheet closes with its button (the hidden sheets hold buttons of the same word).
        val ok = module.getString(AppStrings.confirmButtonLabel)
        // Every clickable node under this one, in pre-order.
        fun SemanticsNode.clickables(): List<SemanticsNode> =
            (if (config.getOrNull(SemanticsActions.OnClick) != null) listOf(this) else emptyList()) + children.flatMap { it.clickables() }
        // The first clickable whose texts hold the confirm label and whose bounds have a height,
        // so a zero-height button of the same word is passed over.
        val close = frames { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.clickables()
            ?.firstOrNull { n -> ok in n.texts() && n.boundsInWindow.height > 0f } }
        Finger.onScreen(close, content)
        // Invoked directly once the button is on the screen.
        close.config[SemanticsActions.OnClick].action!!.invoke()

        // Exchange sends the profile's challenge for the user and shows the steps exchanged.
        frames { runCatching { clickText(content, module.getString(com.vellarix.crfmobile.R.string.exchange_steps).uppercase()) }.getOrNull() }
        val redeem = waitFor { launch.backend.log.firstOrNull { it.startsWith("PATCH /pelrevan/redeem") } }
        // The redeem names ch1 and the user 1001.
        assertTrue(redeem, "\"idChallenge\":\"ch1\"" in redeem && "\"idUser\":\"1001\"" in redeem)
        // 500 is the same number as the profile's pointsToSwap.
        waitFor { texts().takeIf { "Has canjeado 500 pasos." in it } }
        seen(content, "Has canjeado 500 pasos.")
        // Back to the module's home.
        module.onBackPressedDispatcher.onBackPressed()
        // Hobbies is an entry of the module's home, so its text shows the home is back.
        waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { "Hobbies" in it } }
        module.finish()
    }

    /** The node under [content] that shows [text], on screen (a scrolling parent brings it there). */
    private fun seen(content: View, text: String) {
        // The node and all its descendants, in pre-order.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Throws NoSuchElementException when no node's Text equals text exactly.
        val node = composeRoot(content)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        Finger.onScreen(node, content)
    }

    /** As [waitFor], with frames that come with the clock only (16 ms a round). */
    private fun <T> frames(probe: () -> T?): T {
        // At most 300 rounds: 4.8 s of looper clock (300 × 16 ms) and at least 6 s of real sleep.
        // One last probe follows before the AssertionError.
        repeat(300) {
            // The view models write their state off the main thread: its changes reach the screens first.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Returns the first probe that is not null.
            probe()?.let { return it }
            // The real sleep gives threads off the main looper time to run between rounds.
            Thread.sleep(20)
        }
        return probe() ?: throw AssertionError("Nothing came in 300 frames")
    }

    /**
     * Clickable nodes whose content description is a single empty string, in pre-order.
     */
    private fun SemanticsNode.imageClickables(): List<SemanticsNode> =
        (if (config.getOrNull(SemanticsActions.OnClick) != null && config.getOrNull(SemanticsProperties.ContentDescription) == listOf("")) listOf(this)
            else emptyList()) + children.flatMap { it.imageClickables() }

    /**
     * The text of every editable field, in pre-order; the training test waits for "Cualquier
     * duración" among them.
     */
    private fun SemanticsNode.fields(): List<String> =
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) + children.flatMap { it.fields() }

    /**
     * True when some node in the subtree is clickable, is not disabled and has a text containing
     * text as a substring, as with "Apply filters".
     */
    private fun SemanticsNode.enabled(text: String): Boolean =
        (config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in config && texts().any { text in it }) ||
            children.any { it.enabled(text) }

    /** The clickable nodes holding an image described as [description]. */
    private fun SemanticsNode.clickablesOver(description: String): List<SemanticsNode> =
        (if (config.getOrNull(SemanticsActions.OnClick) != null && children.any { c -> c.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) }) listOf(this)
            else emptyList()) + children.flatMap { it.clickablesOver(description) }

    /**
     * Depth-first with the view itself checked first; the first WebView found, or null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /**
     * The same search for a StyledPlayerView; null once the player is gone.
     */
    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    /** The signed-in club member's Club tab, whose Pelrevan card opens the module: the intent it sends. */
    private fun openFromClub(remote: Map<String, Any> = emptyMap(), profileId: String = "client-1"): Intent {
        // The client profile with one fidelity card, which is also the default card. profileId is
        // interpolated so the step challenge can use its own id.
        val client = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"$profileId","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCardApp":true}],"fidelityCardBindedList":[],
              "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCardApp":true}},
             "preferences":{},"misDatos":{},"canary":{}}"""
        // Answers the client profile request.
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", client)
        // The client as the earlier sign-in stored it: the launch hands it to the customer's repository.
        PreferenceStore.saveClient(Gson().fromJson(client, Client::class.java))
        // The session's token from the sign-in service, kept by the earlier sign-in: the club's requests name its golden record.
        val claims = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // Three dot-separated parts, with the encoded claims in the middle.
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$claims.s")
        // No news.
        launch.answer("GET/md-news-v1/news", "[]")
        // The loyalty answer that the Club screen's data request receives.
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """
            {"checkTimeSlot":"AVAILABLE",
             "check":{"returnCode":"11","chequeNumber":"C1","amountInCents":1500,"endRedemption":"31/12/2026","sharedCheck":false},
             "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"}}""")
        val home = launch.home()
        // Waits until the account manager reports a signed-in session.
        waitFor { MyAccountManager.isLoggedIn().takeIf { it } }
        // The remote config's values, set once the launch has cleared the last session's.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PELREVAN_ACTIVO" to true, "PELREVAN_BUTTON_CLUB_TEXT" to "Pelrevan") + remote)

        // Taps Club in the bottom navigation.
        clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        // Once shown, the Club screen is the nav host's primary fragment.
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        // Waits until the card is shown, so that the tap lands on it.
        waitFor { club.binding.buttonsSection.cardPelrevan.takeIf { it.isShown } }
        Finger.tap(club.binding.buttonsSection.cardPelrevan)

        // The intent that the home activity started.
        val module: Intent = waitFor { shadowOf(home).nextStartedActivity }
        // The home is finished so that it does not stay behind the module.
        home.finish()
        return module
    }

    /** The module the Club tab opened with [endpoints] (the remote config's endpoint list), past its onboarding on its home. */
    private fun moduleHome(endpoints: String, remote: Map<String, Any> = emptyMap(), profileId: String = "client-1",
                           beforeOpen: () -> Unit = {}): PelrevanActivity {
        launch.answer("GET/pelrevan/onboarding", ONBOARDING)
        // The backend's base URL, read from the system property that BackendStandIn names; paths
        // are appended straight after it.
        val url = System.getProperty(BackendStandIn.PROPERTY)
        // The endpoint list is JSON: the onboarding entry first, then the test's entries with each
        // URL/ replaced. For example, "URL/pelrevan/hobbies" becomes the base URL followed by
        // pelrevan/hobbies. It is added after remote, so it wins over a key of the same name in
        // remote.
        val intent = openFromClub(remote + ("PELREVAN_LIST_URL" to
            "{\"getTutorialOnboarding\":\"${url}pelrevan/onboarding\",${endpoints.replace("URL/", url)}}"), profileId)
        beforeOpen()
        // setup takes the activity through to resumed and visible. The controller is kept for the
        // tests that destroy the activity themselves.
        controller = Robolectric.buildActivity(PelrevanActivity::class.java, intent).setup()
        val module = controller!!.get()
        val content = module.findViewById<View>(android.R.id.content)
        // "Camina cada día" is the title of the first page in ONBOARDING.
        waitFor { composeRoot(content)?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { "Camina cada día" in it } }
        clickText(content, module.getString(AppStrings.onboardingSkipLabel))
        return module
    }

    private companion object {
        /**
         * Two onboarding pages; moduleHome waits for the first one's title.
         */
        const val ONBOARDING = """{"contents":[
            {"id":1,"title":"Camina cada día","order":1,"typeContent":"onboarding",
             "body":{"text":"Suma pasos","img":"","nickname":false,"tyc":false,"url":""}},
            {"id":2,"title":"Respira","order":2,"typeContent":"onboarding",
             "body":{"text":"Un minuto","img":"","nickname":false,"tyc":false,"url":""}}]}"""
    }
}
