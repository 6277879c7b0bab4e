/*
 * handleIntent records each intent, then a load resets to InitialState and fetches personal info
 * in viewModelScope. On success it emits RenderPersonalInfoState; on failure it emits
 * CurrentIntentState holding the recorded intent.
 */
package app.personalinfo

import androidx.lifecycle.viewModelScope
import app.card2.PersonalInfo
import app.cardfeature.CardsFetchUseCase
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch

class PersonalInfoViewModel(
    private val getPersonalInfoUseCase: CardsFetchUseCase
) : StateViewModel<PersonalInfoIntent, Any>(initialState = InitialState) {

    /**
     * Set before dispatch, so a failed fetch can report the intent that started it.
     */
    private var lastIntent: PersonalInfoIntent? = null

    private fun loadPersonalInfo(intent: PersonalInfoIntent.LoadIntent) {
        setState(InitialState)
        viewModelScope.launch {
            val result = getPersonalInfoUseCase.fetchPersonalInfo()
            result
                .onSuccess { personalInfo -> emitPersonalInfo(personalInfo) }
                .onFailure { error -> emitError(error) }
        }
    }

    private fun emitPersonalInfo(personalInfo: PersonalInfo) {
        setState(RenderPersonalInfoState(personalInfo))
    }

    private fun emitError(throwable: Throwable) {
        lastIntent?.let { lastIntent ->
            setState(CurrentIntentState(lastIntent))
        }
    }

    override fun handleIntent(currentIntent: PersonalInfoIntent) {
        lastIntent = currentIntent
        when (currentIntent) {
            is PersonalInfoIntent.LoadIntent -> loadPersonalInfo(currentIntent)
        }
    }
}
