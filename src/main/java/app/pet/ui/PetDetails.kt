/*
 * Shows one pet's profile and its PetPass actions. PetDetailScreen asks the view model to load the
 * pet once, then picks from its state: the registration web page, a bare dialog while loading, or
 * PetDetailContent once a pet exists. It also relays error navigation, sends a screen analytics
 * event and sends the back gesture home. PetDetailContent draws a gradient header, a collapsible
 * details card and PetPass cards whose clicks open a web view or a registration sheet. formatDate
 * and getFeatureValue turn raw dates and feature lists into display text, falling back to the
 * input or "-".
 */
package app.pet.ui

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import analytics2.AnalyticsTracker
import analytics3.PetScreen
import app.pets.ErrorNavigation
import app.pets.PetPassIntent
import app.pets.PetPassViewModel2 as PetDetailViewModel
import app.pet.model.PetEligibility
import app.pet.model.PetsPassUrlsResponse
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.IconTextCard
import app.ui3.MessageDialog
import app.ui3.Spacers
import app.ui5.ViewModelEventHost
import kotlinx.coroutines.launch
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetFeatures
import com.vellarix.crfmobile.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Entry composable for the detail route. The caller supplies the pet id and one lambda per exit;
 * the view model defaults to the Hilt instance for the current ViewModelStoreOwner, so every read
 * and dispatch below goes to that one object.
 */
@Composable
fun PetDetailScreen(
    viewModel: PetDetailViewModel = hiltViewModel(),
    petId: String,
    goEdit: () -> Unit,
    goWebView:(url: String) ->Unit,
    goHome: () -> Unit,
    goError: () ->Unit,
) {

    // All three branches of the when below read this one state value, taken during the current
    // composition.
    val petState = viewModel.state

    // The key is a constant, so the load runs once each time the screen enters composition and not
    // on recomposition. A different petId passed while the screen stays composed does not start a
    // second load by itself.
    LaunchedEffect(key1 = true ) {
        viewModel.dispatch(PetPassIntent.GetPetData(petId))
    }

    when {
        // This branch is tested first, so while registration is in progress the web page shows
        // even if loading is also true. MessageDialog is composed next to the page rather than
        // replacing it.
        petState.isRegisteringEditing -> {
            MessageDialog()
            // The registration page reports back a pet GUID and a user GUID. Both go unchanged to
            // the view model as SendPetPassInfoIntent, which is how the registration outcome
            // reaches the rest of the flow.
            WebPage(petState.petPassRegisterUrl, {
                petGUID, userGUID -> viewModel.dispatch(PetPassIntent.SendPetPassInfoIntent(petGUID, userGUID))
            }, false)
        }
        // While loading, only the dialog is composed, so no stale pet content is drawn behind it.
        petState.loading -> MessageDialog()
        else -> {
            val petData = petState.pet
            // With no pet in state and neither flag set, this branch draws nothing, so the screen
            // stays blank until a pet arrives.
            if (petData !=null){
                // The arguments are positional up to showRegistered. The eligibility flags come
                // from viewModel.petPassActive rather than from the state object, so the PetPass
                // cards read a separate source from the profile fields.
                PetDetailContent(petData, petState.petsPassUrlsResponse, petState.fidelityCard,petState.userEmail,
                    goEdit,
                    goWebView, showRegistered = petState.showRegistered,{
                    // This becomes PetDetailContent's registerPet. The register sheet's button
                    // ends up here, and the only effect is asking the view model for the PetPass
                    // URL.
                    viewModel.dispatch(PetPassIntent.GetPetPassUrlIntent)
                },viewModel.petPassActive)
            }
        }
    }

    // Navigation events from the view model are handled here. Only GoError leads anywhere; a null
    // event is ignored so that an empty emission causes no navigation.
    ViewModelEventHost(viewModel) { navigation ->
        when (navigation) {
            ErrorNavigation.GoError -> goError()
            null -> Unit
        }
    }

    // The safe cast gives null when the composition's context is not an Activity instance, and the
    // analytics call below is then skipped rather than failing.
    val petDetailView = LocalContext.current as? Activity
    // Keyed on Unit, the DETAIL_PET event is sent once per entry into composition, not on every
    // recomposition caused by state changes.
    LaunchedEffect(Unit) {
        petDetailView?.let {
            AnalyticsTracker.sendPetScreenEvent(it,
                PetScreen.DETAIL_PET
            )
        }
    }
    // The back gesture always goes home through goHome instead of popping to whatever screen came
    // before.
    BackHandler {
        goHome()
    }

}

