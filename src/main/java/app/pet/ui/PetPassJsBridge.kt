/*
 * Exposes a JavaScript-callable method that passes a pet GUID and a user GUID to the supplied
 * callback.
 */
package app.pet.ui

import android.webkit.JavascriptInterface

class PetPassJsBridge(private val sendDataPetPassRegistered: (petGuid: String, userGuid: String) -> Unit) {
    @JavascriptInterface
    fun petpasscreated(petGUID: String, userGUID: String) {
        sendDataPetPassRegistered(petGUID, userGUID)
    }
}
