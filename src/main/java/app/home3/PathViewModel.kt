package app.home3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecases.GetProfileUseCase
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.launch

/**
 * The wellness home's view model (the name the home's cards call it by): the module user's profile,
 * which the home's training card hands to the training screen.
 */
class PathViewModel(private val getProfile: GetProfileUseCase) : ViewModel() {

    /** Loads the module user's profile and hands it to [open]; a failed load opens nothing. */
    fun openWithProfile(open: (ProfileModel) -> Unit) {
        viewModelScope.launch {
            getProfile.getProfile().collect { result -> result.getOrNull()?.let(open) }
        }
    }
}
