/*
 * Builds an ordered list of onboarding steps from stored client data and granted location
 * permissions, then reacts to screen intents. Construction runs the step builder at once,
 * replacing the initial Idle state with Success. Every later update copies that Success state, so
 * updates are dropped while the state is anything else. onIntent routes each intent to paper-zero
 * activation, clearing the action result, or mall selection. Activation marks the state as loading
 * and sends a preferences update; its callback then sets a SUCCESS or ERROR result and, on success
 * only, persists the flag on the stored client.
 */
package app.onboarding3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.account.EcommercePreferencesCallback
import app.mall2.MallListener
import app.prefs2.PreferenceStore
import app.repository3.FavouriteShopRepository
import app.repository3.PreferencesRepository
import app.session.AppSession as MallSession
import app.shop.actions.OperationResult
import app.shop.actions.ShopAction
import app.ui.paperzero.PaperZeroState
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import zensatec.ZensaTecRepository
import navigation4.Route
import analytics2.AnalyticsTracker

class OnboardingViewModel(
    private val context: Context,
    private val preferencesRepository: PreferencesRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val zensaTecRepository: ZensaTecRepository
) : ViewModel() {

    /**
     * The state starts as Idle, but init replaces it with Success before the view model is
     * returned to any caller.
     */
    private val _uiState = MutableStateFlow<PaperZeroState>(PaperZeroState.Idle)
    val uiState: StateFlow<PaperZeroState> = _uiState.asStateFlow()
    init {
        buildSteps()
    }

    private fun updatePreferences() {
        // The loading flag is set only when the state is Success, yet the update request below is
        // sent either way.
        val copy = (_uiState.value as? PaperZeroState.Success)?.copy(isPaperZeroLoading = true)
        if (copy != null) {
            _uiState.value = copy
        }
        val client = PreferenceStore.instance.client
        val updateModel = MyPreferencesUpdateModel().apply {
            val map = HashMap<String, String>()
            client?.customer?.fidelityCardDefault?.let { map["clubCard"] = it.number }
            // The map always carries "value" set to "true"; "clubCard" is added only when the
            // client has a default fidelity card.
            map["value"] = true.toString()
            paperZero = map
            // With no client or profile id, the client id stays empty.
            clientId = client?.customer?.profileId?.toString().orEmpty()
        }
        this.preferencesRepository.updateCommunications(
            updateModel,
            object : EcommercePreferencesCallback.EcommercePreferencesListener {
                // A message and a failure are handled alike: loading ends with an ERROR result and
                // nothing is persisted.
                override fun showMessage(message: String) {
                    val mState = (_uiState.value as? PaperZeroState.Success)
                        ?.copy(isPaperZeroLoading = false,
                            paperZeroActionResult = OperationResult.ERROR
                        )
                    if (mState != null) {
                        _uiState.value = mState
                    }
                }

                override fun showFailure(failureType: FailureType) {
                    val mState = (_uiState.value as? PaperZeroState.Success)
                        ?.copy(isPaperZeroLoading = false,
                            paperZeroActionResult = OperationResult.ERROR
                        )
                    if (mState != null) {
                        _uiState.value = mState
                    }
                }

                override fun onSuccess() {
                    val mState = (_uiState.value as? PaperZeroState.Success)
                        ?.copy(isPaperZeroLoading = false,
                            paperZeroActionResult = OperationResult.SUCCESS
                        )
                    if (mState != null) {
                        _uiState.value = mState
                    }
                    // The stored client is marked and saved so that the next step build skips
                    // paper zero, unless the post-register flag is set.
                    client?.preferences?.paperZero = true
                    if (client != null) {
                        PreferenceStore.instance.saveClient(client)
                    }
                    AnalyticsTracker.instance.onPaperZeroActivated()
                }

            })
    }
    /**
     * Steps are appended in the fixed order PaperZero, Location, Cards, so currentStep reports the
     * last one added.
     */
    private fun buildSteps() {
        val steps = mutableListOf<Route>()
        val prefs = PreferenceStore.instance
        val client = prefs.client
        val paperZeroStored = client?.preferences?.paperZero == true
        val isPostRegisterOnboard =
            prefs.getTypedValue("onboardingUserRegister", false) as Boolean

        // Example: stored paperZero true with the flag false skips the step, while a true flag
        // adds it back even when paperZero is already stored.
        if (!paperZeroStored || isPostRegisterOnboard) {
            steps.add(Route.PaperZeroRoute)
        }

        val fineLocationGranted =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val coarseLocationGranted =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        // Either permission on its own is enough to skip the location step.
        if (!fineLocationGranted && !coarseLocationGranted) {
            steps.add(Route.LocationRoute)
        }

        val cards = client?.customer?.creditCardList
        // A missing card list counts as empty
        val shouldAddCards = cards?.any { !it.otpVerified } == true || (cards?.isEmpty() ?: true)
        if (shouldAddCards) {
            steps.add(Route.CardsRoute)
        }

        _uiState.value = PaperZeroState.Success(steps)
    }

    /**
     * Both branches store the mall as pending in the session. A mall matching the current
     * favourite goes to setFavouriteMall with true, and any other goes to selectUserMall.
     */
    private fun selectMall(selectedMall: Mall) {
        favouriteShopRepository.getFavouriteShop(object : MallListener {
            override fun onMallSelected(mall: Mall?) {
                if (selectedMall.mallId == mall?.mallId) {
                    MallSession.getInstance().setPendingMall(selectedMall)
                    zensaTecRepository.setFavouriteMall(selectedMall, true)
                } else {
                    MallSession.getInstance().setPendingMall(selectedMall)
                    zensaTecRepository.selectUserMall(selectedMall)
                }
            }

            override fun showFailure(failureType: FailureType) {

            }
        })
    }

    /**
     * Only the action result is cleared; the loading flag keeps its current value.
     */
    private fun hideLoading() {
        val mState = (_uiState.value as? PaperZeroState.Success)?.copy(paperZeroActionResult = null)
        if (mState != null) {
            _uiState.value = mState
        }
    }

    // Expose current step (last item)
    val currentStep: Route?
        get() = (uiState.value as? PaperZeroState.Success)?.steps?.lastOrNull()

    /**
     * With steps [PaperZero, Cards], only Cards counts as current. With no steps, or a state that
     * is not Success, no route matches.
     */
    fun isCurrentStep(step: Route): Boolean = currentStep == step

    fun onIntent(intent: ShopAction) {
        when (intent) {
            is ShopAction.ActivatePaperZero -> updatePreferences()
            is ShopAction.ResetPaperZeroActionState -> hideLoading()
            is ShopAction.GetFavouriteShop -> selectMall(intent.selectedMall)
        }
    }
}
