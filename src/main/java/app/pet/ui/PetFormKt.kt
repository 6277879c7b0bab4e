/*
 * Builds the pet edit screen, a Compose form that lets the user change a pet's profile and hands
 * the result back as a new PetData. PetRegisterScreen asks the view model to load the pet and the
 * attribute schema. Once loaded, it shows PetProfileForm, or a loading dialog with the pet pass
 * web page while the state is in editing mode. PetProfileForm seeds local state from the pet once,
 * derives per-field settings from the schema entry for the chosen type, and lets bottom sheets
 * write into that state. Save copies the pet with those values. The private helpers near the end
 * work on MutableState holders, and submitPet assembles a PetData from them positionally.
 */
package app.pet.ui

import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetFeatures
import com.vellarix.crfmobile.R
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.ExposedDropdown as ExposedDropdownField
import app.ui3.Spacers.spacerWidth as HorizontalSpacer
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight as VerticalSpacer
import app.theme2.AppColors
import app.theme2.AppTypography
import kotlinx.coroutines.launch
import app.ui.sheet2.ImageErrorSheet
import app.pet.model.PetAttribute
import app.pet.model.PetEligibility
import app.pet.model.PetFieldConfig
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pets.NavigationEffect
import app.pets.PetEditIntent
import app.pets.PetPassViewModel
import app.ui3.MessageDialog
import app.ui5.ViewModelEventHost
import analytics3.PetScreen
import analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope

/**
 * The pet form (a new pet's register, an existing pet's edit). The upper part holds the name, type,
 * breed, chip, sex and birth date, the type, breed and date from their sheets. Feature
 * cards open multi-select bottom sheets whose options come from the schema entry for the pet's
 * type. Save passes a copy of data with every edited value to onDataChange. All sheets are
 * declared after the scrolling column so they draw above it.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun PetProfileForm(
    data: PetData,
    eligibility: PetEligibility?,
    maxSizeInKb: Int,
    context: String,
    schema: List<PetAttribute> = emptyList(),
    onDataChange: (PetData) -> Unit = {},
    onTextChange: (String) -> Unit = {},
) {
    // This scope belongs to the composition and is cancelled when the form leaves it. Every sheet
    // is opened through it because show() is a suspend function and click callbacks are not
    // coroutines.
    val coroutineScope = rememberCoroutineScope()
    // Set to true when the legal-bases text is tapped and passed to the PETPASS sheet as its
    // isPetPass flag. Nothing in this function sets it back to false.
    var showLegalBases by remember { mutableStateOf(false) }
    // Every sheet state in this form passes skipHalfExpanded = true, so show() opens each sheet
    // fully instead of stopping half way.
    val petPassSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // The chosen type (the type sheet sets it); its schema entry gives the feature fields below
    var petTypes by remember { mutableStateOf<List<String?>>(listOf(data.typeName)) }

    // Worked out again on every recomposition from the first chosen type. When the type list is
    // empty the lookup uses an empty key. When no entry matches, typeConfig is null and every
    // field below falls back to not mandatory, not enabled, with no options.
    val typeConfig = schema.find { it.type == (petTypes.getOrNull(0) ?: "") }

    // A separate sheet that opens only from the image picker callback, when the chosen file is too
    // large.
    val imageErrorSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Starts as data.image and is replaced by the picked content URI as a string. It is written
    // into image on save.
    var selectedImageUrl by remember { mutableStateOf(data.image) }

    // Read here because the picker callback runs outside composition, where CompositionLocals
    // cannot be read.
    val localContext = LocalContext.current
    // GetContent hands back the picked document's URI, or null when the user backs out. A null
    // result is ignored, so the previous image stays.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Images above the allowed size open the error sheet instead of being selected
            val imageSize = localContext.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
            // The limit is in bytes: maxSizeInKb = 500 allows 500 * 1024 = 512,000 bytes.
            // The Long literal makes the product Long, so a large Int limit cannot overflow. When
            // the descriptor cannot be opened, the size falls back to 0 and the image is accepted.
            if (imageSize > maxSizeInKb * 1024L) {
                // The sheet is shown from a coroutine because the callback is not suspending. The
                // previously selected image is left as it was.
                coroutineScope.launch { imageErrorSheetState.show() }
            } else {
                selectedImageUrl = uri.toString()
            }
        }
    }

    // One type option per schema entry, in schema order. Duplicate type names are kept as they
    // are.
    val typeItems = schema.map { it.type }

    // The type field is built from the schema list itself rather than from typeConfig, so its
    // options stay the same whichever type is chosen.
    val typeField = PetFieldConfig(
        id = "type",
        isMandatory = false,
        readOnly = true,
        accepted = typeItems
    )

    // The first attribute keyed "breed" in the chosen type's entry supplies the breed sheet's
    // options and its mandatory flag.
    val breedSchema = typeConfig?.attributes?.find { it.key == "breed" }

    // Every feature field follows this pattern: isMandatory comes from the attribute or falls back
    // to false, readOnly is true when enabledFields lists the key, and accepted holds the sheet's
    // options. In this form readOnly decides whether a card is drawn at all.
    val breedField = PetFieldConfig(
        id = "breed",
        isMandatory = breedSchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("breed") ?: false,
        accepted = breedSchema?.values ?: emptyList()
    )

    // Looked up under the same key that the saved feature uses, "weight".
    val weightSchema = typeConfig?.attributes?.find { it.key == "weight" }

    // weightField.readOnly controls whether the weight card appears, and accepted fills the weight
    // sheet.
    val weightField = PetFieldConfig(
        id = "weight",
        isMandatory = weightSchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("weight") ?: false,
        accepted = weightSchema?.values ?: emptyList()
    )

    // The appearance attribute is stored under the key "figure", both in the schema and in the
    // saved features.
    val appearanceSchema = typeConfig?.attributes?.find { it.key == "figure" }

    // The appearance card is drawn only when enabledFields lists "figure". Unlike the other
    // feature cards, an empty type list does not force it to show.
    val appearanceField = PetFieldConfig(
        id = "figure",
        isMandatory = appearanceSchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("figure") ?: false,
        accepted = appearanceSchema?.values ?: emptyList()
    )

    // Tastes, activity, nutrition, special needs and toys each read their own schema key in the
    // same way.
    val tastesSchema = typeConfig?.attributes?.find { it.key == "tastes" }

    // Controls the tastes card and feeds the tastes sheet.
    val tastesField = PetFieldConfig(
        id = "tastes",
        isMandatory = tastesSchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("tastes") ?: false,
        accepted = tastesSchema?.values ?: emptyList()
    )

    // Looked up by the key "activity".
    val activitySchema = typeConfig?.attributes?.find { it.key == "activity" }

    // Controls the activity card, which shares a row with tastes.
    val activityField = PetFieldConfig(
        id = "activity",
        isMandatory = activitySchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("activity") ?: false,
        accepted = activitySchema?.values ?: emptyList()
    )

    // Schema key "nutritionalConditions", also used as the saved feature name.
    val nutritionalSchema = typeConfig?.attributes?.find { it.key == "nutritionalConditions" }

    // Controls the full-width nutrition card.
    val nutritionalField = PetFieldConfig(
        id = "nutritionalConditions",
        isMandatory = nutritionalSchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("nutritionalConditions") ?: false,
        accepted = nutritionalSchema?.values ?: emptyList()
    )

    // The special-needs values are kept in caresSelection and saved under "specialNeeds".
    val specialNeedsSchema = typeConfig?.attributes?.find { it.key == "specialNeeds" }

    // Controls the special-needs card.
    val specialNeedsField = PetFieldConfig(
        id = "specialNeeds",
        isMandatory = specialNeedsSchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("specialNeeds") ?: false,
        accepted = specialNeedsSchema?.values ?: emptyList()
    )

    // Schema and feature key "petToys".
    val petToySchema = typeConfig?.attributes?.find { it.key == "petToys" }

    // Controls the toys card.
    val toyField = PetFieldConfig(
        id = "petToys",
        isMandatory = petToySchema?.isMandatory ?: false,
        readOnly = typeConfig?.enabledFields?.contains("petToys") ?: false,
        accepted = petToySchema?.values ?: emptyList()
    )

    // An enabledFields flag instead of an attribute; it is one of four conditions for showing the
    // PETPASS checkbox.
    val showPetPass = typeConfig?.enabledFields?.contains("petPassIntegrated") ?: false

    // An enabledFields flag; it is one of four conditions for showing the insurance checkbox.
    val showInsurance = typeConfig?.enabledFields?.contains("insurance") ?: false

    // remember has no keys, so this state and the ones below are seeded from data only when the
    // form enters composition. A new data for the same form instance does not reset them.
    var petNameValue by remember { mutableStateOf(data.name) }
    // The chip value drives both showChipPet and the save rule.
    var chipPetValue by remember { mutableStateOf(data.chipCode) }

    // A chip number, when given, must have exactly 15 characters
    val showChipPet = chipPetValue.isNotEmpty() && chipPetValue.length != 15

    // A free text field with no list of allowed values.
    var genderValue by remember { mutableStateOf(data.gender) }

    // Opened by the type dropdown. Its confirm handler also clears every feature selection.
    val typeSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Opened by the breed dropdown.
    val breedSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the first feature named "breed". A missing feature gives an empty list, which
    // keeps save disabled until a breed is picked.
    var breedSelection by remember {
        mutableStateOf(
            data.features.find { it.featureName == "breed" }?.featureValues ?: emptyList()
        )
    }

    // Opened from the weight card.
    val weightSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Only the first weight value is shown on the card, but the whole list is saved.
    var weightSelection by remember {
        mutableStateOf(
            data.features.find { it.featureName == "weight" }?.featureValues ?: emptyList()
        )
    }

    // Opened from the appearance card.
    val appearanceSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the "figure" feature.
    var appearanceSelection by remember {
        mutableStateOf(
            data.features.find { it.featureName == "figure" }?.featureValues ?: emptyList()
        )
    }

    // toBooleanStrictOrNull accepts only the exact lowercase strings "true" and "false". For
    // example "True" or "1" parse to null, which becomes false. The form has no control that
    // changes this value, so save writes the parsed value back as "true" or "false".
    var isSterilizedValue by remember { mutableStateOf(data.sterilized.toBooleanStrictOrNull() ?: false) }

    // Expects year-month-day. For example "2019-04-07" splits into ["2019", "04", "07"]. A value
    // without dashes such as "20190407" leaves one element, so it all becomes the year, and month
    // and day fall back to their zero seeds.
    val birthDate = data.birthDate.split("-")

    // Opened by the day dropdown. Its options are the numbers 1 to 31.
    val daySheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The "00" seed shows the day hint and keeps save disabled until a day is chosen.
    var dateDaySelectedOption by remember { mutableStateOf(birthDate.getOrNull(2) ?: "00") }

    // Opened by the month dropdown. Its options are the numbers 1 to 12.
    val monthSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The "00" seed shows the month hint and blocks save.
    var dateMonthSelectedOption by remember { mutableStateOf(birthDate.getOrNull(1) ?: "00") }

    // Opened by the year dropdown. Its options come from getYearOptions.
    val yearSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The "0000" seed has no non-zero digit, so the year hint is shown and save stays disabled.
    var dateYearSelectedOption by remember { mutableStateOf(birthDate.getOrNull(0) ?: "0000") }

    // Opened from the tastes card.
    val tastesSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the "tastes" feature. All selections in the form are replaced as whole lists,
    // never changed in place.
    var tastesSelection by remember {
        mutableStateOf(
            (data.features.find { it.featureName == "tastes" }?.featureValues ?: emptyList())
        )
    }

    // Opened from the activity card.
    val activitySheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the "activity" feature.
    var activitySelection by remember {
        mutableStateOf(
            (data.features.find { it.featureName == "activity" }?.featureValues ?: emptyList())
        )
    }

    // Opened from the nutrition card.
    val nutritionalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the "nutritionalConditions" feature.
    var nutritionalSelection by remember {
        mutableStateOf(
            (data.features.find { it.featureName == "nutritionalConditions" }?.featureValues ?: emptyList())
        )
    }

    // Opened from the special-needs card.
    val caresSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the "specialNeeds" feature.
    var caresSelection by remember {
        mutableStateOf(
            (data.features.find { it.featureName == "specialNeeds" }?.featureValues ?: emptyList())
        )
    }

    // Opened from the toys card.
    val toysSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Seeded from the "petToys" feature.
    var toysSelection by remember {
        mutableStateOf(
            (data.features.find { it.featureName == "petToys" }?.featureValues ?: emptyList())
        )
    }

    // Always starts unchecked, whatever data holds. On save this value is written to
    // petPassIntegrated as it stands.
    var registerPetPassChecked by remember { mutableStateOf(false) }
    // Starts unchecked. On save it is ORed with data.insurance, so an insurance flag that is
    // already true stays true.
    var insuranceChecked by remember { mutableStateOf(false) }

    // Opened by the delete link at the bottom of the column.
    val deleteSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // The column takes the whole size and scrolls vertically. The sheets are composed after it so
    // they draw on top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .padding(16.dp)
    ) {

        // Screen title.
        Text(
            text = stringResource(R.string.pets_club_profile_edit_profile),
            color = Color.Black,
            fontWeight = FontWeight.W600,
            style = AppTypography.getBodyLargeStyle()
        )

        // DATOS MAS IMPORTANTES
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)

        ) {
            Column(
                modifier = Modifier.weight(0.4f)
            ) {

                Text(
                    text = stringResource(R.string.pets_club_profile_name) + ":",
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle()
                )
                // Every keystroke is stored unfiltered. An empty name disables save.
                OutlinedTextField(
                    value = petNameValue,
                    onValueChange = { petNameValue = it },
                    singleLine = true,
                    modifier = Modifier.padding(top = 6.dp)
                )
            }

            HorizontalSpacer(16)

            Column(
                modifier = Modifier.weight(0.4f)
            ) {

                Text(
                    text = stringResource(R.string.pets_club_profile_type) + ":",
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle()
                )
                // The first argument is the expanded flag, always false, and selectOption does
                // nothing. Choosing therefore happens only in the sheet opened by changeExpanded.
                // The field shows the first chosen type, or the hint when it is null or blank.
                ExposedDropdownField(false, petTypes.firstOrNull()?.takeIf { it.isNotBlank() } ?: stringResource(R.string.pets_club_register_choose_hint), typeField.accepted,
                    changeExpanded = { coroutineScope.launch { typeSheetState.show() } }, selectOption = {})
            }

        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Columna izquierda - Imagen
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(top = 6.dp),
            ) {

                // The card receives the picked URI string or the stored image through its
                // imageBase64 parameter; null is passed on as empty. Tapping it opens the system
                // picker limited to images.
                PetCard(
                    text = stringResource(R.string.pets_club_edit_button_photo),
                    imageBase64 = selectedImageUrl ?: "",
                    modifier = Modifier.clickable { launcher.launch("image/*") }
                )

                Row(
                    modifier = Modifier.padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A decorative icon with an empty content description. Color.Unspecified keeps
                    // the drawable's own colors.
                    Icon(
                        painter = painterResource(R.drawable.ic_alert_cart_changes_available),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                    // The hint about the image size limit. The limit itself is checked in the
                    // picker callback.
                    Text(
                        text = stringResource(R.string.pets_club_register_max_image),
                        color = AppColors.getColor20(),
                        style = AppTypography.getBodySmallStyle(),
                        fontWeight = FontWeight.W600,
                        modifier = Modifier.padding(start = 6.dp)
                    )
                }
            }

            HorizontalSpacer(16)

            // Columna derecha - Información
            Column(
                modifier = Modifier.weight(0.5f)
            ) {

                Text(
                    text = stringResource(R.string.pets_club_profile_breed) + ":",
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle()
                )

                // Several breeds are joined with commas. An empty selection joins to blank, and
                // the choose hint is shown instead.
                ExposedDropdownField(false, breedSelection.joinToString(", ").takeIf { it.isNotBlank() } ?: stringResource(R.string.pets_club_register_choose_hint), breedField.accepted,
                    changeExpanded = { coroutineScope.launch { breedSheetState.show() } }, selectOption = {})

                // 8 dp gap between the fields in the right-hand column.
                VerticalSpacer(8)

                Text(
                    text = stringResource(R.string.pets_club_profile_sterilized) + ":",
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle()
                )

                // Reads data.sterilized directly with the same strict parse. Only the exact string
                // "true" shows the yes label; every other value shows no.
                Text(
                    text = if (data.sterilized
                            .toBooleanStrictOrNull() == true
                    ) "SI" else "NO",
                    color = Color.Black,
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.padding(top = 6.dp),
                    maxLines = 1,
                    style = AppTypography.getRegularStyle16()
                )

                VerticalSpacer(8)

                Text(
                    text = stringResource(R.string.pets_club_register_chip) + ":",
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle()
                )

                // Any length can be typed. showChipPet and the save rule together require exactly
                // 15 characters before saving.
                OutlinedTextField(
                    value = chipPetValue,
                    onValueChange = { chipPetValue = it },
                    singleLine = true,
                    modifier = Modifier.padding(top = 6.dp)
                )

                VerticalSpacer(8)

                Text(
                    text = stringResource(R.string.pets_club_profile_sex) + ":",
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle()
                )

                // Gender is typed as free text and saved as it is.
                OutlinedTextField(
                    value = genderValue,
                    onValueChange = { genderValue = it },
                    singleLine = true,
                    modifier = Modifier.padding(top = 6.dp)
                )

            }
        }

        // The title above the fields leaves each field room for its value beside the dropdown icon.
        Text(
            text = stringResource(R.string.pets_club_profile_birth) + ":",
            color = Color.Black,
            style = AppTypography.getBodySmallStyle(),
            modifier = Modifier.padding(top = 24.dp)
        )
        // The three date parts share the row equally through weight(1f).
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Day, month and year, each from its sheet; before a choice each shows its format.
            listOf(Triple(daySheetState, dateDaySelectedOption, R.string.pets_club_register_day_hint),
                Triple(monthSheetState, dateMonthSelectedOption, R.string.pets_club_register_month_hint),
                Triple(yearSheetState, dateYearSelectedOption, R.string.pets_club_register_year_hint)).forEach { (sheet, value, name) ->
                Column(modifier = Modifier.weight(1f).padding(start = 6.dp)) {
                    // A part that is blank or all zeros shows its hint. For example "00" shows the
                    // day hint, while "07" or "7" is shown as it is.
                    val shown = value.takeUnless { it.isBlank() || it.all { c -> c == '0' } } ?: stringResource(name)
                    // An empty option list, because each part's values come from its own sheet,
                    // which is opened by changeExpanded.
                    ExposedDropdownField(false, shown, emptyList(), changeExpanded = { coroutineScope.launch { sheet.show() } }, selectOption = {})
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        ) {

            // The card is shown when the chosen type enables weight, or when the type list is
            // empty. An empty list makes typeConfig null, so in that case the card opens a sheet
            // with no options.
            if (weightField.readOnly || petTypes.isEmpty()) {
                Column(
                    modifier = Modifier.weight(0.4f)
                ) {

                    Text(
                        text = stringResource(R.string.pets_club_profile_weight),
                        color = AppColors.getColor20(),
                        style = AppTypography.getRegularStyle16(),
                        fontWeight = FontWeight.W600
                    )

                    VerticalSpacer(8)

                    Card(
                        shape = RoundedCornerShape(3.dp),
                        elevation = 4.dp,
                    ) {
                        // Shows only the first selected weight, with the literal "0 kg" as
                        // placeholder when none is selected.
                        ExposedDropdownField(
                            false,
                            weightSelection.getOrNull(0) ?: "0 kg",
                            weightField.accepted,
                            changeExpanded = {
                                coroutineScope.launch {
                                    // Opens the weight sheet; its confirm handler replaces
                                    // weightSelection.
                                    weightSheetState.show()
                                }
                            },
                            selectOption = {})
                    }
                }
            }

            // Unlike the other feature cards, this one ignores an empty type list and depends only
            // on the schema flag.
            if (appearanceField.readOnly) {

                HorizontalSpacer(16)

                Column(
                    modifier = Modifier.weight(0.4f)
                ) {

                    Text(
                        text = stringResource(R.string.pets_club_profile_appereance),
                        color = AppColors.getColor20(),
                        style = AppTypography.getRegularStyle16(),
                        fontWeight = FontWeight.W600
                    )

                    VerticalSpacer(8)

                    Card(
                        shape = RoundedCornerShape(3.dp),
                        elevation = 4.dp,
                    ) {
                        // Shows the first selected appearance, or "Normal" when none is selected.
                        ExposedDropdownField(
                            false,
                            appearanceSelection.getOrNull(0) ?: "Normal",
                            appearanceField.accepted,
                            changeExpanded = {
                                coroutineScope.launch {
                                    // Opens the appearance sheet.
                                    appearanceSheetState.show()
                                }
                            },
                            selectOption = {})
                    }
                }
            } else {

                // The else branch keeps the spacer and an empty 0.4 weight, so the weight card
                // keeps the same width whether or not appearance is shown.
                HorizontalSpacer(16)

                Spacer(modifier = Modifier.weight(0.4f))

            }
        }

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(),
        ) {

            // Shown when the type enables tastes, or when the type list is empty.
            if (tastesField.readOnly || petTypes.isEmpty()) {

                Column(
                    modifier = Modifier.weight(0.4f)
                ) {

                    Text(
                        text = stringResource(R.string.pets_club_profile_tastes),
                        color = AppColors.getColor20(),
                        style = AppTypography.getRegularStyle16(),
                        fontWeight = FontWeight.W600
                    )

                    VerticalSpacer(8)

                    Card(
                        shape = RoundedCornerShape(3.dp),
                        elevation = 4.dp,
                    ) {
                        // Several values are joined with commas, a single value is shown as it is,
                        // and no value shows the fixed placeholder text.
                        ExposedDropdownField(
                            false,
                            if (tastesSelection.size > 1) tastesSelection.joinToString(
                                ", "
                            ) else if (tastesSelection.size == 1) tastesSelection[0] else "Ninguno",
                            tastesField.accepted,
                            changeExpanded = {
                                coroutineScope.launch {
                                    // Opens the tastes sheet.
                                    tastesSheetState.show()
                                }
                            },
                            selectOption = {})
                    }
                }
            }

            // The spacer is drawn even when one or both of the cards beside it are hidden.
            HorizontalSpacer(16)

            // Shown when the type enables activity, or when the type list is empty.
            if (activityField.readOnly || petTypes.isEmpty()) {

                Column(
                    modifier = Modifier.weight(0.4f)
                ) {

                    Text(
                        text = stringResource(R.string.pets_club_profile_activity),
                        color = AppColors.getColor20(),
                        style = AppTypography.getRegularStyle16(),
                        fontWeight = FontWeight.W600
                    )

                    VerticalSpacer(8)

                    Card(
                        shape = RoundedCornerShape(3.dp),
                        elevation = 4.dp,
                    ) {
                        // The same display rule as tastes, with its own placeholder text.
                        ExposedDropdownField(
                            false,
                            if (activitySelection.size > 1) activitySelection.joinToString(
                                ", "
                            ) else if (activitySelection.size == 1) activitySelection[0] else "Ninguna",
                            activityField.accepted,
                            changeExpanded = {
                                coroutineScope.launch {
                                    // Opens the activity sheet.
                                    activitySheetState.show()
                                }
                            },
                            selectOption = {})
                    }
                }
            }
        }

        // Nutrition, special needs and toys each get a full-width row with 16 dp above it.
        if (nutritionalField.readOnly || petTypes.isEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {

                Text(
                    text = stringResource(R.string.pets_club_profile_nutritional),
                    color = AppColors.getColor20(),
                    style = AppTypography.getRegularStyle16(),
                    fontWeight = FontWeight.W600
                )

                // Unlike the weight and paired cards, there is no spacer between this label and
                // its card.
                Card(
                    shape = RoundedCornerShape(3.dp),
                    elevation = 4.dp,
                ) {
                    // Several values are joined, one is shown alone, and none shows the
                    // placeholder.
                    ExposedDropdownField(
                        false,
                        if (nutritionalSelection.size > 1) nutritionalSelection.joinToString(", ")
                        else if (nutritionalSelection.size == 1) nutritionalSelection[0] else "Ninguna",
                        nutritionalField.accepted,
                        changeExpanded = {
                            coroutineScope.launch {
                                // Opens the nutrition sheet.
                                nutritionalSheetState.show()
                            }
                        },
                        selectOption = {})
                }
            }
        }

        // Shown when the type enables special needs, or when the type list is empty.
        if (specialNeedsField.readOnly || petTypes.isEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {

                Text(
                    text = stringResource(R.string.pets_club_profile_cares),
                    color = AppColors.getColor20(),
                    style = AppTypography.getRegularStyle16(),
                    fontWeight = FontWeight.W600
                )

                Card(
                    shape = RoundedCornerShape(3.dp),
                    elevation = 4.dp,
                ) {
                    // The same display rule, reading caresSelection.
                    ExposedDropdownField(
                        false,
                        if (caresSelection.size > 1) caresSelection.joinToString(
                            ", "
                        ) else if (caresSelection.size == 1) caresSelection[0] else "Ninguno",
                        specialNeedsField.accepted,
                        changeExpanded = {
                            coroutineScope.launch {
                                // Opens the special-needs sheet.
                                caresSheetState.show()
                            }
                        },
                        selectOption = {})
                }
            }
        }

        // Shown when the type enables toys, or when the type list is empty.
        if (toyField.readOnly || petTypes.isEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {

                Text(
                    text = stringResource(R.string.pets_club_profile_toys),
                    color = AppColors.getColor20(),
                    style = AppTypography.getRegularStyle16(),
                    fontWeight = FontWeight.W600
                )

                Card(
                    shape = RoundedCornerShape(3.dp),
                    elevation = 4.dp,
                ) {
                    // The same display rule, reading toysSelection.
                    ExposedDropdownField(
                        false,
                        if (toysSelection.size > 1) toysSelection.joinToString(
                            ", "
                        ) else if (toysSelection.size == 1) toysSelection[0] else "Ninguno",
                        toyField.accepted,
                        changeExpanded = {
                            coroutineScope.launch {
                                // Opens the toys sheet.
                                toysSheetState.show()
                            }
                        },
                        selectOption = {})
                }
            }
        }

        // All four conditions must hold: the schema enables PETPASS, the pet is not already
        // integrated (a null flag counts as not integrated), an eligibility result exists, and it
        // is eligible.
        if (showPetPass && data.petPassIntegrated != true && eligibility != null && eligibility.isEligible) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // The checkbox is always enabled.
                Checkbox(
                    checked = registerPetPassChecked,
                    onCheckedChange = {
                        registerPetPassChecked = it
                        // Insurance can only stay selected together with PETPASS
                        if (!it) insuranceChecked = false
                    },
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppColors.getColor1(),
                        uncheckedColor = AppColors.getColor1()
                    )
                )

                // The prompt and the link text are one annotated string, and the link part is
                // colored through a SpanStyle.
                val petPassText = buildAnnotatedString {
                    append("Quiero registrar a esta mascota en PETPASS.\n ")

                    withStyle(
                        SpanStyle(
                            color = AppColors.getColor1(),
                        )
                    ) {
                        append("Ver bases legales")
                    }
                }

                // The whole text is clickable, not only the colored span. A tap anywhere on it
                // sets the legal-bases flag and opens the PETPASS sheet.
                Text(
                    text = petPassText,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .clickable {
                            showLegalBases = true
                            // The flag is set before the sheet opens, so the sheet is already
                            // composed with isPetPass true when it shows.
                            coroutineScope.launch { petPassSheetState.show() }
                        },
                    color = Color.Black,
                    style = AppTypography.getBodySmallStyle(),
                    fontWeight = FontWeight.W600
                )
            }
        }

        // Shown when the schema enables insurance, the pet has no insurance yet, and it is
        // eligible. It is indented 16 dp to sit under the PETPASS row.
        if (showInsurance && !data.insurance && eligibility != null && eligibility.isEligible) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // The insurance checkbox is enabled only while PETPASS is ticked now or the pet is
                // already integrated. For example, an unregistered pet with the box unticked gives
                // false, so the checkbox stays disabled.
                val estadoMd =
                    registerPetPassChecked || data.petPassIntegrated == true

                // Unticking PETPASS also clears this value, so it cannot stay checked while the
                // checkbox is disabled.
                Checkbox(
                    checked = insuranceChecked,
                    onCheckedChange = { insuranceChecked = it },
                    enabled = estadoMd,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppColors.getColor1(),
                        uncheckedColor = AppColors.getColor1()
                    ),
                )

                // The grey color appears exactly when the checkbox is disabled, the negation of
                // estadoMd.
                Text(
                    text = stringResource(R.string.pets_club_register_legal_bases_conditions),
                    color = if (!registerPetPassChecked && data.petPassIntegrated != true) AppColors.getColor20() else Color.Black,
                    style = AppTypography.getBodySmallStyle(),
                    fontWeight = FontWeight.W600
                )
            }
        }

        // A confirmation line shown only when the pet is both integrated in PETPASS and insured.
        if (data.petPassIntegrated == true && data.insurance) {

            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // A check icon tinted with a theme color.
                Icon(
                    painter = painterResource(R.drawable.c4_ic_check_outline),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.color36
                )

                Text(
                    text = stringResource(R.string.pets_club_profile_registered_petpass),
                    color = AppColors.getColor20(),
                    style = AppTypography.getBodySmallStyle(),
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.padding(start = 6.dp)
                )
            }
        }

        // 16 dp gap above the save button.
        VerticalSpacer(16)

        // Saving is allowed only when the chip has exactly 15 characters, the name is non-empty,
        // petTypes and breedSelection are non-empty, day and month are not "00", and the year holds a non-zero digit. On click,
        // birthDate is rebuilt as year-month-day. A day picked in the sheet is unpadded, so day 7,
        // month 4, year 2019 becomes "2019-4-7", while seeded values keep their stored form such
        // as "07". The features list always carries all eight keys in this order, empty ones
        // included, and replaces data.features as a whole. The type falls back to data.typeName when
        // no schema entry matched.
        CustomButton(
            properties = ButtonProperties(
                text = stringResource(R.string.pets_club_register_save_changes),
                level = Tier.L1,
                enabled = !showChipPet && petNameValue.isNotEmpty() && chipPetValue.isNotEmpty() &&
                        petTypes.isNotEmpty() &&
                        breedSelection.isNotEmpty() &&
                        dateDaySelectedOption != "00" &&
                        dateMonthSelectedOption != "00" &&
                        dateYearSelectedOption.any { it != '0' },
                onClick = {
                    onDataChange(
                        data.copy(
                            typeName = typeConfig?.type ?: data.typeName,
                            name = petNameValue,
                            chipCode = chipPetValue,
                            gender = genderValue,
                            image = selectedImageUrl,
                            sterilized = isSterilizedValue.toString(),
                            birthDate = "$dateYearSelectedOption-$dateMonthSelectedOption-$dateDaySelectedOption",
                            petPassIntegrated = registerPetPassChecked,
                            insurance = insuranceChecked || data.insurance,
                            features = listOf(
                                PetFeatures("breed", breedSelection),
                                PetFeatures("weight", weightSelection),
                                PetFeatures("figure", appearanceSelection),
                                PetFeatures("tastes", tastesSelection),
                                PetFeatures("activity", activitySelection),
                                PetFeatures("nutritionalConditions", nutritionalSelection),
                                PetFeatures("specialNeeds", caresSelection),
                                PetFeatures("petToys", toysSelection)
                            )
                        )
                    )
                },
            )
        )

        // 16 dp gap between the save button and the delete link.
        VerticalSpacer(16)

        // Link secundario
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickable { coroutineScope.launch { deleteSheetState.show() } },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole row is the tap target for the delete sheet, not only this text.
            Text(
                text = stringResource(R.string.pets_club_register_delete_profile),
                style = AppTypography.getBodyMediumStyle(),
                color = AppColors.getColor1()
            )
            // 5 dp gap between the link text and the trash icon.
            HorizontalSpacer(5)
            // The trash icon keeps its own colors and has no content description.
            Icon(
                painter = painterResource(R.drawable.ic_trash_pets),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }

        // Extra bottom space so the delete link can scroll clear of the screen edge.
        VerticalSpacer(60)
    }

    // Pre-selects the current types without nulls. Confirming replaces petTypes with whatever list
    // the sheet returns, but only the first entry is used to find the schema entry.
    MultiSelectSheet(
        sheetState = typeSheetState,
        isMandatory = typeField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_type),
        list = typeField.accepted,
        selectedValues = petTypes.filterNotNull(),
        onConfirm = { selected ->
            petTypes = selected
            // A new type invalidates every selection made for the previous one
            breedSelection = emptyList()
            weightSelection = emptyList()
            appearanceSelection = emptyList()
            tastesSelection = emptyList()
            activitySelection = emptyList()
            nutritionalSelection = emptyList()
            caresSelection = emptyList()
            toysSelection = emptyList()
        }
    )

    // Hoja para RAZA (BREED)
    MultiSelectSheet(
        sheetState = breedSheetState,
        isMandatory = breedField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_breed),
        list = breedField.accepted,
        selectedValues = breedSelection,
        onConfirm = { list -> breedSelection = list }
    )

    // Each feature sheet gets its options and mandatory flag from its field config. Confirming
    // replaces the whole selection.
    MultiSelectSheet(
        sheetState = weightSheetState,
        isMandatory = weightField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_weight),
        list = weightField.accepted,
        selectedValues = weightSelection,
        onConfirm = { list -> weightSelection = list }
    )

    // Appearance values are saved under the "figure" key.
    MultiSelectSheet(
        sheetState = appearanceSheetState,
        isMandatory = appearanceField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_appereance),
        list = appearanceField.accepted,
        selectedValues = appearanceSelection,
        onConfirm = { list -> appearanceSelection = list }
    )

    // Options are the unpadded numbers "1" to "31" and do not depend on the chosen month. A
    // confirmation with no value stores a blank string, which the field shows as the hint.
    MultiSelectSheet(
        sheetState = daySheetState,
        isMandatory = false,
        sheetName = stringResource(R.string.pets_club_register_day),
        list = (1..31).map { it.toString() },
        selectedValues = listOf(dateDaySelectedOption),
        onConfirm = { list -> dateDaySelectedOption = list.getOrNull(0) ?: "" },
        // A date part is one value: a pick replaces the last one.
        multiSelect = false,
    )

    // Options are the unpadded numbers "1" to "12".
    MultiSelectSheet(
        sheetState = monthSheetState,
        isMandatory = false,
        sheetName = stringResource(R.string.pets_club_register_month),
        list = (1..12).map { it.toString() },
        selectedValues = listOf(dateMonthSelectedOption),
        onConfirm = { list -> dateMonthSelectedOption = list.getOrNull(0) ?: "" },
        // A date part is one value: a pick replaces the last one.
        multiSelect = false,
    )

    // The year list comes from getYearOptions. An empty confirmation stores a blank year, which
    // also fails the save rule because it has no non-zero digit.
    MultiSelectSheet(
        sheetState = yearSheetState,
        isMandatory = false,
        sheetName = stringResource(R.string.pets_club_register_year),
        list = getYearOptions(),
        selectedValues = listOf(dateYearSelectedOption),
        onConfirm = { list -> dateYearSelectedOption = list.getOrNull(0) ?: "" },
        // A date part is one value: a pick replaces the last one.
        multiSelect = false,
    )

    // Tastes sheet.
    MultiSelectSheet(
        sheetState = tastesSheetState,
        isMandatory = tastesField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_tastes),
        list = tastesField.accepted,
        selectedValues = tastesSelection,
        onConfirm = { list -> tastesSelection = list }
    )

    // Activity sheet.
    MultiSelectSheet(
        sheetState = activitySheetState,
        isMandatory = activityField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_activity),
        list = activityField.accepted,
        selectedValues = activitySelection,
        onConfirm = { list -> activitySelection = list }
    )

    // Nutrition sheet.
    MultiSelectSheet(
        sheetState = nutritionalSheetState,
        isMandatory = nutritionalField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_nutritional),
        list = nutritionalField.accepted,
        selectedValues = nutritionalSelection,
        onConfirm = { list -> nutritionalSelection = list }
    )

    // The special-needs sheet writes into caresSelection.
    MultiSelectSheet(
        sheetState = caresSheetState,
        isMandatory = specialNeedsField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_cares),
        list = specialNeedsField.accepted,
        selectedValues = caresSelection,
        onConfirm = { list -> caresSelection = list }
    )

    // Toys sheet.
    MultiSelectSheet(
        sheetState = toysSheetState,
        isMandatory = toyField.isMandatory,
        sheetName = stringResource(R.string.pets_club_profile_toys),
        list = toyField.accepted,
        selectedValues = toysSelection,
        onConfirm = { list -> toysSelection = list }
    )

    // Confirming delete passes the pet id, or an empty id when it is null, to onTextChange.
    // Despite its name, that callback carries the delete request to the caller.
    deleteSheet(
        sheetState = deleteSheetState,
        onDeleteClicked = { onTextChange(data.idPet ?: "") }
    )

    // Shows the PETPASS content. Its isPetPass flag becomes true after the legal-bases text is
    // tapped.
    PetPassBottomSheet(
        sheetState = petPassSheetState,
        isPetPass = showLegalBases,
    )

    // The String parameter named context is the size text shown in the image error sheet, not an
    // Android context.
    ImageErrorSheet(
        sheetState = imageErrorSheetState,
        maxSizeText = context
    )

}

/**
 * Writes a whole new list into the state holder, which recomposes any reader of that state.
 */
