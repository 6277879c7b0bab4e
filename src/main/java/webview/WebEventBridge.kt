/*
 * Exposes methods to WebView JavaScript that turn page calls into JsHandlerName events, each
 * delivered to onMessage on the main thread. Single-payload methods go through dispatch, which
 * drops a null payload, so the argument list is empty or holds one element. Two-argument methods
 * pass both values to postEvent directly. postEvent checks observedEvents before posting, so
 * events not in the set are discarded. REQUEST_SESSION checks the set inside the posted block
 * instead, and always calls onSessionRequested whether or not the event is observed.
 */
package webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import kotlin.collections.listOf
import kotlin.collections.listOfNotNull

class WebEventBridge(
    private val observedEvents: () -> Set<JsHandlerName>,
    private val onMessage: (JsHandlerName, List<String>) -> Unit,
    private val onSessionRequested: (String?) -> Unit
) {
    /**
     * JavascriptInterface methods run on a WebView background thread, so every callback is posted
     * through this main-looper handler to reach the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Generic entry point: an eventName that JsHandlerName.fromJavaScriptName does not resolve is ignored
     * without error.
     */
    @JavascriptInterface
    fun postMessage(eventName: String, payload: String?) {
        val event = JsHandlerName.fromJavaScriptName(eventName) ?: return
        dispatch(event, payload)
    }

    @JavascriptInterface fun updateShoppingCart(payload: String?) = dispatch(JsHandlerName.UPDATE_SHOPPING_CART, payload)
    @JavascriptInterface fun checkout(payload: String) = dispatch(JsHandlerName.CHECKOUT, payload)
    @JavascriptInterface fun clickedProduct(payload: String) = dispatch(JsHandlerName.CLICKED_PRODUCT, payload)
    /**
     * Same event as clickedProduct, so a page calling either spelling produces an identical
     * CLICKED_PRODUCT message.
     */
    @JavascriptInterface fun clickedproduct(payload: String) = dispatch(JsHandlerName.CLICKED_PRODUCT, payload)
    @JavascriptInterface fun endLogin(payload: String) = dispatch(JsHandlerName.END_LOGIN, payload)
    @JavascriptInterface fun changePassword(payload: String) = dispatch(JsHandlerName.CHANGE_PASSWORD, payload)
    @JavascriptInterface fun openPassURL(payload: String) = dispatch(JsHandlerName.OPEN_PASS_URL, payload)
    @JavascriptInterface fun recoveryUser(payload: String) = dispatch(JsHandlerName.RECOVERY_USER, payload)
    @JavascriptInterface fun recoveryPass(payload: String) = dispatch(JsHandlerName.RECOVERY_PASSWORD, payload)
    @JavascriptInterface fun urlCargada(payload: String) = dispatch(JsHandlerName.URL_LOADED, payload)
    @JavascriptInterface fun NewPass(payload: String) = dispatch(JsHandlerName.NEW_PASS, payload)
    @JavascriptInterface fun showFullHeader(payload: String) = dispatch(JsHandlerName.SHOW_FULL_HEADER, payload)
    @JavascriptInterface fun openContactURL(payload: String) = dispatch(JsHandlerName.OPEN_CONTACT_URL, payload)
    @JavascriptInterface fun firebase(payload: String) = dispatch(JsHandlerName.FIREBASE, payload)
    @JavascriptInterface fun notifyFinishRegister(payload: String) = dispatch(JsHandlerName.FINISH_REGISTER, payload)
    @JavascriptInterface fun addToCart(payload: String) = dispatch(JsHandlerName.ADD_TO_CART, payload)
    @JavascriptInterface fun addToOffer(payload: String) = dispatch(JsHandlerName.ADD_TO_OFFER, payload)
    @JavascriptInterface fun OnBoardingSFC(payload: String) = dispatch(JsHandlerName.ONBOARDING_SFC, payload)

    /**
     * Arguments keep their call order in a two-element list, for example onFinancingError("a",
     * "b") yields [a, b]; the zero-argument handlers below send an empty list.
     */
    @JavascriptInterface fun onFinancingSuccess(action: String, detail: String) = postEvent(JsHandlerName.FINANCING_SUCCESS, listOf(action, detail))
    @JavascriptInterface fun onFinancingCanceled(action: String, detail: String) = postEvent(JsHandlerName.FINANCING_CANCELED, listOf(action, detail))
    @JavascriptInterface fun onFinancingError(action: String, detail: String) = postEvent(JsHandlerName.FINANCING_ERROR, listOf(action, detail))
    @JavascriptInterface fun petpasscreated(petGuid: String, userGuid: String) = postEvent(JsHandlerName.PET_PASS_CREATED, listOf(petGuid, userGuid))
    @JavascriptInterface fun dismissViewSFC(action: String, detail: String) = postEvent(JsHandlerName.DISMISS_SFC, listOf(action, detail))
    @JavascriptInterface fun handleErrorApp() = postEvent(JsHandlerName.HANDLE_APP_ERROR, emptyList())
    @JavascriptInterface fun subscriptionActive() = postEvent(JsHandlerName.SUBSCRIPTION_ACTIVE, emptyList())

    @JavascriptInterface
    fun REQUEST_SESSION(payload: String?) {
        mainHandler.post {
            // Membership is read on the main thread when the block runs, not when JavaScript
            // calls, unlike postEvent.
            if (JsHandlerName.REQUEST_SESSION in observedEvents()) {
                onMessage(JsHandlerName.REQUEST_SESSION, listOfNotNull(payload))
            }

            // Runs even when REQUEST_SESSION is not observed, and after onMessage when it is, with
            // the raw payload, which may be null.
            onSessionRequested(payload)
        }
    }

    private fun dispatch(event: JsHandlerName, payload: String?) {
        // A null payload becomes an empty list, while "x" becomes [x].
        postEvent(event, listOfNotNull(payload))
    }

    private fun postEvent(event: JsHandlerName, args: List<String>) {
        // observedEvents() is evaluated on the calling JavaScript thread at every call, so the
        // current set decides each event.
        if (event !in observedEvents()) return
        mainHandler.post {
            onMessage(event, args)
        }
    }
}
