package app.pet.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.pets.PetEditIntent
import app.pets.PetPassViewModel
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetFeatures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Wraps the pet in an edit intent and hands it to the view model, so picking a pet routes through
 * the same handleIntent path as every other pet action here.
 */
internal fun onPetSelected(
    viewModel: PetPassViewModel,
    petData: PetData
) {
    viewModel.handleIntent(PetEditIntent.EditPetIntent(petData))
}

/**
 * Both GUIDs go into a single SendPetPassInfoIntent, so the view model gets the pet and user
 * pairing in one intent rather than two calls.
 */
internal fun onPetLinked(
    viewModel: PetPassViewModel,
    petGUID: String,
    userGUID: String
) {
    viewModel.handleIntent(
        PetEditIntent.SendPetPassInfoIntent(
            petGUID = petGUID,
            userGUID = userGUID
        )
    )
}

internal fun openPetProfile(
    goToProfile: (String) -> Unit,
    petId: String
) {
    goToProfile(petId)
}

/**
 * Dispatches DeletePetDataIntent keyed by petId; the name text itself is not forwarded.
 */
internal fun onNameChanged(
    viewModel: PetPassViewModel,
    petId: String
) {
    viewModel.handleIntent(PetEditIntent.DeletePetDataIntent(petId))
}

internal fun getTypeValue(state: MutableState<String>): String = state.value

// Choosing a new type clears every selection that depends on it.
internal fun onTypeSelected(
    typeSelectedOption: Ref.ObjectRef<List<String>>,
    breedSelectedOption: MutableState<List<String>>,
    weightSelectedOption: MutableState<List<String>>,
    appearanceSelectedOption: MutableState<List<String>>,
    tastesSelectedOptions: MutableState<List<String>>,
    activitySelectedOption: MutableState<List<String>>,
    nutritionalSelectedOptions: MutableState<List<String>>,
    caresSelectedOption: MutableState<List<String>>,
    toysSelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    // The type choice is stored in a plain Ref.ObjectRef holder, unlike the other selections,
    // which are Compose MutableState values, so this assignment alone does not notify observers;
    // the resets that follow do.
    typeSelectedOption.element = options
    setBreedValues(breedSelectedOption, emptyList())
    setWeightValues(weightSelectedOption, emptyList())
    setAppearanceValues(appearanceSelectedOption, emptyList())
    setTastesValues(tastesSelectedOptions, emptyList())
    setActivityValues(activitySelectedOption, emptyList())
    setNutritionalValues(nutritionalSelectedOptions, emptyList())
    // Cares and toys go through the generic list setters rather than dedicated ones, but each is
    // still reset to an empty list along with the rest.
    setListState(caresSelectedOption, emptyList())
    setSelectedOptions(toysSelectedOption, emptyList())
}

internal fun onBreedSelected(
    breedSelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    setBreedValues(breedSelectedOption, options)
}

internal fun onWeightSelected(
    weightSelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    setWeightValues(weightSelectedOption, options)
}

internal fun onAppearanceSelected(
    appearanceSelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    setAppearanceValues(appearanceSelectedOption, options)
}

internal fun getDescriptionValue(state: MutableState<String>): String = state.value

internal fun onTastesSelected(
    tastesSelectedOptions: MutableState<List<String>>,
    options: List<String>
) {
    setTastesValues(tastesSelectedOptions, options)
}

internal fun onNutritionalSelected(
    nutritionalSelectedOptions: MutableState<List<String>>,
    options: List<String>
) {
    setNutritionalValues(nutritionalSelectedOptions, options)
}

internal fun onActivitySelected(
    activitySelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    setActivityValues(activitySelectedOption, options)
}

internal fun onCaresSelected(
    caresSelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    setListState(caresSelectedOption, options)
}

internal fun onToysSelected(
    toysSelectedOption: MutableState<List<String>>,
    options: List<String>
) {
    setSelectedOptions(toysSelectedOption, options)
}

internal fun onDaySelected(
    dateDaySelectedOption: MutableState<String>,
    options: List<String>
) {
    // Only the first option is used; an empty list falls back to "00". A single digit is
    // left-padded, so "7" becomes "07", while "12" passes through unchanged.
    val day = options.firstOrNull() ?: "00"
    setDayValue(dateDaySelectedOption, if (day.length == 1) "0$day" else day)
}

internal fun onMonthSelected(
    dateMonthSelectedOption: MutableState<String>,
    options: List<String>
) {
    // Same rule as the day: the first option or "00", with one-digit months padded, so "3" is
    // stored as "03".
    val month = options.firstOrNull() ?: "00"
    setMonthValue(dateMonthSelectedOption, if (month.length == 1) "0$month" else month)
}

internal fun onYearSelected(
    dateYearSelectedOption: MutableState<String>,
    options: List<String>
) {
    // Years are stored as given, with no padding; an empty selection yields "0000".
    setYearValue(dateYearSelectedOption, options.firstOrNull() ?: "0000")
}

internal fun setImageValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getImageValue(state: MutableState<String>): String = state.value

internal fun getNameValue(state: MutableState<String>): String = state.value