internal fun setSelectedOptions(selectedOptions: MutableState<List<String>>, value: List<String>) {
    selectedOptions.value = value
}

/**
 * Writes the legal-bases flag; showPetpassRegisterSheet calls it before opening its sheet.
 */
private fun setBasesLegalesPetPass(registerPetpassPersonalData: MutableState<Boolean>, value: Boolean) {
    registerPetpassPersonalData.value = value
}

/**
 * Reads the PETPASS registration flag; submitPet passes it positionally into PetData.
 */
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
    // Stores the new registration value first.
    setRegisterPetpass(registerPetpass, value)
    // Then clears the variety flag whatever the value is, so turning registration on or off always
    // resets variety.
    setRegisterPetpassVariety(registerPetpassVariety, false)
}

/**
 * Plain write to the registration flag, shared by onRegisterPetpassChanged.
 */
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
    // Done first, so the sheet sees the flag already true when it shows.
    setBasesLegalesPetPass(basesLegalesPetPass, true)
    // Opening is suspending, so it runs in the given scope. The function returns before the sheet
    // finishes opening.
    coroutineScope.launch { petpassRegisterOkBottomSheet.show() }
}

/**
 * Reads the variety flag; submitPet passes it positionally into PetData.
 */
private fun getRegisterPetpassVariety(registerPetpassVariety: MutableState<Boolean>): Boolean {
    return registerPetpassVariety.value
}

