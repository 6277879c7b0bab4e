/*
 * View contract adding loaded, retry and dismiss callbacks to the base view.
 */
package galtatec

import app.base.BaseView

interface ShopDetailCallbacks : BaseView {
    fun onLoaded()
    fun onRetry()
    fun onDismiss()
}
