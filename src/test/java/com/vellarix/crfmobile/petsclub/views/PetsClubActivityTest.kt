/*
 * Drives the pets club, a Compose screen hosted by PetsClubActivity, from the signed-in home's
 * Club tab with backend answers registered on AppLaunch, and reads what it shows through the
 * Compose semantics tree rather than views. openFromTheClub must run first in each test, since it
 * sets the activity and the controller that teardown destroys. Small helpers find nodes by their
 * visible text in drawn order and invoke their semantics actions. idleUntil pumps snapshot
 * notifications and the main looper between steps, and requests are checked afterwards through the
 * fake backend's log lines.
 */
package com.vellarix.crfmobile.petsclub.views

import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.view.ClubFragment
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor

/**
 * The pets club, opened from the Club tab's pets card: its home lists the customer's pets from the
 * pets service, a pet's card opens its profile, the free slot opens the register form; without the
 * pets answer the home shows the service error, whose button closes the club.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PetsClubActivityTest {

    private val launch = AppLaunch()
    private lateinit var activity: PetsClubActivity
    /**
     * Nullable so that close() skips the lifecycle teardown when a test fails before the activity
     * is built.
     */
    private var controller: ActivityController<PetsClubActivity>? = null

    @After
    fun close() {
        // Destroyed, so that its endless loading indicator leaves no Compose work queued for the next tests.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
        // Undoes the paused choreographer that the pet pass test sets, whether or not that test
        // passed, since @After runs either way.
        ShadowChoreographer.setPaused(false)
    }

    /** Signed in, the Club tab of the home, then its pets card. */
    private fun openFromTheClub() {
        launch.signedIn()
        launch.answer("GET/md-news-v1/news", "[]")
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", MyAccountDataActivityTest.CLIENT)
        // The session token has three dot-separated parts, the middle one URL-safe Base64 JSON
        // without line wraps; its data.GR claim is client-1, the clientId that the pets answers
        // and the expected POST body use.
        val payload = Base64.encodeToString("""{"data.GR":"client-1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        val home = launch.home()
        AppLaunch.clickText(home.findViewById(R.id.modular_bottom_navigation), "Club")
        // Waits until the Club fragment is attached and has its view, since its binding's pets
        // card is read next.
        val club = waitFor { home.navHostFragment.childFragmentManager.fragments.filterIsInstance<ClubFragment>().firstOrNull()?.takeIf { it.view != null } }
        Finger.tap(club.binding.buttonsSection.cardPets)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PetsClubActivity::class.java.name, started.component!!.className)
        // The controller is kept so that close() can pause, stop and destroy the activity.
        controller = Robolectric.buildActivity(PetsClubActivity::class.java, started).setup()
        activity = controller!!.get()
    }

    /**
     * Null while the decor view holds no Compose root yet; texts() then yields an empty list, so
     * waits keep polling.
     */
    private fun root(): SemanticsNode? = composeRoot(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode

    private fun texts() = root()?.texts().orEmpty()

    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds, each sending pending snapshot changes, then running main-looper work
        // (with a paused choreographer only 20 ms of clock), checking done and sleeping 100 ms; if
        // done never holds it returns quietly after about ten seconds, leaving the failure to the
        // test's next assertion.
        repeat(100) {
            Snapshot.sendApplyNotifications()
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            else shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** The nodes of the screen in the order they are drawn. */
    private fun flat(): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        // Pre-order walk: each node comes before its children, and siblings keep their order.
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        walk(root()!!)
        return all
    }

    /**
     * Only the node's own Text and EditableText values, not its descendants', so a label is found
     * at the node that draws it.
     */
    private fun SemanticsNode.own(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The [n]th node with [action] drawn after the node that shows [label]. */
    private fun <T> after(label: String, action: SemanticsPropertyKey<T>, n: Int = 0): SemanticsNode {
        val nodes = flat()
        // The label must equal one of the node's own strings exactly; a node that only contains it
        // as part of a longer text does not match.
        val start = nodes.indexOfFirst { label in it.own() }
        check(start >= 0) { "no '$label' in ${texts()}" }
        val found = ArrayList<SemanticsNode>()
        // For a field whose node and inner text box both carry the action, the box is skipped when
        // its ancestor is already found or its center lies inside a found node's bounds, so n
        // counts fields, not their parts.
        nodes.drop(start + 1).filter { it.config.getOrNull(action) != null }.forEach { node ->
            // A field's own inner parts (its text box, drawn within it) are not fields of their own.
            if (generateSequence(node.parent) { it.parent }.none { it in found } &&
                found.none { it.boundsInWindow.contains(node.boundsInWindow.center) }) found += node
        }
        // Throws IndexOutOfBoundsException when fewer than n + 1 such nodes follow the label.
        return found[n]
    }

    /** In the sheet titled [title], ticks [option] and saves. */
    private fun choose(title: String, option: String) {
        val nodes = flat()
        // If the title is absent, start is -1 and the search covers the whole screen.
        val start = nodes.indexOfFirst { title in it.own() }
        val rest = nodes.drop(start + 1)
        (rest.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && option in it.texts() }
            ?: error("no '$option' after '$title' (at $start): ${rest.take(40).map { it.own() }}"))
            .onScreen().config[SemanticsActions.OnClick].action!!.invoke()
        // The condition is always false, so this runs all 100 rounds, about ten seconds, letting
        // the sheet settle before its save button is looked for.
        idleUntil { false.also { Snapshot.sendApplyNotifications() } }
        // The save button is looked up in a fresh walk, after the title's old position, with its
        // text matched case-insensitively.
        flat().drop(start + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().any { t -> t.equals("Guardar", ignoreCase = true) } }
            .onScreen().config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { true }
    }

    private fun type(label: String, text: String) {
        // Sets the whole text of the first field after the label through its SetText action.
        after(label, SemanticsActions.SetText).onScreen().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idleUntil { true }
    }

    private fun open(label: String, n: Int = 0) {
        // n picks among several clickable nodes after one label: the date of birth has its day,
        // month and year selectors in that order.
        after(label, SemanticsActions.OnClick, n).onScreen().config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { true }
    }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(text: String) {
        fun find(n: SemanticsNode): SemanticsNode? {
            // Children are searched before the node itself, so the deepest clickable match wins
            // over an enclosing clickable card.
            n.children.forEach { c -> find(c)?.let { return it } }
            return n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        }
        val node = find(root()!!) ?: error("no clickable '$text' in ${texts()}")
        // A disabled node fails the test here instead of having its click invoked.
        check(node.config.getOrNull(SemanticsProperties.Disabled) == null) { "'$text' is disabled" }
        node.onScreen().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The node that shows [text], on screen. */
    private fun seen(text: String) {
        // Matches a substring of any of the node's own strings, unlike after's exact match, and
        // throws NoSuchElementException when no node shows it.
        flat().first { n -> n.own().any { text in it } }.onScreen()
    }

    /** This entry of the screen, brought on screen as a finger finds it (a scrolling parent brings it there). */
    private fun SemanticsNode.onScreen(): SemanticsNode = also { Finger.onScreen(it, activity.window.decorView) }

    /**
     * Toby is client-1's dog with the Beagle breed feature and no pet pass; tests that need
     * another state change this JSON by string replacement.
     */
    private val toby = """{"birthDate":"2021-03-04","chipCode":"","gender":"Macho","clientId":"client-1",
            "idPet":"p1","idType":"1","typeName":"Perro","insurance":false,"name":"Toby","petPassIntegrated":false,
            "sterilized":"false","image":null,"features":[{"featureName":"breed","featureValues":["Beagle"]}]}"""

    @Test
    fun theHomeListsThePetsAndACardOpensThePetsProfile() {
        launch.answer("GET/md-pets-v1/pets", "[$toby]")
        launch.answer("GET/md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        openFromTheClub()

        idleUntil { "Toby" in texts() }
        assertTrue(texts().toString(), "Pets club" in texts())
        // The breed shows only on the profile, so the home must list Toby without it.
        assertFalse(texts().toString(), "Beagle" in texts())
        seen("Toby")

        click("Toby")
        idleUntil { "Beagle" in texts() }

        assertTrue(texts().toString(), listOf("Toby", "Perro", "Beagle", "Macho").all { it in texts() })
        listOf("Toby", "Perro", "Beagle", "Macho").forEach(::seen)
    }

    @Test
    fun theFreeSlotOpensTheRegisterFormWithTheBackendsPetTypes() {
        launch.answer("GET/md-pets-v1/pets", "[$toby]")
        launch.answer("GET/md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        launch.answer("GET/md-pets-v1/attributes", """[{"type":"Perro","enabledFields":["name","birthDate"],"attributes":[]},{"type":"Gato","enabledFields":["name"],"attributes":[]}]""")
        openFromTheClub()
        idleUntil { "Toby" in texts() }

        click("Add a pet")
        // Waits for both the attributes request and the served types, since the form's types come
        // from that answer.
        idleUntil { launch.backend.log.any { it.startsWith("GET /md-pets-v1/attributes") } && "Perro" in texts() }

        assertTrue(launch.backend.log.toString(), launch.backend.log.any { it.startsWith("GET /md-pets-v1/attributes") && it.endsWith("-> 200") })
        assertTrue(texts().toString(), "Gato" in texts())
        // The type field's sheet offers the served types.
        open("Type:")
        seen("Perro")
        seen("Gato")
    }


    @Test
    fun theRegisterFormSavesANewPetForTheClientWithItsTypeBreedChipAndBirthDate() {
        launch.answer("GET/md-pets-v1/pets", "[$toby]")
        launch.answer("GET/md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        launch.answer("GET/md-pets-v1/attributes", """[{"type":"Perro","enabledFields":["breed"],
            "attributes":[{"key":"breed","isMandatory":true,"values":["Beagle","Galgo"]}]},{"type":"Gato","enabledFields":[],"attributes":[]}]""")
        launch.answer("POST/md-pets-v1/pets", """{"birthDate":"2024-01-01","chipCode":"","gender":"","clientId":"client-1","idPet":"p2",
            "idType":"1","typeName":"Perro","insurance":false,"name":"Rex","sterilized":"false","image":null,"features":[]}""")
        openFromTheClub()
        idleUntil { "Toby" in texts() }

        click("Add a pet")
        idleUntil { "Gato" in texts() }
        type("Name:", "Rex")
        open("Type:")
        choose("Type", "Perro")
        open("Breed:")
        choose("Breed", "Galgo")
        type("Microchip number:", "123456789012345")
        open("Date of birth:", 0)
        // Day, month and year are each chosen in their own sheet, opened by the three selectors
        // after the date label.
        choose("Day", "4")
        open("Date of birth:", 1)
        choose("Month", "2")
        open("Date of birth:", 2)
        choose("Year", getYear())
        click("SAVE CHANGES")
        idleUntil { launch.backend.log.any { it.startsWith("POST /md-pets-v1/pets") } && "Pet registered" in texts() }

        val sent = launch.backend.log.first { it.startsWith("POST /md-pets-v1/pets") }
        // With day 4, month 2 and current year Y the body must hold "birthDate":"Y-2-4", month and
        // day unpadded, along with the typed chip code and the chosen breed.
        assertTrue(sent, listOf("\"name\":\"Rex\"", "\"typeName\":\"Perro\"", "Galgo", "\"birthDate\":\"${getYear()}-2-4\"",
            "\"chipCode\":\"123456789012345\"", "\"clientId\":\"client-1\"").all { it in sent })
        assertTrue(texts().toString(), "Pet registered" in texts())
        seen("Pet registered")
    }

    private fun getYear() = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString()

    @Test
    fun theRemoteConfigsPetPassOffersTheQrAndItsRegisterSendsThePetPassRequest() {
        launch.remoteConfig("""{"PETPASS_ACTIVE":{"isEligible":true,"qrEnabled":true},
            "PETPASS":{"URL_QR_PETASS":"https://pass.example/qr"}}""")
        launch.answer("GET/md-pets-v1/pets", "[$toby]")
        launch.answer("GET/md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        launch.answer("GET/md-pets-v1/pets/p1/petPass", """{"url":"https://pass.example/register"}""")
        launch.answer("POST/md-pets-v1/petPass", "{}")
        openFromTheClub()
        idleUntil { "Toby" in texts() }

        click("Show QR code")
        idleUntil { true }
        // The pass is asked for once the terms, ticked just before their text, are accepted.
        val nodes = flat()
        // The terms checkbox is the last toggleable node drawn before the terms text.
        nodes.take(nodes.indexOfFirst { "I accept the pets club terms" in it.own() })
            .last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .onScreen().config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { true }
        // The register page shows over a loading indicator that never ends: frames run only as the
        // test lets the clock move.
        ShadowChoreographer.setPaused(true)
        click("GET THE PET PASS")
        idleUntil { launch.backend.log.any { it.startsWith("GET /md-pets-v1/pets/p1/petPass") } }

        assertTrue(launch.backend.log.toString(), launch.backend.log.any { it.startsWith("GET /md-pets-v1/pets/p1/petPass") && it.contains("-> 200") })
        // The register page loads, and once the pass is made it tells the app through its bridge.
        val page = idleFor { findWebView(activity.window.decorView) }
        assertEquals("https://pass.example/register", shadowOf(page).lastLoadedUrl)
        (shadowOf(page).getJavascriptInterface("Android") as app.pet.ui.PetPassJsBridge).petpasscreated("pg1", "ug1")
        idleUntil { launch.backend.log.any { it.startsWith("POST /md-pets-v1/petPass") } && "Toby" in texts() }

        val sent = launch.backend.log.first { it.startsWith("POST /md-pets-v1/petPass") }
        assertTrue(sent, listOf("pg1", "ug1", "p1").all { it in sent } && sent.contains("-> 200"))
    }

    @Test
    fun theQrCardOfAPassedPetDoesNothingWhileThePassUrlsAreMissing() {
        // Eligible and QR enabled, but with no PETPASS URLs in the remote config.
        launch.remoteConfig("""{"PETPASS_ACTIVE":{"isEligible":true,"qrEnabled":true}}""")
        // Toby is marked as already integrated with the pet pass.
        launch.answer("GET/md-pets-v1/pets", "[${toby.replace("\"petPassIntegrated\":false", "\"petPassIntegrated\":true")}]")
        launch.answer("GET/md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        openFromTheClub()
        idleUntil { "Toby" in texts() }

        click("Show QR code")
        idleUntil { true }

        assertTrue(texts().toString(), "Toby" in texts())
        // After the QR tap no WebView is in the window, and the home with Toby stays.
        assertEquals(null, findWebView(activity.window.decorView))
    }

    /**
     * Depth-first over the view tree, returning the first WebView found, or null.
     */
    private fun findWebView(view: View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun <T> idleFor(probe: () -> T?): T {
        var found: T? = null
        idleUntil { probe().also { found = it } != null }
        // Fails with the screen's texts when the probe never yielded a value within idleUntil's
        // rounds.
        return found ?: error("nothing came; ${texts()}")
    }

    @Test
    fun withoutThePetsAnswerTheServiceErrorClosesTheClub() {
        // No answer is registered for the pets request, and the test expects the service error in
        // its place.
        openFromTheClub()

        idleUntil { "The service is not available right now" in texts() }
        // The error shows without finishing the activity; only its CLOSE button finishes it.
        assertFalse(activity.isFinishing)
        seen("The service is not available right now")

        click("CLOSE")
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }
}
