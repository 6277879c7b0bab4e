/*
 * Registers the runtime actions with the controller while the view is attached to a window, and
 * removes them when it detaches.
 */
package webview

import android.view.View

internal class AttachListener(
    private val controller: WebViewController,
    private val runtimeActions: RuntimeActions,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        controller.attachActions(runtimeActions)
    }

    override fun onViewDetachedFromWindow(view: View) {
        controller.detachActions(runtimeActions)
    }
}
