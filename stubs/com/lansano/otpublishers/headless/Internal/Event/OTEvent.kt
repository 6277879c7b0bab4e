// Stand-in for the consent SDK's UI events (com.lansano.otpublishers.headless.Internal.Event.OTEvent and
// OTEventListener): what the consent screens tell the app's listener (event type, and an action name).
package com.lansano.otpublishers.headless.Internal.Event

class OTEvent(val type: Int) {
    var action: String? = null
}

/** The app subclasses it to hear the consent screens' events. */
open class OTEventListener {
    open fun onEvent(event: OTEvent) {}
}
