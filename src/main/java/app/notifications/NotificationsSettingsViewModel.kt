/*
 * Holds the notification-settings state for a card and turns each UiEvent into a new UiState
 * through onIntent. Loading and saving run in viewModelScope. Both set loading to true first. On
 * success they write the fetched or saved result back into state. On failure they clear loading
 * and send a NavigationEvent to the effect queue, which the UI collects through effect. The toggle
 * and amount reducers each copy the current state, change only their own fields, and reset loading
 * and alertSuccess to false. Saving sends whatever values the state holds at that moment.
 */
package app.notifications

import androidx.lifecycle.viewModelScope
import app.content2.ContentLoader
import app.content2.PreferenceSaver
import app.payment2.NotificationsSettings
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NotificationsSettingsViewModel(
    getNotificationsSettingsUseCase: ContentLoader,
    setNotificationsSettingsUseCase: PreferenceSaver
) : StateViewModel<UiEvent, UiState>(UiState()) {
    private val settingsUseCase = getNotificationsSettingsUseCase
    private val setSettingsUseCase = setNotificationsSettingsUseCase
    /**
     * Error navigations travel through this queue, apart from UiState, and the UI reads them from
     * effect.
     */
    private val effects = EffectQueue<NavigationEvent>()
    val effect: Flow<NavigationEvent> get() = effects.getEffects()

    override fun onIntent(intent: UiEvent) {
        // Each event maps to one handler. Only CardSelected and CardIdChanged start coroutine
        // work; the rest update state at once.
        when (intent) {
            is UiEvent.CardSelected -> loadSettings(intent)
            is UiEvent.CheckedChanged -> reduceToggle(intent)
            is UiEvent.AmountInput -> reduceAmountChanged(intent)
            is UiEvent.SwitchChanged -> reduceDescriptionChanged(intent)
            is UiEvent.ToggleChanged -> reduceEmailChanged(intent)
            is UiEvent.OptionToggled -> reduceFlagChanged(intent)
            is UiEvent.CardIdChanged -> saveSettings(intent)
        }
    }

    suspend fun sendEffect(effect: NavigationEvent) {
        effects.send(effect)
    }

    private fun reduceToggle(intent: UiEvent.CheckedChanged){
        // Holds the inverse of the new checked value and is used as buttonEnabled. Checking the
        // amount switch disables the button and clears the typed amount. Unchecking it enables the
        // button.
        val wasChecked = intent.checked.not()
        state.copy(
            loading = false,
            alertSuccess = false,
            amountPurchases = intent.checked,
            inputAmountPurchases = "",
            errorInputAmountPurchases = state.errorInputAmountPurchases,
            foreignPurchases = state.foreignPurchases,
            onlinePurchases = state.onlinePurchases,
            withdrawal = state.withdrawal,
            buttonEnabled = wasChecked
        ).also{
            setState(it)
        }

    }

    private fun reduceAmountChanged(intent: UiEvent.AmountInput) {
        // amountPurchases follows whether anything is typed, so clearing the field turns the
        // amount switch off.
        val hasInput = intent.amount.isNotEmpty()
        // An empty string never flags an error. Non-numeric text falls back to 0.0 and so counts
        // as invalid. For example, "0.5" and "abc" both give error true with the button off, while
        // "1" gives error false with the button on.
        val isInvalidAmount = intent.amount.isNotEmpty() && (intent.amount.toDoubleOrNull() ?: 0.0) < 1
        val buttonEnabled = intent.amount.isNotEmpty() && (intent.amount.toDoubleOrNull() ?: 0.0) >= 1
        state.copy(
            loading = false,
            alertSuccess = false,
            amountPurchases = hasInput,
            inputAmountPurchases = intent.amount,
            errorInputAmountPurchases = isInvalidAmount,
            foreignPurchases = state.foreignPurchases,
            onlinePurchases = state.onlinePurchases,
            withdrawal = state.withdrawal,
            buttonEnabled = buttonEnabled
        ).also { setState(it) }
    }

    /**
     * Only foreignPurchases changes here, and the button state is kept; the next two reducers do
     * the same for onlinePurchases and withdrawal.
     */
    private fun reduceDescriptionChanged(intent: UiEvent.SwitchChanged) {
        state.copy(
            loading = false,
            alertSuccess = false,
            amountPurchases = state.amountPurchases,
            inputAmountPurchases = state.inputAmountPurchases,
            errorInputAmountPurchases = state.errorInputAmountPurchases,
            foreignPurchases = intent.checked,
            onlinePurchases = state.onlinePurchases,
            withdrawal = state.withdrawal,
            buttonEnabled = state.buttonEnabled
        ).also {
            setState(it)
        }
    }

    private fun reduceEmailChanged(intent: UiEvent.ToggleChanged) {
        state.copy(
            loading = false,
            alertSuccess = false,
            amountPurchases = state.amountPurchases,
            inputAmountPurchases = state.inputAmountPurchases,
            errorInputAmountPurchases = state.errorInputAmountPurchases,
            foreignPurchases = state.foreignPurchases,
            onlinePurchases = intent.checked,
            withdrawal = state.withdrawal,
            buttonEnabled = state.buttonEnabled
        ).also {
            setState(it)
        }
    }

    private fun reduceFlagChanged(intent: UiEvent.OptionToggled) {
        state.copy(
            loading = false,
            alertSuccess = false,
            amountPurchases = state.amountPurchases,
            inputAmountPurchases = state.inputAmountPurchases,
            errorInputAmountPurchases = state.errorInputAmountPurchases,
            foreignPurchases = state.foreignPurchases,
            onlinePurchases = state.onlinePurchases,
            withdrawal = intent.checked,
            buttonEnabled = state.buttonEnabled
        ).also {
            setState(it)
        }
    }

    private fun loadSettings(intent: UiEvent.CardSelected) {
        // loading is set before the coroutine starts. applySettings or showError clears it when
        // the load finishes.
        state.copy(loading = true).also { setState(it) }
        viewModelScope.launch {
            settingsUseCase.load(intent.cardId)
                .onSuccess { applySettings(it) }
                .onFailure { showError(it) }
        }
    }

    private fun applySettings(notificationsSettings: NotificationsSettings) {
        // A stored amount of 0.0 is shown as an empty field; any other amount shows its Double
        // text, e.g. 150.0 becomes "150.0". The button is enabled and the input error is cleared
        // whatever values were loaded.
        state.copy(
            loading = false,
            alertSuccess = false,
            amountPurchases = notificationsSettings.amountPurchases,
            inputAmountPurchases = if (notificationsSettings.amount == 0.0) "" else notificationsSettings.amount.toString(),
            errorInputAmountPurchases = false,
            foreignPurchases = notificationsSettings.foreignPurchases,
            onlinePurchases = notificationsSettings.onlinePurchases,
            withdrawal = notificationsSettings.withdrawal,
            buttonEnabled = true
        ).also { setState(it) }
    }

    /**
     * The throwable is not inspected. Any load failure clears loading and leads to the same error
     * navigation.
     */
    private fun showError(throwable: Throwable) {
        state.copy(loading = false).also{ setState(it) }
        viewModelScope.launch {
            sendEffect(NavigationEvent.NavigateToGetNotificationsSettingsError)
        }
    }

    /**
     * This mirrors showError but sends the save-specific error navigation.
     */
    private fun showSaveError(throwable: Throwable) {
        state.copy(loading = false).also { setState(it) }
        viewModelScope.launch {
            sendEffect(NavigationEvent.NavigateToSaveNotificationsSettingsError)
        }
    }

    /**
     * This is the only place that sets alertSuccess to true. It stays true until a reducer or
     * applySettings sets it back to false.
     */
    private fun onSaveSucceeded(unit: Unit) {
        state.copy(
            loading = false,
            alertSuccess = true,
            amountPurchases = state.amountPurchases,
            inputAmountPurchases = state.inputAmountPurchases,
            errorInputAmountPurchases = false,
            foreignPurchases = state.foreignPurchases,
            onlinePurchases = state.onlinePurchases,
            withdrawal = state.withdrawal,
            buttonEnabled = state.buttonEnabled
        ).also { setState(it) }
    }

    private fun saveSettings(intent: UiEvent.CardIdChanged) {
        state.copy(loading = true).also { setState(it) }
        // An empty field is sent as a null amount. Otherwise the text is parsed as a Double, e.g.
        // "25.5" becomes 25.5.
        val amount = if (state.inputAmountPurchases == "") null
                     else state.inputAmountPurchases.toDouble()

        viewModelScope.launch {
            // The flags are read from state when the coroutine runs. The success value is Unit,
            // which is passed on to onSaveSucceeded.
            setSettingsUseCase.save(
                id = intent.cardId,
                amountPurchases = state.amountPurchases,
                amount = amount,
                foreignPurchases = state.foreignPurchases,
                onlinePurchases = state.onlinePurchases,
                withdrawal = state.withdrawal
            ).onSuccess { onSaveSucceeded(it) }
                .onFailure { showSaveError(it) }
        }
    }
}
