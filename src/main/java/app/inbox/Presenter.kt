/*
 * Reads the gamification page texts, image and list URL from remote config and requests a
 * gamification token, then passes the outcome to the attached UrlTokenListener view. startGaming
 * stores the mode and asks GamificationRepository for a token, with this presenter as the
 * listener. onTokenSuccess then sends either the bare token or the URL with the token appended.
 * Any failure or token error reaches the view as an empty URL.
 */
package app.inbox

import app.callback.UrlTokenListener
import app.gamification.GamificationTokenCallback.GamificationTokenListener
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.customer.CustomerRepository
import app.repository3.GamificationRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.GetGamificationTokenResponse
import presenter.BasePresenter2

class Presenter : BasePresenter2<UrlTokenListener>(), GamificationTokenListener {
    lateinit var gamificationRepository: GamificationRepository
    lateinit var customerRepository: CustomerRepository
    lateinit var remoteConfig: RemoteConfig

    /**
     * Stored by startGaming before the request, so onTokenSuccess can choose which view callback
     * to use.
     */
    private var isGaming = false

    val pelrevanListUrl: String
        get() = remoteConfig.getString(RemoteConfigKey.PELREVAN_LIST_URL.remoteName)

    val healthPermissionsText: String
        get() = remoteConfig.getString(RemoteConfigKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.remoteName)

    val backgroundPermissionText: String
        get() = remoteConfig.getString(RemoteConfigKey.BACKGROUND_PERMISSION_TEXT.remoteName)

    val healthPermissionsTitle: String
        get() = remoteConfig.getString(RemoteConfigKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.remoteName)

    val healthPermissionsImage: String
        get() = remoteConfig.getString(RemoteConfigKey.PELREVAN_IMG_HEALTH_PERMISSIONS.remoteName)

    val discardPermissionsText: String
        get() = remoteConfig.getString(RemoteConfigKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS.remoteName)

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    override fun showFailure(failureType: FailureType) {
        requireView().onUrlReceived("")
    }

    override fun onTokenError(code: Int, message: String) {
        requireView().onUrlReceived("")
    }

    override fun onTokenSuccess(response: GetGamificationTokenResponse) {
        // In gaming mode only the token is forwarded; otherwise the URL with the token appended
        if (isGaming) {
            // A null token sends nothing to the view in gaming mode.
            response.token?.let { requireView().onTokenReceived(it) }
        } else {
            // A url of "A" and a token of "B" give "AB"; a null token leaves just the url.
            requireView().onUrlReceived(response.url + response.token.orEmpty())
        }
    }

    fun startGaming(isGaming: Boolean) {
        this.isGaming = isGaming
        gamificationRepository.updateGamificationToken(isGaming, this)
    }
}
