package app.pet.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pets.NavigationEffect
import app.pets.PetEditIntent
import app.pets.PetPassViewModel
import app.pet.model.PetAttribute
import app.ui3.MessageDialog
import app.ui5.ViewModelEventHost
import analytics3.PetScreen
import analytics2.AnalyticsTracker
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetFeatures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun setSelectedOptions(selectedOptions: MutableState<List<String>>, value: List<String>) {
    selectedOptions.value = value
}

private fun setBasesLegalesPetPass(registerPetpassPersonalData: MutableState<Boolean>, value: Boolean) {
    registerPetpassPersonalData.value = value
}

private fun getRegisterPetpass(registerPetpass: MutableState<Boolean>): Boolean {
    return registerPetpass.value
}

/**
 * Updates the "PETPASS" register state and always
 * disables the "variety" option.
 */
private fun onRegisterPetpassChanged(
    registerPetpass: MutableState<Boolean>,
    registerPetpassVariety: MutableState<Boolean>,
    value: Boolean
) {
    setRegisterPetpass(registerPetpass, value)
    // The variety flag is cleared on every change, whether the main flag is turned on or off.
    setRegisterPetpassVariety(registerPetpassVariety, false)
}

private fun setRegisterPetpass(registerPetpass: MutableState<Boolean>, value: Boolean) {
    registerPetpass.value = value
}

/**
 * Configures the sheet that registers the pet in "PETPASS".
 *
 * Description:
 * - Sets [basesLegalesPetPass] to true.
 * - Opens the PETPASS registration sheet through the modal component.
 */
private fun showPetpassRegisterSheet(
    coroutineScope: CoroutineScope,
    basesLegalesPetPass: MutableState<Boolean>,
    petpassRegisterOkBottomSheet: ModalBottomSheetState
) {
    // The legal flag is set before the sheet opens, so the sheet's content already sees it as
    // true.
    setBasesLegalesPetPass(basesLegalesPetPass, true)
    // show() is a suspend function, so it runs in a coroutine and this function returns before the
    // animation ends.
    coroutineScope.launch { petpassRegisterOkBottomSheet.show() }
}

private fun getRegisterPetpassVariety(registerPetpassVariety: MutableState<Boolean>): Boolean {
    return registerPetpassVariety.value
}

/**
 * Updates the state of the "variety" flag.
 */
private fun onRegisterPetpassVarietyChanged(registerPetpassVariety: MutableState<Boolean>, value: Boolean) {
    setRegisterPetpassVariety(registerPetpassVariety, value)
}

private fun setRegisterPetpassVariety(registerPetpassVariety: MutableState<Boolean>, value: Boolean) {
    registerPetpassVariety.value = value
}

/**
 * Builds the final pet object with all constructed fields and sends it via [onSubmit].
 *
 * Description:
 * - Synchronizes and transforms all form states (names, lists, dates, etc...) into a [PetData] object.
 *
 * Notes:
 * - The function builds feature lists only for the options selected in the form.
 * - The date is constructed using values from the selectors (year, month, day).
 */
