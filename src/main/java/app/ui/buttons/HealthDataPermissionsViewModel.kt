/*
 * Keeps the health-permission screen's state in one Compose-observable HealthDataState, filling
 * its title, text, discard-text and image fields from stored preferences on construction. Later
 * changes come through setSignedIn and onActivityPermissionResult, and each one swaps in a copy of
 * the whole state so that composables reading uiState recompose.
 */
package app.ui.buttons

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fitness.GoogleFitnessManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.obneno.PreferenceStore
import app.obneno.StorageKey

@HiltViewModel
class HealthDataPermissionsViewModel @Inject constructor(
    preferences: PreferenceStore,
    val fitnessManager: GoogleFitnessManager
) : BaseViewModel<HealthDataState, HealthPermissionIntent>() {

    companion object

    /**
     * This is the backing Compose state, and every change replaces it with a new HealthDataState
     * copy instead of mutating it.
     */
    private val state = mutableStateOf(HealthDataState())
    var uiState: HealthDataState
        get() = state.value
        /**
         * The setter is protected, so only this class or a subclass can replace the state.
         */
        protected set(value) {
            state.value = value
        }

    init {
        uiState = uiState.copy(
            healthPermissionTitle = preferences.getString(StorageKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.value),
            healthPermissionText = preferences.getString(StorageKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.value),
            healthPermissionDiscardText = preferences.getString(StorageKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS.value),
            healthPermissionImage = preferences.getString(StorageKey.PELREVAN_IMG_HEALTH_PERMISSIONS.value)
        )
    }

    override fun handleIntent(intent: HealthPermissionIntent) {}

    fun setSignedIn(isSignedIn: Boolean) {
        uiState = uiState.copy(isSignedIn = isSignedIn)
    }

    fun onActivityPermissionResult(permissionGranted: Boolean) {
        Logger2.e("HealthDataPermissionsViewModel", "Activity permission granted: $permissionGranted")
        // Dispatchers.Main posts the update instead of applying it inline, so the state changes
        // after this call returns and is dropped if the view model is cleared first.
        viewModelScope.launch(Dispatchers.Main) {
            uiState = uiState.copy(activityPermissionGranted = permissionGranted)
        }
    }
}
