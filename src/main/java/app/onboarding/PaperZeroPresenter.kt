/*
 * Turns paper zero on or off for the stored client and reports the outcome to a PaperZeroView.
 * updatePaperZero shows loading and calls sendPaperZeroUpdate, which builds the update from the
 * stored client and sends it with this presenter as listener. onSuccess writes the new value into
 * the stored client and shows retry, while showFailure and showMessage hide loading and pass on
 * the error.
 */
package app.onboarding

import app.account.ClientCallback
import app.account.EcommercePreferencesCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import com.vellarix.crfmobile.model.client.Client
import contract.PaperZeroView
import app.coupon2.logMessage
import app.prefs2.PreferenceStore
import app.repository3.MyAccountManager
import app.repository3.PreferencesRepository

class PaperZeroPresenter : OnboardingPresenter(), EcommercePreferencesCallback.EcommercePreferencesListener {
    lateinit var preferenceRepository: PreferencesRepository
    lateinit var mMyAccountManager: MyAccountManager
    /**
     * Holds the value last sent so onSuccess can write it into the stored client.
     */
    private var activate: Boolean = false


    fun attachPaperZeroView(view: PaperZeroView) {
        attachView(view)
    }

    fun updatePaperZero(activate: Boolean) {
        view.showLoading()

        // Without a session token the client is fetched first and the update sent from its
        // callback; a failed fetch hides loading and shows the failure, a null client only logs.
        if (mMyAccountManager.getSessionToken().isNullOrEmpty()) {
            // Any client fetch still running is cancelled before the new one starts.
            mMyAccountManager.cancelFetchJob()
            mMyAccountManager.getClient(object : ClientCallback.ClientListener {

                override fun onFailure(failureType: FailureType?) {
                    logMessage("clientError")
                    view.hideLoading()
                    failureType?.let { (view as PaperZeroView).showFailure(it) }
                }

                override fun onClient(client: Client?) {
                    client?.let {
                        PreferenceStore.saveClient(client)
                        sendPaperZeroUpdate(activate)
                        // A null client sends nothing and leaves the loading indicator shown.
                        return
                    }
                }
            })
        } else {
            sendPaperZeroUpdate(activate)
        }
    }

    /**
     * Example: club card number 123 and activate true give the map {clubCard=123, value=true};
     * with no club card only value is sent.
     */
    fun sendPaperZeroUpdate(activate: Boolean) {
        this.activate = activate

        val clubCard =
            PreferenceStore.getClient()?.customer?.fidelityCardDefault

        val paperZero = HashMap<String, String>()
        if (clubCard != null)
            paperZero["clubCard"] = clubCard.number
        paperZero["value"] = activate.toString()

        val updateModel = MyPreferencesUpdateModel().apply {
            // With no client or profile id, the client id stays empty.
            clientId = PreferenceStore.getClient()?.customer?.profileId?.toString().orEmpty()
            this.paperZero = paperZero
        }
        // The reply comes back through onSuccess, showFailure or showMessage on this presenter.
        preferenceRepository.updateCommunications(updateModel, this)
    }

    /**
     * Loading is hidden and the view notified even when no client is stored and nothing is saved.
     */
    override fun onSuccess() {
        view.hideLoading()
        PreferenceStore.getClient()?.let {
            it.preferences?.paperZero = activate
            PreferenceStore.saveClient(it)
        }
        (view as PaperZeroView).showRetry()
    }

    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
        (view as PaperZeroView).showFailure(failureType)
    }

    override fun showMessage(message: String) {
        view.hideLoading()
        (view as PaperZeroView).showMessage(message)
    }
}
