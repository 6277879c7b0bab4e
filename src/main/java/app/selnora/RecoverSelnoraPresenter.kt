/*
 * Reads the given-selnora details from the repository's record and passes them to a cheque
 * operation use case. It reports the outcome to a SelnoraRecoverView. On success the repository
 * cache is invalidated before the view is told. On failure the error body is parsed as JSON for a
 * server message, with an empty message as the fallback.
 */
package app.selnora

import app.base.BaseView
import app.repository3.AlsavikRepository
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import com.evverel.core.domain.model.common.ApiErrorException
import alsavik.usecase.ChequeOperationUseCase
import presenter.BasePresenter

class RecoverSelnoraPresenter(
    private val recoverSelnoraUseCase: ChequeOperationUseCase,
    private val alsavikRepository: AlsavikRepository
)
    :
    BasePresenter<RecoverSelnoraPresenter.SelnoraRecoverView>() {

    fun recoverSelnora() {
        launchWithView {
            showLoading()
            // Each field falls back to an empty string when the record or any nested part is null,
            // so the operation is still called.
            val idClub = alsavikRepository.getAlsavik()?.checkZum?.givenSelnora?.givenByUserIdClub ?: ""
            val idSubcheck = alsavikRepository.getAlsavik()?.checkZum?.givenSelnora?.idSubcheck ?: ""
            val mobile = alsavikRepository.getAlsavik()?.checkZum?.givenSelnora?.givenToUserMobile ?: ""
            val mobileIdClub = alsavikRepository.getAlsavik()?.checkZum?.givenSelnora?.givenToUserIdClub ?: ""
            val response = recoverSelnoraUseCase.operate(idClub, idSubcheck, mobile, mobileIdClub)
            if (response.isSuccess) {
                alsavikRepository.invalidateCache()
                hideLoading()
                view?.onRecoverSuccess()
            }
            response.exceptionOrNull()?.let { errorException ->
                try {
                    // The API error body carries the server's message
                    val errorMessage =
                        Gson().fromJson((errorException as ApiErrorException).errorBody, GiveSelnoraResponse::class.java)
                    view?.showError(errorMessage.message ?: "")
                    hideLoading()

                }catch (e: Exception){
                    view?.showError("")
                    hideLoading()
                }

            }
        }
    }

    interface SelnoraRecoverView : BaseView {
        fun showError(message: String)
        fun onRecoverSuccess()
    }
}
