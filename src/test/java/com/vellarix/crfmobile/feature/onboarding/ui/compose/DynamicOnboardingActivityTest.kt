/*
 * Builds DynamicOnboardingActivity from the intent the launch returns and walks its Compose
 * screens by their text: cards, paper zero, the activated confirmation, then location. Text is
 * read from the unmerged semantics tree of the Compose root. Each tap is followed by
 * Snapshot.sendApplyNotifications so state written by the click reaches recomposition. The backend
 * answers the communications PUT with an empty object, and its request log is checked for the body
 * sent.
 */
package com.vellarix.crfmobile.feature.onboarding.ui.compose

import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/** The dynamic onboarding a first run opens when the remote config turns it on: cards, paper zero (saved), location. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class DynamicOnboardingActivityTest {

    private val launch = AppLaunch()
    /**
     * Nullable so close() tears down only an activity that was built.
     */
    private var controller: ActivityController<DynamicOnboardingActivity>? = null

    @After
    fun close() {
        // After pause, stop and destroy, idling the main looper runs the queued lifecycle work
        // before AppLaunch is closed.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    @Test
    fun activatingPaperZeroSavesTheChoiceAndGoesOnToTheLocationStep() {
        launch.remoteConfig("""{"DYNAMIC_NEWACCESS_ENABLED": true}""")
        // Answer keys join method and path without a space, while log entries put a space between
        // them, as the log lookup below shows.
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/communications", "{}")
        val next = launch.launch()
        controller = Robolectric.buildActivity(DynamicOnboardingActivity::class.java, next).setup()
        val content = controller!!.get().findViewById<View>(android.R.id.content)
        fun texts() = composeRoot(content)!!.semanticsOwner.unmergedRootSemanticsNode.texts()
        fun tap(text: String) {
            clickText(content, text)
            // Pushes snapshot state changes made by the click to their observers so the next frame
            // reflects them.
            Snapshot.sendApplyNotifications()
        }
        // A served word is read on screen.
        fun seen(text: String) {
            // Flattens the semantics tree depth-first, each parent before its children.
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            val node = composeRoot(content)!!.semanticsOwner.unmergedRootSemanticsNode.all()
                .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
            Finger.onScreen(node, content)
        }

        waitFor { texts().takeIf { "Your cards" in it } }
        seen("Your cards")
        tap("Continue")
        waitFor { texts().takeIf { "Paper zero" in it } }
        seen("Paper zero")
        tap("Activate")

        val save = waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") } }
        // Everything after "body=" in the log line is parsed as the JSON body that was sent.
        val sent = JsonParser.parseString(save.substringAfter("body=")).asJsonObject
        assertEquals("true", sent.getAsJsonObject("paperZero")["value"].asString)
        // Notifications are sent on every retry, since the confirmation appears only after the
        // save's response updates state.
        waitFor { Snapshot.sendApplyNotifications(); texts().takeIf { "Paper zero activated" in it } }
        seen("Paper zero activated")
        tap("Continue")
        waitFor { Snapshot.sendApplyNotifications(); texts().takeIf { "Allow location" in it } }
        seen("Allow location")
    }
}
