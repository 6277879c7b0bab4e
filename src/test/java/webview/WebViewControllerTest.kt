/*
 * Exercises WebViewController against a RecordingActions that logs commands and loads. Posted
 * commands stay queued until markReady and then run in posting order, and a command posted while
 * hidden runs on setVisible(true). A request is validated only when attached actions accept it.
 */
package webview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Page commands wait until the page is ready and shown, then run in the order they were posted. */
class WebViewControllerTest {

    private class RecordingActions : WebViewController.WebViewActions {
        val executed = mutableListOf<Event>()
        val loaded = mutableListOf<String>()
        /**
         * add always returns true here, so every request is accepted and its URL recorded.
         */
        override fun handleRequest(request: WebViewRequest): Boolean = loaded.add(request.toUrl())
        override fun execute(command: Event) { executed.add(command) }
        override fun goBack(): Boolean = false
        override fun goForward(): Boolean = false
    }

    @Test
    fun commandsWaitForTheReadyVisiblePageThenRunInOrder() {
        val controller = WebViewController()
        val actions = RecordingActions()
        controller.attachActions(actions)
        controller.setVisible(false)

        controller.postCommand("first", null)
        controller.postCommand("second", "{}")
        assertTrue(actions.executed.isEmpty())

        controller.markReady()
        assertEquals(listOf(Event.DispatchEvent("first", null), Event.DispatchEvent("second", "{}")), actions.executed)

        // Hidden again: a new command waits for the page to be shown.
        controller.postCommand("third", null)
        assertEquals(2, actions.executed.size)
        controller.setVisible(true)
        assertEquals(Event.DispatchEvent("third", null), actions.executed.last())
    }

    @Test
    fun aLoadTheActionsAcceptIsValidatedAndAnUnattachedOneIsNot() {
        val controller = WebViewController()
        // With no actions attached, the request is refused and validatedUrl stays null.
        assertFalse(controller.processRequest(WebViewRequest("https://shop.example/a")))
        assertEquals(null, controller.resolveState().validatedUrl)

        controller.attachActions(RecordingActions())
        assertTrue(controller.processRequest(WebViewRequest("https://shop.example/b", mapOf("q" to "1"))))
        // The query map is appended to the URL, giving "?q=1".
        assertEquals("https://shop.example/b?q=1", controller.resolveState().validatedUrl)
    }
}
