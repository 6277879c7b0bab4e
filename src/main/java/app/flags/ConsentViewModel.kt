/*
 * Loads consent preferences once on creation, shows only the ones still unset, lets the user
 * toggle them and saves the result as a map of names to "true"/"false" strings. The load in init
 * feeds onPreferencesLoaded, which either fills StepFourState or, when nothing is left to ask,
 * goes straight to onSaveSucceeded. Load and save failures share onFailure, which clears loading
 * and emits OnConsentsSavedError. One-off outcomes and navigation travel through the effect queue,
 * while handleIntent updates state for toggles and starts the save.
 */
package app.flags

import androidx.lifecycle.viewModelScope
import app.consent.ui2.ConsentEffect
import app.consent.ui2.ConsentIntent
import app.consent.ui2.StepFourState
import app.consent6.ConsentItem
import app.prefs2.PreferenceStore
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import com.evverel.core.domain.model.consent.ListNewPreferenceDatumData
import com.evverel.core.domain.model.consent.PreferencesClientData
import com.evverel.core.domain.model.consent.PreferencesResponseData
import consent.preferences.GetPreferencesUseCaseImpl
import consent.preferences.SetPreferencesUseCaseImpl
import identity.document.toPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ConsentViewModel(
    private val getListConsentUseCase: GetPreferencesUseCaseImpl,
    private val setListConsentUseCase: SetPreferencesUseCaseImpl
) : StateViewModel<ConsentIntent, StepFourState>(StepFourState()) {

    private val effects = EffectQueue<ConsentEffect>()
    fun getEffects(): Flow<ConsentEffect> = effects.getEffects()

    private val ownCommunicationsPreferenceName = "noComunicacionesPropias"

    init {
        setState { state.copy(loading = true) }
        viewModelScope.launch {
            val result = getListConsentUseCase.execute(Unit)
            result.onSuccess { response -> onPreferencesLoaded(response) }
                .onFailure { error -> onFailure(error) }
        }
    }

    private fun filterOutOwnCommunications(consents: List<ListNewPreferenceDatumData>?): List<ListNewPreferenceDatumData> {
        // A null list yields an empty list, and any item named by ownCommunicationsPreferenceName
        // is dropped before filterUnchecked runs.
        val filtered = consents?.filter { it.preferenceName != ownCommunicationsPreferenceName } ?: emptyList()
        return filterUnchecked(filtered)
    }

    private fun hasAnyEnabled(list: List<ConsentItem>?): Boolean {
        return list?.any { it.isAccepted } == true
    }

    private fun filterUnchecked(list: List<ListNewPreferenceDatumData?>?): List<ListNewPreferenceDatumData> {
        // Keeps items whose value is false or null and drops those already true, along with null
        // entries; for example values [true, null, false] leave the last two.
        return list?.mapNotNull { if (it?.value != true) it else null } ?: emptyList()
    }

    private fun onPreferencesLoaded(response: PreferencesResponseData) {
        // Only the group at index 1 is read; a missing or shorter outer list gives null here,
        // which ends up as an empty list.
        val listRequired = filterOutOwnCommunications(response.listnewpreferences?.getOrNull(1)?.listnewpreferences)
        val screenPolicies = response.screenPolicies
        val uiConsents = listRequired.mapIndexed { index, datum -> datum.toPreference(index) }
        // With nothing left to ask, the screen counts as saved: the timestamp is recorded and
        // OnConsentsSaved is emitted without any call to the set use case.
        if (listRequired.isEmpty()) {
            onSaveSucceeded(null)
        } else {
            setState {
                state.copy(
                    listNewPreferences = listRequired,
                    screenPolicies = screenPolicies,
                    listNewUI = uiConsents,
                    loading = false,
                    anyConsentAccepted = hasAnyEnabled(uiConsents)
                )
            }
        }
    }

    private fun onSaveSucceeded(response: PreferencesClientData?) {
        // The save time is stored before the effect is sent, both after a real save and when the
        // loaded list was empty.
        PreferenceStore.instance.setLastSaveTimestamp(System.currentTimeMillis())
        viewModelScope.launch {
            sendEffect(ConsentEffect.OnConsentsSaved)
        }
    }

    private fun onFailure(error: Throwable) {
        viewModelScope.launch {
            setState { state.copy(loading = false) }
            sendEffect(ConsentEffect.OnConsentsSavedError)
        }
    }

    private fun savePreferences(accepted: Boolean) {
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            // Accepting with some items selected keeps each item's own choice; otherwise the global choice applies
            state.listNewUI.forEach {
                // Example: accepting with A checked and B unchecked sends A "true" and B "false";
                // accepting with none checked sends every item "true"; rejecting sends every item
                // "false".
                if (!accepted || !hasAnyEnabled(state.listNewUI)) {
                    map[it.preferenceName] = accepted.toString()
                } else {
                    map[it.preferenceName] = it.isAccepted.toString()
                }
            }

            // Only the second argument, the name-to-value map, is filled; the other two are null.
            val params = com.evverel.core.domain.model.consent.PreferencesClientData(null, map, null)
            val result = setListConsentUseCase.execute(SetPreferencesUseCaseImpl.Params(params))
            result.onSuccess { response -> onSaveSucceeded(response) }
                .onFailure { error -> onFailure(error) }

        }
    }

    suspend fun sendEffect(effect: ConsentEffect) {
        effects.send(effect)
    }

    override fun handleIntent(intent: ConsentIntent) {
        when (intent) {
            is ConsentIntent.OnSaveConsents -> {
                savePreferences(intent.areAccepted)
            }

            is ConsentIntent.OnConsentChanged -> {
                val updatedList = state.listNewUI.map {
                    // Only the item with a matching id changes; the flag is recomputed from
                    // the new list.
                    if (it.id == intent.consent.id) it.copy(isAccepted = intent.isAccepted) else it
                }
                setState { state.copy(listNewUI = updatedList, anyConsentAccepted = hasAnyEnabled(updatedList)) }
            }

            is ConsentIntent.NavigateToWebView -> viewModelScope.launch {
                // The intent's url is passed unchanged to the navigation effect for the screen to
                // handle.
                sendEffect(ConsentEffect.NavigateToWebViewEffect(intent.url))
            }


        }
    }

}
