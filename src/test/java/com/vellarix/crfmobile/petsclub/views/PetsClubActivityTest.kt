package com.vellarix.crfmobile.petsclub.views

import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor

/**
 * The pets club, opened from the Club tab's pets card: its home lists the customer's pets from the
 * pets service, a pet's card opens its profile, the free slot opens the register form; without the
 * pets answer the home shows the service error, whose button closes the club.
 */
@RunWith(AndroidJUnit4::class)
class PetsClubActivityTest {

    private val launch = AppLaunch()
    private lateinit var activity: PetsClubActivity

    @After
    fun close() {
        if (::activity.isInitialized) activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    /** Signed in, the Club tab of the home, then its pets card. */
    private fun openFromTheClub() {
        launch.signedIn()
        launch.answer("GET/md-news-v1/news", "[]")
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", MyAccountDataActivityTest.CLIENT)
        val payload = Base64.encodeToString("""{"data.GR":"client-1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        val home = launch.home()
        AppLaunch.clickText(home.findViewById(R.id.modular_bottom_navigation), "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.fragments.filterIsInstance<ClubFragment>().firstOrNull()?.takeIf { it.view != null } }
        club.binding.buttonsSection.cardPets.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PetsClubActivity::class.java.name, started.component!!.className)
        activity = Robolectric.buildActivity(PetsClubActivity::class.java, started).setup().get()
    }

    private fun root(): SemanticsNode? = composeRoot(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode

    private fun texts() = root()?.texts().orEmpty()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(text: String) {
        fun find(n: SemanticsNode): SemanticsNode? {
            n.children.forEach { c -> find(c)?.let { return it } }
            return n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        }
        val node = find(root()!!) ?: error("no clickable '$text' in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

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
        assertFalse(texts().toString(), "Beagle" in texts())

        click("Toby")
        idleUntil { "Beagle" in texts() }

        assertTrue(texts().toString(), listOf("Toby", "Perro", "Beagle", "Macho").all { it in texts() })
    }

    @Test
    fun theFreeSlotOpensTheRegisterFormWithTheBackendsPetTypes() {
        launch.answer("GET/md-pets-v1/pets", "[$toby]")
        launch.answer("GET/md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        launch.answer("GET/md-pets-v1/attributes", """[{"type":"Perro","enabledFields":["name","birthDate"],"attributes":[]},{"type":"Gato","enabledFields":["name"],"attributes":[]}]""")
        openFromTheClub()
        idleUntil { "Toby" in texts() }

        click("Add a pet")
        idleUntil { launch.backend.log.any { it.startsWith("GET /md-pets-v1/attributes") } && "Perro" in texts() }

        assertTrue(launch.backend.log.toString(), launch.backend.log.any { it.startsWith("GET /md-pets-v1/attributes") && it.endsWith("-> 200") })
        assertTrue(texts().toString(), "Gato" in texts())
    }

    @Test
    fun withoutThePetsAnswerTheServiceErrorClosesTheClub() {
        openFromTheClub()

        idleUntil { "The service is not available right now" in texts() }
        assertFalse(activity.isFinishing)

        click("CLOSE")
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }
}
