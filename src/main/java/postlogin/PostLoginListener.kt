/*
 * Callbacks that a post-login screen implements to receive the SFC status, screen data, a notice
 * with its response, dismissal, and errors.
 */
package postlogin

import tooltip.ScreenData
import app.base.BaseView
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.news.Notice

interface PostLoginListener : BaseView {
    fun onSfcStatus(isSFCEnabled: Boolean)
    fun onDataReceived(data: ScreenData?)
    fun onNoticeResponse(imaginaryResponse: ImagineryResponse, notice: Notice)

    fun onDismissed()

    fun showError(error: Throwable)
}
