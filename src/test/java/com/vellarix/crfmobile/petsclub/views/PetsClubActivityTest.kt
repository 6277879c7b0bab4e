package com.vellarix.crfmobile.petsclub.views

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The pets club: its home lists the customer's pets from the pets service, a pet's card opens
 * its profile; without the pets answer the home shows the service error, whose button closes the
 * club.
 */
@RunWith(AndroidJUnit4::class)
class PetsClubActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private lateinit var activity: PetsClubActivity

    @After
    fun stopBackend() = backend.shutdown()

    private fun answer(path: String, json: String) =
        File(dir, "GET/$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun start() {
        backend.start()
        activity = Robolectric.buildActivity(PetsClubActivity::class.java).setup().get()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun root(): SemanticsNode? {
        fun find(v: View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun texts() = root()?.texts().orEmpty()

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(text: String) {
        fun find(n: SemanticsNode): SemanticsNode? {
            n.children.forEach { c -> find(c)?.let { return it } }
            return n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        }
        val node = find(root()!!) ?: error("no clickable '$text' in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theHomeListsThePetsAndACardOpensThePetsProfile() {
        answer("md-pets-v1/pets", """[{"birthDate":"2021-03-04","chipCode":"","gender":"Macho","clientId":"c1",
            "idPet":"p1","idType":"1","typeName":"Perro","insurance":false,"name":"Toby","petPassIntegrated":false,
            "sterilized":"false","image":null,"features":[{"featureName":"breed","featureValues":["Beagle"]}]}]""")
        answer("md-pets-v1/policies", """{"policies":[{"id":"petPolicy","value":"Bases"}]}""")
        start()

        idleUntil { "Toby" in texts() }
        assertTrue(texts().toString(), "Home title" in texts())
        assertFalse(texts().toString(), "Beagle" in texts())

        click("Toby")
        idleUntil { "Beagle" in texts() }

        assertTrue(texts().toString(), listOf("Toby", "Perro", "Beagle", "Macho").all { it in texts() })
        // The profile reads the pet again from the same list.
        assertEquals(backend.log.toString(), 2, backend.log.count { it.startsWith("GET /md-pets-v1/pets?") })
    }

    @Test
    fun withoutThePetsAnswerTheServiceErrorClosesTheClub() {
        start()

        idleUntil { "Service error title" in texts() }
        assertFalse(activity.isFinishing)

        click("SERVICE ERROR BUTTON")
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }
}
