/*
 * Handles the save intent by storing the password, then turning on biometric login, then asking
 * the screen to go back through an effect queue. These steps run in order in the view model's
 * scope. Biometric status is set only if the save succeeds, and the effect is sent only if both
 * steps succeed. Any failure ends silently, so the screen stays as it is. The UiState it holds is
 * never changed here.
 */
package savepassword

import androidx.lifecycle.viewModelScope
import app.cardfeature.SecurePasswordSaver
import app.device.BiometricLoginUseCase
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SavePasswordViewModel(
    private val savePasswordSfcUseCase: SecurePasswordSaver,
    private val setBiometricLoginStatusUseCase: BiometricLoginUseCase,
) : StateViewModel<PasswordIntent, UiState>(initialState = UiState()) {

    private val effects = EffectQueue<PasswordEffect>()

    fun getEffects(): Flow<PasswordEffect> = effects.getEffects()

    override fun onIntent(intent: PasswordIntent) {
        when (intent) {
            is PasswordIntent.SavePassword -> savePassword(intent)
        }
    }

    private fun savePassword(intent: PasswordIntent.SavePassword) {
        viewModelScope.launch {
            val passwordResult = savePasswordSfcUseCase.savePassword(intent.password)
            if (passwordResult.isSuccess) {
                val loginResult = setBiometricLoginStatusUseCase.saveBiometricLoginStatus(true)
                if (loginResult.isSuccess) {
                    sendEffect(PasswordEffect.NavigateToBack)
                }
            }
        }
    }

    suspend fun sendEffect(effect: PasswordEffect) {
        effects.send(effect)
    }
}
