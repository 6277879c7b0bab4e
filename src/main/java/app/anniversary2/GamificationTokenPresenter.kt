/*
 * Requests a gamification token from the repository and hands the returned url and token to the
 * attached view. gamificationRepository is lateinit, so it must be assigned before requestToken is
 * called. Plain messages are forwarded to the base presenter.
 */
package app.anniversary2

import app.base.BaseView
import app.gamification.GamificationTokenCallback
import presenter.BasePresenter2
import app.repository3.GamificationRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.GetGamificationTokenResponse

class GamificationTokenPresenter :
    BasePresenter2<GamificationTokenPresenter.GamificationView>(),
    GamificationTokenCallback.GamificationTokenListener {
    lateinit var gamificationRepository: GamificationRepository

    interface GamificationView : BaseView {
        fun showGamificationUrl(url: String?, token: String?)
    }

    /**
     * The super<BasePresenter2> qualifier selects the base presenter's implementation of
     * showMessage for this class.
     */
    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    override fun showFailure(failureType: FailureType) {
        /* Not implemented. */
    }

    override fun onTokenError(code: Int, message: String) {
        /* Not implemented */
    }

    fun requestToken() {
        gamificationRepository.getGamificationToken(callback = this)
    }

    override fun onTokenSuccess(response: GetGamificationTokenResponse) {
        view.showGamificationUrl(response.url, response.token)
    }


}
