/*
 * Checks that a page message whose name maps to an observed JsHandlerName reaches the handler with
 * its arguments. An unknown name and a checkout call add nothing to received.
 */
package webview

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebEventBridgeTest {

    @Test
    fun pageMessagesReachTheObservedHandlerOnTheMainThreadAndUnknownNamesAreIgnored() {
        val received = mutableListOf<Pair<JsHandlerName, List<String>>>()
        val bridge = WebEventBridge({ setOf(JsHandlerName.END_LOGIN) }, { name, args -> received += name to args }, {})
        bridge.postMessage("ENDLOGIN", "token")
        bridge.postMessage("noSuchEvent", "x")
        bridge.checkout("cart")
        // Handler calls are posted to the main looper, so it is idled before asserting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(JsHandlerName.END_LOGIN to listOf("token")), received)
    }
}
