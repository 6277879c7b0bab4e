/*
 * Follows a member from the Club tab of the launched app to the club assistant's survey, driving
 * touches through the Finger helpers so that each element must be on screen before it is used. The
 * test writes all the backend answers first: the config, an empty conversation, a reply with
 * show_survey true, and the poll's POST and PUT responses. It then opens the Club tab, switches on
 * the clubIA_active remote flag and triggers the assistant button. The test builds the chat from
 * the intent that the home screen started. The vote is checked in the backend log, and the test
 * confirms that the survey then disappears from the screen.
 */
package com.vellarix.crfmobile.clubia.view

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.club.view.ClubFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.waitFor

/**
 * The club's poll, as a member meets it: the Club tab's assistant button opens the chat, a reply
 * that asks for the survey brings the backend's poll, and the member's vote goes back to it.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class ClubIAPollTest {

    /**
     * An empty rule starts no activity itself, because the test builds the home screen and the
     * chat on its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch()

    @After
    fun close() {
        // The remote config is reset after closing so that the clubIA_active default set in the
        // test does not reach other tests.
        launch.close()
        FirebaseRemoteConfig.getInstance().reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theClubAssistantsSurveyIsAnsweredAgainstTheBackend() {
        launch.signedIn()
        launch.answer("GET/md-news-v1/news", "[]")
        launch.answer("GET/md-appConfig-v1/config", """{"clubIAParams": {"clubIATerms": {"legalTitle": "ClubIA terms",
            "legalDescription": "Read before chatting"}, "clubIAImages": {"emptyChat": "Ask me about the club"}}}""")
        // These answers are keyed to client-1, which is also the clientId in the poll answer.
        launch.answer("GET/ia-clubia-v1/conversation/client-1", """{"messages": [], "version": "1.3.0"}""")
        // show_survey is true, which is what brings up the "How was the chat?" poll after this
        // reply.
        launch.answer("POST/ia-clubia-v1/conversation/client-1/message", """{"message_id": "m1", "role": "model",
            "timestamp": 1765800000, "version": "1.3.0", "show_survey": true,
            "message": [{"type": "text", "content": {"value": "Anything else?", "markdown": "Anything else?"}}]}""")
        // The poll is answered with pollId P7 and pollUUID U7. The later PUT is expected to carry
        // P7 as its uuid.
        launch.answer("POST/md-profileClientApp-v1/v2/polls/response", """{"pollId": "P7", "pollUUID": "U7",
            "clientId": "client-1", "screenIdAndroid": "chat", "screenIdIOS": "chat"}""")
        launch.answer("PUT/md-profileClientApp-v1/v2/polls/response", "{}")
        val home = launch.home()
        // takeIf gives null while the member is not yet logged in, which keeps the wait going.
        waitFor { MyAccountManager.isLoggedIn().takeIf { it } }
        // The flag is set before the Club tab opens, so the club page can read it when it is
        // built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("clubIA_active" to true))
        AppLaunch.clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        val button = waitFor { club.binding.clubIAButton.takeIf { it.isVisible } }
        // Looks inside the assistant button's Compose content for its first clickable semantics
        // node, which the test calls the pulse.
        val pulse = waitFor { AppLaunch.composeRoot(button)?.semanticsOwner?.unmergedRootSemanticsNode?.clickable() }
        // The assistant's button sits down the club page: the finger scrolls the page to it.
        Finger.onScreen(button)
        Finger.onScreen(pulse, button)
        // The click is made by calling the node's OnClick action directly, once the pulse has been
        // brought on screen.
        pulse.config[SemanticsActions.OnClick].action!!.invoke()

        // The chat is built from the intent that the click started, and its decor view serves as
        // the window for the seen and tap helpers.
        val chat = Robolectric.buildActivity(ClubIAActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().window.decorView
        waitForText("ClubIA terms")
        seen(chat, hasText("ClubIA terms"))
        tap(chat, hasText("Accept terms", ignoreCase = true) and hasClickAction())
        waitForText("Ask me about the club")
        seen(chat, hasText("Ask me about the club"))
        compose.onNode(hasSetTextAction()).performTextInput("Hi")
        tap(chat, hasContentDescription("Send") and hasClickAction())
        waitForText("Anything else?")
        // The extra idle lets the survey that follows the reply finish composing before it is
        // checked.
        compose.waitForIdle()
        seen(chat, hasText("Anything else?"))
        compose.onNodeWithText("How was the chat?").assertIsDisplayed()
        seen(chat, hasText("How was the chat?"))

        tap(chat, hasContentDescription("Good"))
        tap(chat, hasText("Send") and hasClickAction())
        // The wait ends at the first PUT request, which is the vote being sent.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT ") } }
        compose.waitForIdle()
        // The assertion expects the "Good" choice to go out as value "4" and the pollId P7, not
        // the pollUUID U7, to go out as the uuid.
        assertTrue(launch.backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/v2/polls/response") && "\"value\":\"4\"" in it && "\"uuid\":\"P7\"" in it })
        compose.onNodeWithText("How was the chat?").assertIsNotDisplayed()
    }

    /**
     * Searches depth first and returns this node if it has an OnClick action, otherwise the first
     * descendant that has one, or null if none does.
     */
    private fun SemanticsNode.clickable(): SemanticsNode? =
        if (config.getOrNull(SemanticsActions.OnClick) != null) this else children.firstNotNullOfOrNull { it.clickable() }

    /** The first node [matcher] finds, on [window]'s screen (a scrolling parent brings it there). */
    private fun seen(window: android.view.View, matcher: SemanticsMatcher) =
        Finger.onScreen(compose.onAllNodes(matcher).onFirst().fetchSemanticsNode(), window)

    /** A finger's touch at the centre of the first node [matcher] finds, on [window]'s screen. */
    private fun tap(window: android.view.View, matcher: SemanticsMatcher) {
        // The node is brought into view before the touch, so the click lands at its centre on
        // screen.
        seen(window, matcher)
        compose.onAllNodes(matcher).onFirst().performTouchInput { click() }
        compose.waitForIdle()
    }

    /**
     * getOrNull turns a failed assertion into null, so waitFor keeps polling until the text
     * exists.
     */
    private fun waitForText(text: String) {
        waitFor {
            compose.waitForIdle()
            runCatching { compose.onNodeWithText(text).assertExists() }.getOrNull()
        }
    }
}
