package common

import app.account.EcommercePreferencesCallback.EcommercePreferencesListener
import app.prefs2.PreferenceStore
import app.repository3.PreferencesRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Saves the customer's paper-zero choice through the preferences service, with the same payload the
 * legacy onboarding's PaperZeroPresenter sends (the default club card, if any, and the value); once the
 * server accepts it the stored client is updated to match.
 */
class ConfigurePaperZeroUseCase(
    private val preferencesRepository: PreferencesRepository
) : UseCase<ConfigurePaperZeroUseCase.Params, Unit> {

    data class Params(val configure: Boolean)

    class PaperZeroException(message: String) : Exception(message)

    override suspend fun execute(params: Params): Result<Unit> = suspendCancellableCoroutine { cont ->
        val paperZero = HashMap<String, String>()
        PreferenceStore.getClient()?.customer?.fidelityCardDefault?.let { paperZero["clubCard"] = it.number }
        paperZero["value"] = params.configure.toString()
        val model = MyPreferencesUpdateModel().apply { this.paperZero = paperZero }
        preferencesRepository.updateCommunications(model, object : EcommercePreferencesListener {
            override fun onSuccess() {
                PreferenceStore.getClient()?.let {
                    it.preferences?.paperZero = params.configure
                    PreferenceStore.saveClient(it)
                }
                cont.resume(Result.success(Unit))
            }

            override fun showFailure(failureType: FailureType) {
                cont.resume(Result.failure(PaperZeroException(failureType.toString())))
            }

            override fun showMessage(message: String) {
                cont.resume(Result.failure(PaperZeroException(message)))
            }
        })
    }
}
