/*
 * Base view contract extended with a single retry callback.
 */
package app.ui.payment

import app.base.BaseView

interface RetryableView : BaseView {
    fun onRetry()
}
