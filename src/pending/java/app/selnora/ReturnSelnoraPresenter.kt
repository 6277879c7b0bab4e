package app.selnora

import analytics2.AnalyticsTracker
import app.payment.view.OtpView
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import com.evverel.core.domain.model.common.ApiErrorException
import alsavik.usecase.ClubTransferWithUserUseCase
import presenter.BasePresenter

class ReturnSelnoraPresenter (private val returnSelnoraUseCase: ClubTransferWithUserUseCase) : BasePresenter<OtpView>(){

    /**
     * Null ids are sent as empty strings.
     */
    fun returnSelnora(idSubCheque: String?, fromIdClub: String?, toIdClub: String?, toUserId: String?) {
        launchWithView {
            showLoading()
            val response =
                returnSelnoraUseCase.transferWithUser(fromIdClub ?: "", toIdClub ?: "", idSubCheque ?: "", toUserId ?: "")
            // A null exception means success: the OTP field is reset and the funnel event is sent.
            response.exceptionOrNull().run {
                if (this == null) {
                    resetOtpField()
                    AnalyticsTracker.sendFunnelEvent("funnel_complete", "receive_selnora", "2_return_selnora")
                } else {
                    // A non-ApiErrorException or an unparsable body falls through to an empty OTP
                    // error.
                    try {
                        // The API error body carries the server's message
                        val errorResponse =
                            Gson().fromJson((this as ApiErrorException).errorBody, GiveSelnoraResponse::class.java)
                        showOtpError(errorResponse.message)
                    } catch (e: Exception) {
                        showOtpError("")
                    }
                }
            }

        }
    }

}