/**
 * Draws the loaded pet. Most text comes straight from petData; feature values go through
 * getFeatureValue and the birth date through formatDate. Sheet states and the details toggle live
 * only here, so their state is lost when this composable leaves the composition. Clicks never
 * touch the view model directly; they call the goEdit, goWebView and registerPet lambdas or open
 * sheets.
 */
@Composable
private fun PetDetailContent(
    petData: PetData,
    urls: PetsPassUrlsResponse?,
    fidelityCard: String = "",
    userEmail: String = "",
    goEdit: () -> Unit,
    goWebView:(url: String) ->Unit,
    showRegistered: Boolean = false,
    registerPet: () -> Unit,
    eligibility: PetEligibility?,
) {
    // Showing a modal sheet is a suspend call, so the click handlers launch it in this scope. The
    // scope is tied to this composable and is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // Sheet offered when a PetPass card is tapped for a pet that is not integrated.
    // skipHalfExpanded makes show() go straight to fully expanded.
    val petpassRegisterBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Legal-terms sheet. It is opened only from the register sheet's showBasesLegales callback, so
    // it appears on top of an already open register sheet.
    val petPassLegalBassesBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Confirmation sheet. showRegistered is read only as the initial value when this state is
    // first created; a later change of showRegistered does not expand or hide an existing sheet.
    val okBottomSheetState = rememberModalBottomSheetState(
        initialValue = if (showRegistered) {
            ModalBottomSheetValue.Expanded
        } else {
            ModalBottomSheetValue.Hidden
        },
        skipHalfExpanded = true
    )

    // Collapsed by default. Held with remember, not rememberSaveable, so it returns to collapsed
    // after a configuration change or when the screen is recomposed from scratch.
    var showDetails by remember { mutableStateOf(false) }
    // One scroll state for the whole page. The header, details card and PetPass section all scroll
    // together, and the sheets below sit outside this column.
    val scrollstate = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollstate)
            .background(Color.White)
    ) {
        // Height in pixels used as the gradient's end point. It starts at 500 only so the first
        // frame has a value; the real height replaces it once the header is measured.
        var columnHeight by remember {
            mutableIntStateOf(500)
        }
        // The gradient background comes before the padding in the chain, so it fills the padded
        // area too. onGloballyPositioned writes the measured height back into columnHeight, which
        // recomposes the header. Example: a header measured at 820 px fades from
        // headerGradientColor at y 0 to white at y 820. The padding is horizontal only, so the
        // reported height is the full header height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppColors.headerGradientColor, Color.White
                        ),
                        startY = 0f,
                        endY = columnHeight.toFloat()
                    )
                )
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { coordinates ->
                    columnHeight = coordinates.size.height
                }
        ) {
            // Pet name as stored, with no fallback; this is the first line inside the gradient
            // header.
            Text(
                modifier = Modifier
                    .padding(top = 12.dp),
                text = petData.name,
                color = Color.Black,
                lineHeight = 32.sp,
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.bodyLargeStyle
            )

            // Image on the left and a summary column on the right, centred as a group in the
            // header row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // PetCard draws the stored image string. A null image is replaced before the call,
                // since the parameter takes a non-null String.
                PetCard(modifier = Modifier.size(160.dp), text = "", imageBase64 = petData.image?:"")
                Column (
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                ){
                    // Each summary field is a label string with ":" appended in code, followed by
                    // a SemiBold value limited to one line.
                    Text(
                        text = stringResource(R.string.pets_club_profile_type)+":",
                        color = Color.Black,
                        style = AppTypography.bodySmallStyle,
                    )

                    // typeName is nullable and falls back to an empty value. The same field later
                    // selects the layout of the details card.
                    Text(
                        modifier = Modifier
                            .padding(top = 6.dp),
                        text = petData.typeName?:"",
                        color = Color.Black,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        style = AppTypography.bodySmallStyle,
                    )

                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = stringResource(R.string.pets_club_profile_breed)+":",
                        color = Color.Black,
                        style = AppTypography.bodySmallStyle,
                    )

                    // Missing or empty breed data shows "-" through getFeatureValue. Example:
                    // values ["Mixed"] show "Mixed".
                    Text(
                        modifier = Modifier
                            .padding(top = 6.dp),
                        text = petData.features.getFeatureValue("breed"),
                        color = Color.Black,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        style = AppTypography.bodySmallStyle,
                    )

                    // Weight and sex share one row. The weighted Spacer takes all free width,
                    // which pushes the sex column to the right edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Column {
                            Text(
                                modifier = Modifier
                                    .padding(top = 16.dp),
                                text = stringResource(R.string.pets_club_profile_weight)+":",
                                color = Color.Black,
                                style = AppTypography.bodySmallStyle,
                            )

                            // Weight is read as a feature value, so it is shown exactly as stored,
                            // with no unit added here.
                            Text(
                                modifier = Modifier
                                    .padding(top = 6.dp),
                                text = petData.features.getFeatureValue("weight"),
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                style = AppTypography.bodySmallStyle,
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Column {
                            Text(
                                modifier = Modifier
                                    .padding(top = 16.dp),
                                text = stringResource(R.string.pets_club_profile_sex)+":",
                                color = Color.Black,
                                style = AppTypography.bodySmallStyle,
                            )
                            // gender is shown as the raw stored string, without mapping or
                            // localisation.
                            Text(
                                modifier = Modifier
                                    .padding(top = 6.dp),
                                text = petData.gender,
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                style = AppTypography.bodySmallStyle,
                            )
                        }
                    }
                }
            }
        }
        // Fixed gap between the gradient header and the white section below.
        Spacer(modifier = Modifier.height(10.dp))

        // Holds the details toggle, the PetPass status and the action rows, all on a white
        // background with the same side padding as the header.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(Color.White)
        ) {
            // Exactly one of the two branches is composed: the expanded card, whose last row
            // collapses it, or the single show-details row that expands it. Both only flip
            // showDetails.
            if(showDetails) {
                // The card is elevated and padded at the bottom, so the PetPass title below keeps
                // a steady gap from it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    shape = RoundedCornerShape(3.dp),
                    elevation = 12.dp
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // Birth date and chip take equal halves, because both columns use
                            // weight 0.5f.
                            Column(
                                modifier = Modifier
                                    .weight(0.5f)
                            ) {
                                Text(
                                    text = stringResource(R.string.pets_club_profile_birth)+":",
                                    color = Color.Black,
                                    style = AppTypography.bodySmallStyle,
                                )
                                // Example: "2023-10-25" shows as "25/10/2023". A value formatDate
                                // cannot parse is shown unchanged.
                                Text(
                                    modifier = Modifier
                                        .padding(top = 6.dp),
                                    text = formatDate(petData.birthDate),
                                    color = Color.Black,
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    style = AppTypography.bodySmallStyle,
                                )
                            }
                            Spacers.spacerWidth(12)
                            Column(
                                modifier = Modifier
                                    .weight(0.5f)
                            ) {
                                Text(
                                    text = stringResource(R.string.pets_club_profile_chip),
                                    color = Color.Black,
                                    style = AppTypography.bodySmallStyle,
                                )
                                // Chip code is the raw string. Its label is used as is, with no
                                // ":" added in code.
                                Text(
                                    modifier = Modifier
                                        .padding(top = 6.dp),
                                    text = petData.chipCode,
                                    color = Color.Black,
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    style = AppTypography.bodySmallStyle,
                                )
                            }
                        }
                        // Exact, case-sensitive match on typeName. For "Gato" this row shows
                        // appearance, sterilization and tastes; for every other value, including
                        // null, the else row shows sterilization, tastes and activity. Activity
                        // then moves to the next row for "Gato". Any change here must keep both
                        // branches in step with the second check further down.
                        if(petData.typeName == "Gato") {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.dp)
                            ) {
                                // Three columns with weight 0.3f each split the width remaining
                                // after the spacers into equal thirds.
                                Column(
                                    modifier = Modifier
                                        .weight(0.3f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_appereance)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    // The "figure" feature is read only in this branch, so other
                                    // types never show it.
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = petData.features.getFeatureValue("figure"),
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                                Spacers.spacerWidth(12)
                                Column(
                                    modifier = Modifier
                                        .weight(0.3f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_sterilization)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    // Only the exact string "true" counts as sterilized. "TRUE",
                                    // "1" or any other text gives null from toBooleanStrictOrNull
                                    // and shows "NO".
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = if(petData.sterilized.toBooleanStrictOrNull() == true) "SI" else "NO",
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                                Spacers.spacerWidth(12)
                                Column(
                                    modifier = Modifier
                                        .weight(0.3f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_tastes)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    // Tastes may hold several values joined by ", ", so long text
                                    // is cut to one line with an ellipsis.
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = petData.features.getFeatureValue("tastes"),
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                            }
                        } else {
                            // Layout for every typeName other than "Gato", including a null one.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.dp)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .weight(0.3f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_sterilization)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    // Same rule as the other branch: only the exact string "true"
                                    // shows "SI".
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = if(petData.sterilized.toBooleanStrictOrNull() == true) "SI" else "NO",
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                                Spacers.spacerWidth(12)
                                Column(
                                    modifier = Modifier
                                        .weight(0.3f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_tastes)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = petData.features.getFeatureValue("tastes"),
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                                Spacers.spacerWidth(12)
                                Column(
                                    modifier = Modifier
                                        .weight(0.3f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_activity)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    // Activity shows here for other types and in the second row
                                    // for "Gato", so it appears once in either case.
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = petData.features.getFeatureValue("activity"),
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                            }
                        }
                        // Second check on the same value as above. For "Gato", activity and
                        // nutritional conditions share a row; otherwise nutritional conditions
                        // take the full width alone.
                        if(petData.typeName == "Gato") {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.dp)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .weight(0.5f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_activity)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = petData.features.getFeatureValue("activity"),
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                                Spacers.spacerWidth(12)
                                Column(
                                    modifier = Modifier
                                        .weight(0.5f)
                                ) {
                                    Text(
                                        text = stringResource(R.string.pets_club_profile_nutritional)+":",
                                        color = Color.Black,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                    // The nutritional feature is stored under the key
                                    // "nutritionalConditions"; a differently spelled key would
                                    // show "-".
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 6.dp),
                                        text = petData.features.getFeatureValue("nutritionalConditions"),
                                        color = Color.Black,
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                            }
                        } else {
                            // Full-width column, because activity has already been shown in the
                            // first row for this type.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.dp)
                            ) {
                                Text(
                                    text = stringResource(R.string.pets_club_profile_nutritional)+":",
                                    color = Color.Black,
                                    style = AppTypography.bodySmallStyle,
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(top = 6.dp),
                                    text = petData.features.getFeatureValue("nutritionalConditions"),
                                    color = Color.Black,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTypography.bodySmallStyle,
                                )
                            }
                        }
                        // Care needs and toys appear for every type, after the type-specific rows.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp)
                        ) {
                            Column(
                                modifier = Modifier
                                    .weight(0.5f)
                            ) {
                                Text(
                                    text = stringResource(R.string.pets_club_profile_cares)+":",
                                    color = Color.Black,
                                    style = AppTypography.bodySmallStyle,
                                )
                                // The care label reads the "specialNeeds" feature key, so label
                                // and key differ in name.
                                Text(
                                    modifier = Modifier
                                        .padding(top = 6.dp),
                                    text = petData.features.getFeatureValue("specialNeeds"),
                                    color = Color.Black,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTypography.bodySmallStyle,
                                )
                            }
                            Spacers.spacerWidth(12)
                            Column(
                                modifier = Modifier
                                    .weight(0.5f)
                            ) {
                                Text(
                                    text = stringResource(R.string.pets_club_profile_toys)+":",
                                    color = Color.Black,
                                    style = AppTypography.bodySmallStyle,
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(top = 6.dp),
                                    text = petData.features.getFeatureValue("petToys"),
                                    color = Color.Black,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTypography.bodySmallStyle,
                                )
                            }
                        }

                        // The whole row is clickable, not only the text, and tapping it collapses
                        // the card.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 16.dp
                                )
                                .clickable { showDetails = false },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(R.string.pets_club_profile_hide_details),
                                color = AppColors.actionColor,
                                fontWeight = FontWeight.SemiBold,
                                style = AppTypography.bodySmallStyle,
                            )
                            Spacers.spacerWidth(6)
                            Icon(
                                painter = painterResource(id = R.drawable.c4_ic_eye_off),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            } else {
                // The whole row is clickable; setting showDetails to true replaces this row with
                // the details card.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .clickable { showDetails = true },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.pets_club_profile_show_details),
                        color = AppColors.actionColor,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTypography.bodySmallStyle,
                    )
                    Spacers.spacerWidth(6)
                    Icon(
                        painter = painterResource(id = R.drawable.c4_ic_eye_on),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                }
            }

            // Title of the PetPass section, shown whatever the registration status.
            Text(
                text = stringResource(R.string.pets_club_petpass_title),
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.captionStyle,
            )

            // petPassIntegrated is compared with true, so both false and null lead to the "need
            // PetPass" row.
            if(petData.petPassIntegrated == true) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.c4_ic_check_outline),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.checkIconColor
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = 6.dp),
                        text = stringResource(R.string.pets_club_profile_registered_petpass),
                        color = AppColors.petPassStatusColor,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTypography.bodySmallStyle,
                    )
                }
            } else {
                // Not integrated: the alert icon and need-PetPass text are shown. The cards below
                // then open the register sheet instead of a web page.
                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_alert_cart_changes_available),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = 6.dp),
                        text = stringResource(R.string.pets_club_profile_need_petpass),
                        color = AppColors.petPassStatusColor,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTypography.bodySmallStyle,
                    )
                }
            }

            // The checked state shows the qrEnabled flag, and a null eligibility counts as false.
            // The click does not look at that flag: an integrated pet opens the QR page, and any
            // other pet opens the register sheet.
            IconTextCard(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                iconRes = R.drawable.ic_qr,
                iconColor = AppColors.actionColor,
                text = stringResource(R.string.pets_club_petpass_qr),
                textColor = Color.Black,
                backgroundColor = Color.White,
                checked = eligibility?.qrEnabled ?: false,
                onClick = {
                    if(petData.petPassIntegrated == true) {
                        // With no URL response, or no QR URL in it, the click does nothing, and no
                        // message is shown.
                        if(urls != null) {
                            urls.urlQrPetass?.let { urlPetPass ->
                                val petPass = petData.petPass
                                urlPetPass.let { urQrPetpass ->
                                    if (urQrPetpass.contains("?")) {
                                        // If the base URL already has a query, the parameters are
                                        // joined with "&"; otherwise "?" starts the query.
                                        // Example: "path?a=1" becomes "path?a=1&petGUID=...". The
                                        // card number and email go through Uri.encode, so "@" is
                                        // sent as %40, while petGUID is inserted without encoding.
                                        goWebView("$urQrPetpass&petGUID=${petPass?.petGUID}&ownerCardNumber=${Uri.encode(fidelityCard)}&ownerEmail=${Uri.encode(userEmail)}")
                                    } else {
                                        goWebView("$urQrPetpass?petGUID=${petPass?.petGUID}&ownerCardNumber=${Uri.encode(fidelityCard)}&ownerEmail=${Uri.encode(userEmail)}")
                                    }
                                }
                            }
                        }
                    } else {
                        // Showing the sheet animates and suspends, so it runs in the composition's
                        // scope rather than in the click callback itself.
                        coroutineScope.launch {
                            petpassRegisterBottomSheet.show()
                        }
                    }
                }
            )

            // Same pattern as the QR card: urlSosPetass with the same three query parameters, and
            // the register sheet when the pet is not integrated.
            IconTextCard(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                iconRes = R.drawable.ic_sos_megaphone,
                iconColor = AppColors.actionColor,
                text = stringResource(R.string.pets_club_petpass_sos),
                textColor = Color.Black,
                backgroundColor = Color.White,
                checked = eligibility?.sosEnabled ?: false,
                onClick = {
                    if(petData.petPassIntegrated == true) {
                        if(urls != null) {
                            urls.urlSosPetass?.let { urlSosPetpass ->
                                val petPass = petData.petPass
                                urlSosPetpass.let { urlSosPetpass ->
                                    if (urlSosPetpass.contains("?")) {
                                        // Same query joining rule as the QR card: "&" after an
                                        // existing "?", otherwise "?".
                                        goWebView("$urlSosPetpass&petGUID=${petPass?.petGUID}&ownerCardNumber=${Uri.encode(fidelityCard)}&ownerEmail=${Uri.encode(userEmail)}")
                                    } else {
                                        goWebView("$urlSosPetpass?petGUID=${petPass?.petGUID}&ownerCardNumber=${Uri.encode(fidelityCard)}&ownerEmail=${Uri.encode(userEmail)}")
                                    }
                                }

                            }
                        }
                    } else {
                        coroutineScope.launch {
                            petpassRegisterBottomSheet.show()
                        }
                    }
                }
            )

            // Chat card, built like the QR card but using urlVeterinarioPetass. It has no bottom
            // padding, since the rows below add their own vertical padding.
            IconTextCard(
                modifier = Modifier,
                iconRes = R.drawable.ic_chat_message,
                iconColor = AppColors.actionColor,
                text = stringResource(R.string.pets_club_petpass_chat),
                textColor = Color.Black,
                backgroundColor = Color.White,
                checked = eligibility?.chatEnabled ?: false,
                onClick = {
                    if(petData.petPassIntegrated == true) {
                        if(urls != null) {
                            urls.urlVeterinarioPetass?.let { urlVeterinarioPetass ->
                                val petPass = petData.petPass
                                urlVeterinarioPetass.let { urlVeterinarioPetass ->
                                    if (urlVeterinarioPetass.contains("?")) {
                                        // Same query joining rule: "&" when the URL already has
                                        // "?", otherwise "?".
                                        goWebView("$urlVeterinarioPetass&petGUID=${petPass?.petGUID}&ownerCardNumber=${Uri.encode(fidelityCard)}&ownerEmail=${Uri.encode(userEmail)}")
                                    } else {
                                        goWebView("$urlVeterinarioPetass?petGUID=${petPass?.petGUID}&ownerCardNumber=${Uri.encode(fidelityCard)}&ownerEmail=${Uri.encode(userEmail)}")
                                    }
                                }

                            }
                        }
                    } else {
                        coroutineScope.launch {
                            petpassRegisterBottomSheet.show()
                        }
                    }
                }
            )

            // Unlike the cards, this row opens urlAmpliarServicioPetpass as received, with no
            // query parameters, whatever the pet's PetPass status. Without URLs the tap does
            // nothing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .clickable {
                        urls?.let { urls ->
                            urls.urlAmpliarServicioPetpass?.let { url ->
                                goWebView(url)
                            }
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.pets_club_profile_enlarge_petpass),
                    color = AppColors.actionColor,
                    style = AppTypography.headingStyle,
                )
                Spacers.spacerWidth(6)
                Icon(
                    painter = painterResource(id = R.drawable.c4_ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
            // Leaves for the edit screen through goEdit, with no arguments; the caller must
            // already know which pet is shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .clickable {
                        goEdit()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.pets_club_profile_edit_profile),
                    color = AppColors.actionColor,
                    style = AppTypography.headingStyle,
                )
                Spacers.spacerWidth(6)
                Icon(
                    painter = painterResource(id = R.drawable.ic_pencil_fill),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }

    // Register sheet. Its register action calls registerPet, and its legal link opens the legal
    // sheet in the same coroutine scope, so the legal sheet shows over it.
    ShowRegisterSheet(
        sheetState = petpassRegisterBottomSheet,
        data = petData,
        onRegisterClicked = {
            registerPet()
        },
        showBasesLegales = {
            coroutineScope.launch { petPassLegalBassesBottomSheet.show() }
        }
    )

    // Confirmation sheet. Nothing in this file shows or hides it after creation, so its visibility
    // comes only from the initial value set by showRegistered.
    PetPassBottomSheet(
        sheetState = okBottomSheetState,
        heading = R.string.pets_club_petpass_register_ok,
        name = petData.name,
        gender = petData.image,
        body = null
    )

    // Legal-terms sheet, reached only through the register sheet's showBasesLegales callback.
    PetPassBottomSheet(
        sheetState = petPassLegalBassesBottomSheet,
        isPetPass = true
    )

}

