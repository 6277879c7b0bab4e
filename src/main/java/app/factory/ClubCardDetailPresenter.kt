/*
 * Presenter for a club card detail screen. It resolves which card to show, switches between
 * barcode and QR display, and gates content on the PIN security state. init must run first: it
 * sets mView, which every other view call uses, and it may write to mCustomerRepository. The three
 * lateinit repositories and remote config are set from outside. Security results come back through
 * onSecurityConfigLoaded. buildResultIntent returns the card position under the same extra key it
 * arrived with.
 */
package app.factory

import android.content.Intent
import app.account.SecurityConfigListener
import banner.BannerAction
import app.base.BaseActivity
import app.base.BaseView
import app.barcode.Constants
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.prefs2.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.call_to_action.OfflineWifiCTAComponent
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.SecurityConfiguration

class ClubCardDetailPresenter() : OfflineWifiCTAComponent.OfflineWifiListener,
    SecurityConfigListener {

    private var clubCard: ClubCard? = null
    /**
     * isShared and position are only set when the card came from intent extras. They decide the
     * key and value that buildResultIntent returns.
     */
    private var isShared = false
    private var position = 0
    lateinit var mCustomerRepository: CustomerRepository
    lateinit var remoteConfig: RemoteConfig
    lateinit var securityConfigRepository: SecurityConfigRepository

    lateinit var mView: ClubCardDetailPresenter.ClubCardDetailView
    /**
     * Starts on the barcode, so the first toggle switches to the QR code.
     */
    private var displayMode: Constants.QrDisplayMode = Constants.QrDisplayMode.SHOW_BARCODE

    override fun onActionRequested(action: BannerAction) {
        // Any banner action toggles the display, but only while the view is neither blocked nor
        // loading.
        if(!mView.isBlocked() && !mView.isLoading()) {
            toggleDisplayMode()
        }
    }

    private fun toggleDisplayMode() {
        when (displayMode) {
            Constants.QrDisplayMode.SHOW_QR -> {
                displayMode = Constants.QrDisplayMode.SHOW_BARCODE
                mView.showBarcode()
            }
            Constants.QrDisplayMode.SHOW_BARCODE -> {
                displayMode = Constants.QrDisplayMode.SHOW_QR
                mView.showQrCode()
            }
        }
    }

    override fun showFailure(type: FailureType) {
        // Uses the default showFailure behaviour from SecurityConfigListener.
        super<SecurityConfigListener>.showFailure(type)
    }

    fun getEanText(): String {
        return remoteConfig.getValue(RemoteConfigKey.CLUB_CARD_IMAGE_DETAIL_EAN.remoteName)
    }

    fun getQrText(): String {
        return remoteConfig.getValue(RemoteConfigKey.CLUB_CARD_IMAGE_DETAIL_QR.remoteName)
    }

    fun requestSecurityConfig() {
        // Only fetched when nobody is logged in. For a logged-in user this does nothing, and
        // onSecurityConfigLoaded isn't triggered from here.
        if (!MyAccountManager.isLoggedIn()) {
            securityConfigRepository.fetchSecurityConfig(this)
        }
    }

    override fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?) {
        // Only a non-null configuration with pinStatus BLOCKED shows the blocked message. A null
        // configuration shows the content.
        if(securityConfiguration != null && securityConfiguration.pinStatus == SecurityConfiguration.State.BLOCKED) {
            mView.showBlockedMessage()
        } else {
            mView.showContent()
        }
    }

    fun init(view: ClubCardDetailPresenter.ClubCardDetailView, callback: ClubCardDetailPresenter.OnClubCardSelectedListener, activity: BaseActivity) {
        this.mView = view
        val intent = activity.intent
        if (intent != null) {
            // Own-card extras are checked before shared-card extras. If a position key is present,
            // its matching card extra must hold a ClubCard, or the cast throws.
            when {
                intent.hasExtra("clubCardPosition") -> {
                    clubCard = intent.getSerializableExtra("clubCardSelected") as ClubCard
                    position = intent.getIntExtra("clubCardPosition", 0)
                    isShared = false
                }
                intent.hasExtra("sharedClubCardPosition") -> {
                    clubCard = intent.getSerializableExtra("sharedClubCardSelected") as ClubCard
                    position = intent.getIntExtra("sharedClubCardPosition", 0)
                    isShared = true
                }
                else -> {
                    // With no card extras, falls back to the stored client's default fidelity card
                    // and also pushes that customer into the repository. With no stored client,
                    // clubCard stays null.
                    val client = PreferenceStore.getClient()
                    if (client != null) {
                        clubCard = client.customer.fidelityCardDefault
                        mCustomerRepository.customer = client.customer
                    }
                }
            }
        } else {
            val client = PreferenceStore.getClient()
            if (client != null) {
                clubCard = client.customer.fidelityCardDefault
                mCustomerRepository.customer = client.customer
            }
        }
        // Called in every case, with null when no card could be resolved.
        callback.onClubCardSelected(clubCard)
    }

    fun buildResultIntent(): Intent? {
        return Intent().apply {
            if (isShared) {
                // Echoes the position under the key it came in with, so the caller can tell a
                // shared card from an own card.
                putExtra("sharedClubCardPosition", position)
            } else {
                putExtra("clubCardPosition", position)
            }
        }
    }

    interface OnClubCardSelectedListener {
        fun onClubCardSelected(clubCard: ClubCard?)
    }

    interface ClubCardDetailView : BaseView {
        fun showContent()

        fun showBarcode()

        fun showQrCode()

        fun showBlockedMessage()

        fun isLoading(): Boolean
        fun isBlocked(): Boolean
    }

}
