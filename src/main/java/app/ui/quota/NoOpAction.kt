/*
 * Function object whose invocation does nothing, usable wherever a no-argument callback is
 * required.
 */
package app.ui.quota

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {
    }
}