/**
 * Updates the state of the "variety" flag.
 */
private fun onRegisterPetpassVarietyChanged(registerPetpassVariety: MutableState<Boolean>, value: Boolean) {
    // Unlike onRegisterPetpassChanged, this touches only the variety flag.
    setRegisterPetpassVariety(registerPetpassVariety, value)
}

/**
 * Plain write shared by both variety callers.
 */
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
    // Unlike the form's save, which always sends all eight keys, this list gets an entry only for
    // a selection that is not empty, always in the same key order.
    var petFeautres: MutableList<PetFeatures> = mutableListOf<PetFeatures>()
    // Each getter is called twice, once to test and once to build the entry.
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
    // Toys are read through getListState instead of a toy-specific getter.
    if (getListState(toysSelectedOption).isNotEmpty()) petFeautres.add(
        PetFeatures("petToys", getListState(toysSelectedOption))
    )

    // The arguments are positional, so each value binds by its place in PetData's constructor.
    // Reordering either the constructor or this call changes which field receives which value. The
    // id is copied from petData, the type falls back to empty when petType is null, and one slot
    // is fixed to true.
    var finalPet: PetData = PetData(
        getYearValue(dateYearSelectedOption) + "-" + getMonthValue(dateMonthSelectedOption) + "-" + getDayValue(dateDaySelectedOption),
        getNameValue(petChip),
        getDescriptionValue(selectedGender),
        "",
        petData.idPet,
        petType?.type ?: "",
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
    // Hands the built pet to the caller. Nothing is kept here.
    onSubmit(finalPet)
}

