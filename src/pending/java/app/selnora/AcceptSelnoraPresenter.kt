package app.selnora

import analytics2.AnalyticsTracker
import app.payment.view.AccountView
import alsavik.usecase.ClubTransferUseCase
import presenter.BasePresenter

class AcceptSelnoraPresenter (private val acceptSelnoraCase: ClubTransferUseCase) : BasePresenter<AccountView>(){

    fun acceptSelnora(fromId: String, toIdClub: String, idSubCheque: String) {
        launchWithView {
            showLoading()
            // The sub-cheque id goes before the destination club id, which is not the order of
            // this method's parameters.
            val response = acceptSelnoraCase.transfer(fromId, idSubCheque, toIdClub)
            if (response.isSuccess) {
                showSuccess()
                AnalyticsTracker.sendFunnelEvent("funnel_complete", "receive_selnora", "2_accepted_selnora")

            } else {
                // A failed transfer shows the processing state, not an error, and sends no
                // analytics event.
                showProcessing()
            }
        }
    }

}