/**
 * Parses a date string from "yyyy-MM-dd" format and formats it to "dd/MM/yyyy".
 * If the input string does not match the expected format, the original string is returned.
 *
 * @param inputDate The date string in "year-month-day" format (e.g., "2023-10-25").
 * @return A formatted date string "day/month/year" (e.g., "25/10/2023") or the original string if parsing fails.
 */
private fun formatDate(inputDate: String): String {
    // New formatters are created on every call. The default locale is used both to read and to
    // write the date.
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // DateFormat.parse(String) reads from the start of the text and ignores what follows. For
        // example, "2023-10-25T08:00" still gives 25 October 2023. Text it cannot read at all
        // throws a ParseException.
        val date = inputFormat.parse(inputDate)
        // The output pattern puts day first and uses four-digit years, so 2023-01-05 becomes
        // "05/01/2023".
        outputFormat.format(date ?: "")
    } catch (e: Exception) {
        // Any exception, from parsing or formatting, returns the input unchanged. For example,
        // "25/10/2023" fails the year-first pattern and is shown as given.
        inputDate
    }
}

/**
 * Extension function to retrieve and format the value(s) of a PetFeature by its name.
 *
 * This function searches for a PetFeature within a list using its `featureName`. If found,
 * it returns the `featureValue(s)`. If the feature has multiple values, they are joined
 * by a comma and a space. If the feature is not found or has no values, it returns "-".
 *
 * @param featureName The name of the PetFeature to look for (e.g., "breed", "weight").
 * @return The value(s) of the feature as a String, or "-" if the feature is not found
 *         or does not have any values.
 */
internal fun List<PetFeatures>.getFeatureValue(featureName: String): String {
    // Feature names are matched exactly and case-sensitively. When names repeat, firstOrNull makes
    // the first matching entry win, and later duplicates are never read. A missing name falls
    // through to the final "-".
    return firstOrNull { it.featureName == featureName }
        ?.featureValues
        ?.let { values ->
            when {
                // A feature present but with no values shows "-", the same as a missing one.
                values.isEmpty() -> "-"
                // A single value is returned as is, so ["Mixed"] shows "Mixed", while ["a", "b"]
                // becomes "a, b" in the branch below.
                values.size == 1 -> values[0]
                else -> {
                    // Join multiple values with ", "
                    values.joinToString(", ")
                }
            }
        }
        ?: "-"
}
