/*
 * Drives the club assistant's chat screen end to end against a BackendStandIn that reads its
 * replies from JSON files in a per-test temporary folder. Each test writes its answers first, then
 * opens ClubIAActivity, which shows the terms from the app config and, once they are accepted,
 * loads the conversation. The helper that accepts the terms stores the account registration "GR1",
 * and the conversation paths in the answers use that same id. waitForText is the only way the
 * tests wait for the screen to change, and the tearDown step removes the stored registration and
 * stops the backend.
 */
package com.vellarix.crfmobile.clubia.view

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The club's assistant: its terms from the app config, then the chat, where a sent message gets the backend's reply. */
@RunWith(AndroidJUnit4::class)
class ClubIAActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own answer folder
     * and its own backend.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    /**
     * The backend is started as the instance is built, so it is already running before any answer
     * is written.
     */
    private val backend = BackendStandIn(answers).also { it.start() }
    private val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent

    @After
    fun tearDown() {
        // The stored registration would otherwise carry over into later tests that read secure
        // storage.
        component.getSecureStorage().remove("ACCOUNT_REGISTRATION")
        backend.shutdown()
    }

    /**
     * Writes the JSON to <method>/<path>.json under the answer folder, for example
     * GET/md-appConfig-v1/config.json, creating the parent folders first.
     */
    private fun answer(path: String, json: String) = File(answers, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun openAndAcceptTheTerms(): ActivityController<ClubIAActivity> {
        // "GR1" is the id that appears in every conversation path the tests answer.
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        // The config supplies the terms title the helper waits for and the empty-chat text that
        // the tests treat as proof that the chat is open.
        answer("GET/md-appConfig-v1/config", """{"clubIAParams": {"clubIATerms": {"legalTitle": "ClubIA terms",
            "legalDescription": "Read before chatting"}, "clubIAImages": {"emptyChat": "Ask me about the club"}}}""")
        // setup() takes the activity through create, start and resume, so its first loads begin at
        // once.
        val chat = Robolectric.buildActivity(ClubIAActivity::class.java).setup()
        waitForText("ClubIA terms")
        compose.onNodeWithText("Accept terms", ignoreCase = true).performClick()
        return chat
    }

    @Test
    fun acceptingTheTermsOpensTheChatAndASentMessageGetsTheAssistantsReply() {
        // An empty message list leaves the chat on its empty-chat text.
        answer("GET/ia-clubia-v1/conversation/GR1", """{"messages": [], "version": "1.3.0"}""")
        // show_survey is false here, so the reply is shown without the poll.
        answer("POST/ia-clubia-v1/conversation/GR1/message", """{"message_id": "m1", "role": "model",
            "timestamp": 1765800000, "version": "1.3.0", "show_survey": false,
            "message": [{"type": "text", "content": {"value": "Your balance is 12 euros", "markdown": "Your balance is 12 euros"}}]}""")
        openAndAcceptTheTerms()

        waitForText("Ask me about the club")
        compose.onNode(hasSetTextAction()).performTextInput("What is my balance?")
        compose.onAllNodes(hasContentDescription("Send") and hasClickAction()).onFirst().performClick()

        waitForText("Your balance is 12 euros")
        compose.onNodeWithText("What is my balance?").assertExists()
        // The backend's log line starts with the method and path, and the assertion relies on it
        // also carrying the request body that holds the typed text.
        assertTrue(backend.log.any { it.startsWith("POST /ia-clubia-v1/conversation/GR1/message/") && "What is my balance?" in it })
    }

    @Test
    fun aConversationThatDoesNotLoadShowsTheErrorPageWhoseRetryOpensTheChat() {
        // No conversation answer is written before this point, so the first load fails and the
        // error page appears.
        openAndAcceptTheTerms()
        waitForText("Something went wrong")

        // The answer is written only after the error page shows, so the retry's request is the one
        // that succeeds.
        answer("GET/ia-clubia-v1/conversation/GR1", """{"messages": [], "version": "1.3.0"}""")
        compose.onNodeWithText("Try again", ignoreCase = true).performClick()
        waitForText("Ask me about the club")
    }

    /** The top bar's menu (its third button) offers to go back, and that item leaves the chat. */
    @Test
    fun theChatsMenuItemThatLeavesTheChatSaysGoBack() {
        answer("GET/ia-clubia-v1/conversation/GR1", """{"messages": [], "version": "1.3.0"}""")
        val chat = openAndAcceptTheTerms()
        waitForText("Ask me about the club")

        // Index 2 is the third clickable node in semantics order, so adding or reordering buttons
        // in the top bar changes which button this taps.
        compose.onAllNodes(hasClickAction())[2].performClick()
        waitForText("Go back")
        compose.onNodeWithText("Go back").performClick()
        assertTrue(chat.get().isFinishing)
        // The activity is destroyed and the looper is drained so that none of its pending work
        // runs into the next test.
        chat.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls up to 100 times, about ten seconds of sleeps plus the idling time. Each round runs the
     * paused main looper and waits for Compose to settle before it looks for the text.
     */
    private fun waitForText(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            // runCatching swallows the assertion error while polling, so only the final check
            // after the loop can fail the test.
            if (runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        // The backend log is printed before the last assertion so that a failure shows which
        // requests were made.
        println(backend.log)
        compose.onNodeWithText(text).assertExists()
    }
}