internal fun setBreedValues(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun getBreedValues(state: MutableState<List<String>>): List<String> = state.value

internal fun setWeightValues(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun getWeightValues(state: MutableState<List<String>>): List<String> = state.value

internal fun setAppearanceValues(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun getAppearanceValues(state: MutableState<List<String>>): List<String> = state.value

internal fun isSheetOpen(state: MutableState<Boolean>): Boolean = state.value

internal fun getDayValue(state: MutableState<String>): String = state.value

internal fun setDayValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getMonthValue(state: MutableState<String>): String = state.value

internal fun setMonthValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getYearValue(state: MutableState<String>): String = state.value

internal fun setYearValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setTastesValues(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun getTastesValues(state: MutableState<List<String>>): List<String> = state.value

internal fun setActivityValues(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun getActivityValues(state: MutableState<List<String>>): List<String> = state.value

internal fun setNutritionalValues(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun getNutritionalValues(state: MutableState<List<String>>): List<String> = state.value

internal fun getCaresValues(state: MutableState<List<String>>): List<String> = state.value

/**
 * These public selection getters only delegate to the internal getters, exposing the same state
 * values outside the module.
 */
fun getBreedSelection(state: MutableState<List<String>>) = getBreedValues(state)

fun getWeightSelection(state: MutableState<List<String>>) = getWeightValues(state)

fun getTastesSelection(state: MutableState<List<String>>) = getTastesValues(state)

fun getActivitySelection(state: MutableState<List<String>>) = getActivityValues(state)

fun getNutritionalSelection(state: MutableState<List<String>>) = getNutritionalValues(state)

fun getCaresSelection(state: MutableState<List<String>>) = getCaresValues(state)
/**
 * Toys are read through getListState, the same generic accessor whose setter serves cares.
 */
fun getToysSelection(state: MutableState<List<String>>) = getListState(state)

// Joins the values of the feature with the given id, or "-" when there are none.
internal fun findFeatureLabel(
    features: List<PetFeatures>,
    value: String?
): String {
    // Only the first feature whose featureName equals value is used; a null value matches only a
    // feature whose name is also null.
    val feature = features.firstOrNull { it.featureName == value }
    val resolvedValue = feature?.featureValues
    // A missing feature, a null list and an empty list all collapse to "-".
    return if (resolvedValue.isNullOrEmpty()) {
        "-"
    } else if (resolvedValue.size == 1) {
        resolvedValue[0]
    } else {
        // For example, ["a", "b"] becomes "a, b". The single-item branch above returns the same
        // result joinToString would give.
        resolvedValue.joinToString(", ")
    }
}

internal fun getYearOptions(): List<String> {
    // This yields 31 strings, from the current year down to thirty years earlier, newest first, so
    // the picker opens on the current year.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    return (currentYear downTo currentYear - 30).map { it.toString() }
}

/**
 * This is for a slot that needs a (PetData) -> Unit callback where selecting must have no effect.
 */
internal fun ignorePetSelection(petData: PetData) {
    // no-op
}

/**
 * This is for a slot that needs a (String) -> Unit callback where edits are discarded.
 */
internal fun ignoreTextChange(text: String) {
    // no-op
}

internal fun launchImagePicker(
    imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    imagePickerLauncher.launch("image/*")
}

@OptIn(ExperimentalMaterialApi::class)
internal fun onImagePicked(
    context: Context,
    maxSize: Int,
    coroutineScope: CoroutineScope,
    imageValue: MutableState<String>,
    imageSizeErrorSheetState: ModalBottomSheetState,
    uri: Uri?
) {
    // A null uri, as when the picker returns no image, leaves the current image untouched and
    // shows no error.
    if (uri != null) {
        val encoded = encodeUriBase64(context, uri, maxSize)
        // A null result from encodeUriBase64 is treated as the size error. The stored image keeps
        // its old value and the error sheet is shown instead.
        if (encoded != null) {
            // Line breaks are stripped so the stored encoding is one continuous string.
            setImageValue(imageValue, encoded.replace("\n", ""))
        } else {
            // ModalBottomSheetState.show is a suspend function, so it has to run inside the
            // supplied coroutine scope rather than being called directly.
            coroutineScope.launch {
                imageSizeErrorSheetState.show()
            }
        }
    }
}

internal fun notifyPetName(
    onTextChanged: (String) -> Unit,
    petData: PetData
) {
    // The pet's idPet, not a name field, is what gets passed to the callback, and a null id
    // becomes an empty string.
    onTextChanged(petData.idPet ?: "")
}

// Turns yyyy-MM-dd into dd/MM/yyyy; input that cannot be parsed is returned unchanged.
internal fun convertDateFormat(inputDate: String): String {
    // A new formatter pair is made on each call, so no SimpleDateFormat instance is shared between
    // threads.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    return try {
        // SimpleDateFormat parsing is lenient by default, so out-of-range fields roll over instead
        // of failing. Input that does not match the pattern throws ParseException and falls to the
        // catch branch.
        outputFormat.format(inputFormat.parse(inputDate) ?: "")
    } catch (_: Exception) {
        // Any parse or format failure returns the original string, so callers always get a
        // displayable value.
        inputDate
    }
}

/**
 * These generic list accessors serve lists that have no dedicated getter or setter, such as cares
 * when set and toys when read.
 */
internal fun getListState(state: MutableState<List<String>>): List<String> = state.value

internal fun setListState(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}
