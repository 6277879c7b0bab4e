package app.callbacks

import login.view.contract.LoginEventListener

object NoOpCallbackHolder {
    /**
     * The callback is ignored and never stored or invoked.
     */
    fun addCallback(callback: LoginEventListener) {
        // No hace nada con el callback.
    }
}
