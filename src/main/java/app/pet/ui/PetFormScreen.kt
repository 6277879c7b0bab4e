package app.pet.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pets.PetAttributesViewModel
import app.pets.PetRegisterIntent
import app.pets.RegisterNavigation
import app.ui3.MessageDialog
import app.ui5.ViewModelEventHost
import com.evverel.core.data.repository.pets.PetData

/**
 * Registers a new pet: the pet form on an empty pet, with the type schema from the backend. Saving
 * creates the pet; when the pet pass was ticked its register page follows. Done reports
 * (deleted = false, the new pet's id).
 */
@Composable
fun PetFormScreen(
    viewModel: PetAttributesViewModel = hiltViewModel(),
    onFinishNavPetDetail: (isDeleted: Boolean, petId: String?) -> Unit,
    onBackNavHome: () -> Unit,
    onError: () -> Unit,
) {
    val state = viewModel.state

    LaunchedEffect(Unit) {
        viewModel.dispatch(PetRegisterIntent.GetPetAttributes)
    }

    when {
        state.isRegistering -> {
            MessageDialog()
            WebPage(state.pet?.petPassUrl.orEmpty(), { petGUID, userGUID ->
                viewModel.dispatch(PetRegisterIntent.SendPetPassInfoIntent(petGUID, userGUID))
            }, false)
        }
        state.loading -> MessageDialog()
        else -> PetProfileForm(
            data = newPet,
            eligibility = viewModel.petPassActive,
            maxSizeInKb = state.maxSizeInKb,
            context = state.maxSizeText,
            schema = state.petAtributes,
            onDataChange = { viewModel.dispatch(PetRegisterIntent.RegisterPet(it)) },
        )
    }

    ViewModelEventHost(viewModel) { event ->
        when (event) {
            is RegisterNavigation.GoToRegisterDone -> onFinishNavPetDetail(false, event.petId)
            RegisterNavigation.GoError -> onError()
            null -> Unit
        }
    }

    BackHandler { onBackNavHome() }
}

private val newPet = PetData(
    birthDate = "", chipCode = "", gender = "", clientId = "", idPet = null, idType = "",
    typeName = null, insurance = false, name = "", sterilized = "false", image = null,
    features = emptyList(),
)