private fun submitPet(
    onSubmit: (PetData) -> Unit,
    petData: PetData,
    petType: PetAttribute?,
    breedSelectedOption: MutableState<List<String>>,
    weightSelectedOption: MutableState<List<String>>,
    appearanceSelectedOption: MutableState<List<String>>,
    tastesSelectedOptions: MutableState<List<String>>,
    activitySelectedOption: MutableState<List<String>>,
    nutritionalSelectedOptions: MutableState<List<String>>,
    caresSelectedOption: MutableState<List<String>>,
    toysSelectedOption: MutableState<List<String>>,
    dateYearSelectedOption: MutableState<String>,
    dateMonthSelectedOption: MutableState<String>,
    dateDaySelectedOption: MutableState<String>,
    petChip: MutableState<String>,
    selectedGender: MutableState<String>,
    registerPetpassVariety: MutableState<Boolean>,
    petName: MutableState<String>,
    registerPetpass: MutableState<Boolean>,
    isSterilized: MutableState<Boolean>,
    imageValue: MutableState<String>
) {
    // A key is added only when its selection is non-empty, so an empty selection leaves that key
    // out instead of sending an empty list. Keys always appear in this order.
    var petFeautres: MutableList<PetFeatures> = mutableListOf<PetFeatures>()
    if (getBreedValues(breedSelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures("breed", getBreedValues(breedSelectedOption))
    )
    if (getWeightValues(weightSelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures(
            "weight",
            getWeightValues(weightSelectedOption)
        )
    )
    if (getAppearanceValues(appearanceSelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures(
            "figure",
            getAppearanceValues(
                appearanceSelectedOption
            )
        )
    )
    if (getTastesValues(tastesSelectedOptions).isNotEmpty()) petFeautres.add(
        PetFeatures(
            "tastes",
            getTastesValues(
                tastesSelectedOptions
            )
        )
    )
    if (getActivityValues(activitySelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures(
            "activity",
            getActivityValues(
                activitySelectedOption
            )
        )
    )
    if (getNutritionalValues(nutritionalSelectedOptions).isNotEmpty()) petFeautres.add(
        PetFeatures(
            "nutritionalConditions",
            getNutritionalValues(
                nutritionalSelectedOptions
            )
        )
    )
    if (getCaresValues(caresSelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures("specialNeeds", getCaresValues(caresSelectedOption))
    )
    if (getListState(toysSelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures("petToys", getListState(toysSelectedOption))
    )

    // Fields are passed by position, so their order must match the PetData constructor. The date
    // is joined with "-" and nothing is padded here: year "2020", month "05" and day "14" give
    // "2020-05-14".
    var finalPet: PetData = PetData(
        getYearValue(dateYearSelectedOption) + "-" + getMonthValue(dateMonthSelectedOption) + "-" + getDayValue(dateDaySelectedOption),
        getNameValue(petChip),
        getDescriptionValue(selectedGender),
        "",
        petData.idPet,
        petType?.c() ?: "",
        null,
        getRegisterPetpassVariety(registerPetpassVariety),
        getImageValue(petName),
        getRegisterPetpass(registerPetpass),
        isSheetOpen(isSterilized).toString(),
        true,
        null,
        getTypeValue(imageValue),
        null,
        petFeautres,
        null,
        null
    )
    onSubmit(finalPet)
}

private fun getSelectedFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

/**
 * Displays the deletion confirmation sheet.
 * Open the [ModalBottomSheetState] linked to the deletion profile.
 */
private fun openDeleteProfileSheet(coroutineScope: CoroutineScope, deleteProfileSheetState: ModalBottomSheetState) {
    // show() suspends, so it is launched rather than called directly.
    coroutineScope.launch { deleteProfileSheetState.show() }
}

/**
 * Main screen of the pet registration flow.
 *
 * Description:
 * - Loads the pet data and attributes for [petId].
 * - Shows the edit form, a loading dialog or the pet pass web page depending on the state.
 * - Sends the PET_EDIT screen analytics event.
 * - Forwards the navigation effects to the given callbacks.
 *
 * Parameters:
 * @param viewModel Screen view model; resolved through Hilt when not given.
 * @param goRegisterDone Callback invoked when the register flow is done.
 * @param goToProfile Callback to navigate to the pet profile screen.
 * @param petId Id of the pet being edited.
 * @param goError Callback to navigate to the error screen.
 */
@Composable
fun PetRegisterScreen(
    viewModel: PetPassViewModel = hiltViewModel<PetPassViewModel>(),
    goRegisterDone: (Boolean, String?) -> Unit,
    goToProfile: (String) -> Unit,
    petId: String,
    goError: () -> Unit
) {
    val state = viewModel.state

    // This is keyed on petId, so both loads run again when the id changes. Pet data is requested
    // before the attributes.
    LaunchedEffect(petId) {
        viewModel.handleIntent(PetEditIntent.GetPetData(petId))
        viewModel.handleIntent(PetEditIntent.GetPetAttributes)
    }

    // While editing, the loading dialog and the pet pass page are shown together. A missing pet
    // gives an empty url.
    if (!state.isEditing) {
        if (!state.isLoading && state.pet != null) {
            PetProfileForm(
                pet = state.pet,
                eligibility = viewModel.activePetPass,
                maxSizeInKb = state.maxSizeInKb,
                maxSizeText = state.maxSizeText,
                attributes = state.petAtributes,
                onPetSelected = { onPetSelected(viewModel, it) },
                onNameChanged = { onNameChanged(viewModel, it) }
            )
        } else MessageDialog()
    } else {
        MessageDialog()
        val url = state.pet?.petPassUrl.orEmpty()
        WebPage(url = url, { petGUID, userGUID -> onPetLinked(viewModel, petGUID, userGUID) }, false)
    }

    val context = LocalContext.current
    // The context may not be an Activity, and then no screen event is sent.
    val activity = context as? Activity


    // This is keyed on Unit, so the event is sent once per time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        if (activity != null) {
            AnalyticsTracker.trackScreen(activity, PetScreen.PET_EDIT)
        }
    }

    ViewModelEventHost(viewModel = viewModel) { navigationEffect ->
        when (navigationEffect) {

            is NavigationEffect.GoToDeletedDone -> {
                goRegisterDone(true, null)

                // This effect lives inside the branch, so it starts only while GoToDeletedDone is
                // the current effect.
                LaunchedEffect(Unit) { app.pet.ui.DeletePetAction() }
            }

            is NavigationEffect.GoToProfile -> goToProfile(navigationEffect.petId)
            is NavigationEffect.GoError -> goError()
            // A null effect means there is nothing to handle.
            null -> {}
        }
    }

    // The lambda is remembered per goToProfile and petId, so it is rebuilt when either changes.
    val onBack = remember(goToProfile,petId) { { openPetProfile(goToProfile,petId) } }

    // enabled is false, so system back is not intercepted and onBack is never called from here.
    BackHandler(false, onBack)
}