/**
 * Reads any Boolean state holder.
 */
private fun getSelectedFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

/**
 * Displays the deletion confirmation sheet.
 * Open the [ModalBottomSheetState] linked to the deletion profile.
 */
private fun openDeleteProfileSheet(coroutineScope: CoroutineScope, deleteProfileSheetState: ModalBottomSheetState) {
    // Opens the sheet in the given scope and returns at once.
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
    // The state is read during composition, so this screen recomposes when the view model
    // publishes a new state.
    val state = viewModel.state

    // Keyed on petId: both requests run when the screen enters composition and again whenever the
    // id changes. The pet data is requested before the attribute schema.
    LaunchedEffect(petId) {
        viewModel.handleIntent(PetEditIntent.GetPetData(petId))
        viewModel.handleIntent(PetEditIntent.GetPetAttributes)
    }

    // While not editing, the form appears only once loading has finished and a pet exists. Until
    // then the dialog is shown.
    if (!state.isEditing) {
        if (!state.loading && state.pet != null) {
            // The eligibility is asked of the view model on every recomposition. Saving goes to
            // onPetSelected and deleting goes to onNameChanged, both with the view model.
            PetProfileForm(
                data = state.pet,
                eligibility = viewModel.getActivePetPass(),
                maxSizeInKb = state.maxSizeInKb,
                context = state.maxSizeText,
                schema = state.petAtributes,
                onDataChange = { onPetSelected(viewModel, it) },
                onTextChange = { onNameChanged(viewModel, it) }
            )
        } else MessageDialog()
    } else {
        // In editing mode the dialog and the web page are composed together.
        MessageDialog()
        // A null pet or URL gives an empty URL.
        val url = state.pet?.petPassUrl.orEmpty()
        // The callback passes the pet and user GUIDs from the page to onPetLinked.
        WebPage(urlToLoad = url, { petGUID, userGUID -> onPetLinked(viewModel, petGUID, userGUID) }, false)
    }

    val context = LocalContext.current
    // A safe cast: when the context is not an Activity, activity is null and screen tracking is
    // skipped.
    val activity = context as? Activity


    // Keyed on Unit, so the screen is tracked once each time this screen enters composition.
    LaunchedEffect(Unit) {
        if (activity != null) {
            // Reports the PET_EDIT screen for the current activity.
            AnalyticsTracker.trackScreen(activity, PetScreen.PET_EDIT)
        }
    }

    // Each navigation effect from the view model is mapped to one of the callbacks.
    ViewModelEventHost(viewModel) { navigationEffect ->
        when (navigationEffect) {

            is NavigationEffect.GoToDeletedDone -> {
                // Reports the deletion as done, with no extra value.
                goRegisterDone(true, null)

                // Runs once when this branch enters composition, passing the activity, which may
                // be null.
                LaunchedEffect(Unit) { app.pet.ui.DeletePetAction(activity) }
            }

            is NavigationEffect.GoToProfile -> goToProfile(navigationEffect.petId)
            is NavigationEffect.GoError -> goError()
            // No effect means nothing to do.
            null -> {}
        }
    }

    // Keyed on the callback and the id, so the lambda is rebuilt only when one of them changes.
    val onBack = remember(goToProfile,petId) { { openPetProfile(goToProfile,petId) } }

    // The handler is registered with enabled = false, so it does not consume back presses while
    // that argument stays false.
    BackHandler(false, onBack)
}
