/*
 * Shows the pets club home and chooses between three states read from the view model: the pet pass
 * register web page, a loading dialog, or the pet content. Pet data and policies are requested
 * once when the screen enters composition. The selected pet id is kept at the top and passed down.
 * The content is a lazy column of home items plus four modal bottom sheets. A single mutable URL
 * holder goes both to the card item and to the pet-selection handler, which reads it to build a
 * webview address or, for a pet without an integrated pass, opens the register sheet.
 */
package talnolin

import analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.core.data.repository.pets.PetData
import app.ui3.MessageDialog
import app.ui5.ViewModelEventHost as HandleEvents
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.pet.model.PetEligibility
import app.pet.model.PetsPassUrlsResponse
import app.pets.PetClubFailure
import app.pets.PetClubIntent
import app.pets.PetsClubViewModel
import analytics3.PetScreen
import app.util.findActivity
import app.pet.ui.PetCardItemContent
import app.pet.ui.PetCardsRow
import app.pet.ui.PetPassBottomSheet
import app.pet.ui.PetSelectionSheet
import app.pet.ui.PetsClubButtonItem
import app.pet.ui.PetsClubButtonItem2
import app.pet.ui.PetsClubHomeItems
import app.pet.ui.ShowRegisterSheet
import app.pet.ui.WebPage

/**
 * Entry composable. Back finishes the hosting activity instead of popping a navigation entry, and
 * view-model failure events are sent to goError.
 */
@SuppressLint("ContextCastToActivity")
@Composable
fun showPetPassScreen(
    viewModel: PetsClubViewModel = hiltViewModel(),
    goProfile: (String) -> Unit,
    goRegister: () -> Unit,
    goOnboardingPets: () -> Unit,
    goWebview: (String) -> Unit,
    goError: () -> Unit
) {
    val uiState = viewModel.state
    val activity1 = LocalContext.current.findActivity()
    BackHandler {
        activity1.finish()
    }

    // The constant key makes the effect run once per entry into composition and not on
    // recomposition; both intents are sent in this order.
    LaunchedEffect(true) {
        viewModel.onIntent(PetClubIntent.GetPetsData)
        viewModel.onIntent(PetClubIntent.GetPetsPolicies)
    }

    // Saveable, so the choice survives configuration changes. An empty string means no pet is
    // chosen, and lookups by id then find nothing.
    val selectedPetId = rememberSaveable { mutableStateOf("") }
    // Registration takes priority over loading. The dialog and the register web page are shown
    // together, and the pet content is not composed.
    // The pet pass register page runs while the view model registers (isRegisteringEditing, as
    // the pet's profile reads it); showRegistered tells that the pass was created.
    if (uiState.isRegisteringEditing) {

        MessageDialog()

        WebPage(uiState.petPassRegisterUrl, { petId, userGuid ->
            viewModel.onIntent(PetClubIntent.SendPetPassInfoIntent(petId, userGuid))
        }, false)
    } else if (uiState.loading) {
        MessageDialog()
    } else {
        val petList = uiState.petList
        // Read again on every recomposition of this branch rather than from uiState.
        val showPetPassHome = viewModel.getPetPassActive()
        val urlsResponse = uiState.petsPassUrlsResponse
        val ownerCardNumber = uiState.fidelityCard
        val ownerEmail = uiState.userEmail
        // showRegistered arrives as inEditingPetRegister. It only sets the starting value of the
        // register-ok sheet, because a remembered sheet state ignores later changes to its initial
        // value.
        PetSelectContent(
            petList,
            showPetPassHome,
            urlsResponse,
            ownerCardNumber,
            ownerEmail,
            selectedPetId.value,
            goProfile,
            goRegister,
            goOnboardingPets,
            goWebview,
            uiState.showRegistered,
            registerPet = { petId ->
                viewModel.onIntent(PetClubIntent.GetPetPassUrlIntent(petId))
            },
            goCommunities = { url ->
                activity1.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            },
            changePetSelectedId = { selectedPetId.value = it },
        )
    }
    // Collects one-off events from the view model. A null event is skipped, and GoError leaves
    // through the goError callback.
    HandleEvents(viewModel) { event ->
        event?.let {
            when (it) {
                PetClubFailure.GoError -> goError()
            }
        }
    }
}

/**
 * Lays out the home list and the sheets that belong to it. Callbacks from the list and sheets
 * update the selected id, open sheets through coroutineScope, or call the navigation lambdas.
 */
@Composable
private fun PetSelectContent(

    petList: List<PetData>,
    showPetPassHome: PetEligibility?,
    urlsResponse: PetsPassUrlsResponse?,
    ownerCardNumber: String = "",
    ownerEmail: String = "",
    selectedPetId: String = "",
    goProfile: (String) -> Unit,
    goRegister: () -> Unit,
    goOnboardingPets: () -> Unit,
    goWebview: (String) -> Unit,
    inEditingPetRegister: Boolean = false,
    registerPet: (String) -> Unit,
    goCommunities: (String) -> Unit,
    changePetSelectedId: (String) -> Unit
){
    val context =  LocalContext.current
    // A safe cast: if the context is not an Activity, the value is null and screen tracking is
    // skipped.
    val activity = context as? Activity
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        activity?.let {
            AnalyticsTracker.trackScreenNavigation(
                activity = it,
                screen = PetScreen.HOME_PET
            )
        }
    }
    // Every sheet starts hidden and skips the half-expanded stop, so show() opens it straight to
    // full height.
    val petSelectBottomSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val petpassRegisterBottomSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Opens already expanded when the screen composes with the registration flag set.
    val petpassRegisterOkBottomSheet = rememberModalBottomSheetState(if (inEditingPetRegister)  ModalBottomSheetValue.Expanded
    else
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val petPassLegalBassesBottomSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Pets whose PetPass is known not to be integrated yet
    val unregisteredPetCount = petList.count {
        // A null flag is not counted. For example, flags false, null and true give a count of 1.
        it.petPassIntegrated != null && it.petPassIntegrated == false
    }
    // Not remembered, so each recomposition creates a new holder reset to "". Only the lambdas
    // built in that pass share it.
    val urlPetPassToLoad  = Ref.ObjectRef<String?>()
        .apply { element = "" }

    // The bottom padding adds 100dp to the navigation bar inset, so the last item can scroll clear
    // of the bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp, end = 16.dp, top = 16.dp, bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 100.dp
        )
    ) {
        populatePetList(goOnboardingPets,
            petList,

            goRegister,
            goProfile,
            showPetPassHome,
            urlPetPassToLoad,
            urlsResponse,

            unregisteredPetCount,
            changePetSelectedId,
            goWebview,
            ownerCardNumber,
            ownerEmail,
            coroutineScope,
            petpassRegisterBottomSheet,
            petSelectBottomSheet,
            goCommunities,
            this
        )


    }
    // Null when nothing is selected or the id is not in the list; the register sheet receives it
    // as is.
    val petDataPassSelected = petList.find { it.idPet == selectedPetId }
    // Only the first two pets are offered. getOrNull yields null when the list is shorter.
    PetSelectionSheet(
        sheetState = petSelectBottomSheet,
        petPreSelected = selectedPetId,
        primaryPet = petList.getOrNull(0),
        secondaryPet = petList.getOrNull(1),
        onSelectPet = { petId ->
            onPetIdChosen(
                changePetSelectedId,
                petList,
                urlPetPassToLoad,
                goWebview,
                ownerCardNumber,
                ownerEmail,
                coroutineScope,
                petpassRegisterBottomSheet,
                petId
            )
        }
    )

    // Confirming passes the pet id to registerPet, which asks the view model for the pet pass URL.
    // The second action opens the legal bases sheet.
    ShowRegisterSheet(
        petpassRegisterBottomSheet,
        petDataPassSelected,
        { registerPet(it) },
        { coroutineScope.launch { petPassLegalBassesBottomSheet.show() } }
    )

    // Name and image come from the selected pet and are both null when none matches.
    PetPassBottomSheet(
        petpassRegisterOkBottomSheet,
        com.vellarix.crfmobile.R.string.pets_club_petpass_register_ok,
        petList.find { selectedPetId == it.idPet }?.name,
        petList.find { selectedPetId == it.idPet }?.image,
        ""
    )

    PetPassBottomSheet(
        sheetState = petPassLegalBassesBottomSheet,
        isPetPass = true
    )
}

/**
 * Adds the home items to the given scope in a fixed order and returns that scope.
 */
private fun populatePetList(
    goOnboardingPets: () -> Unit,
    petList: List<PetData>,
    goRegister: () -> Unit,
    goProfile: (String) -> Unit,
    showPetPassHome: PetEligibility?,
    urlPetPassToLoad: Ref.ObjectRef<String?>,
    urlsResponse: PetsPassUrlsResponse?,
    unregisteredPetCount: Int,
    changePetSelectedId: (String) -> Unit,
    goWebview: (String) -> Unit,
    ownerCardNumber: String,
    ownerEmail: String,
    coroutineScope: CoroutineScope,
    petpassRegisterBottomSheet: ModalBottomSheetState,
    petSelectBottomSheet: ModalBottomSheetState,
    goCommunities: (String) -> Unit,
    lazyListScope: LazyListScope,
) = lazyListScope.apply{
            item(content = PetsClubHomeItems.titleItem)

            item(content = PetsClubHomeItems.subtitleItem)

            item {
                // Each builder object exposes a content lambda that is invoked with the current
                // item scope.
                PetsClubButtonItem(goOnboardingPets).content(this)
            }

            item {
                // The trailing lambda passes the tapped pet id on to goProfile.
                PetCardsRow(petList, goRegister) {
                    goProfile(it)
                }.content(this)
            }
            item {
                PetCardItemContent(
                    petList,
                    showPetPassHome,
                    urlPetPassToLoad,
                    urlsResponse,
                    unregisteredPetCount,
                    changePetSelectedId,
                    goWebview,
                    ownerCardNumber,
                    ownerEmail,
                    coroutineScope,
                    petpassRegisterBottomSheet,
                    petSelectBottomSheet,
                ).content(this)
            }

            item(content = PetsClubHomeItems.communityItem)
            // The URL goes to goCommunities, which the caller turns into an ACTION_VIEW intent.
            item {
                PetsClubButtonItem2(
                    onOpenCommunity = { url ->
                        goCommunities(url)
                    }
                ).content(this)
            }
        }

/**
 * Handles a pick from the selection sheet. The selected id is updated first, so the register sheet
 * shows the chosen pet after recomposition.
 */
private fun onPetIdChosen(
    changePetSelectedId: (String) -> Unit,
    petList: List<PetData>,
    urlPetPassToLoad: Ref.ObjectRef<String?>,
    goWebview: (String) -> Unit,
    ownerCardNumber: String,
    ownerEmail: String,
    coroutineScope: CoroutineScope,
    petpassRegisterBottomSheet: ModalBottomSheetState,
    petId: String
) {
    changePetSelectedId(petId)

    // An unknown id gives null. The check below then fails, and the register sheet opens.
    val selectPet = petList.firstOrNull { it.idPet == petId }

    if (selectPet?.petPassIntegrated == true) {
        // The holder starts as an empty string. When nothing has replaced it, the URL is built
        // from an empty base, giving "?petGUID=..." alone. A card tapped before the URLs loaded
        // left it null, and then the pick is ignored.
        val baseUrl = urlPetPassToLoad.element ?: return

        // With base "path?a=1" the result is "path?a=1&petGUID=…"; with "path" it is
        // "path?petGUID=…". The owner values are URL-encoded, while petGUID is inserted raw and
        // prints "null" when the pet has no pass.
        if (baseUrl.contains("?")) {
            goWebview("$baseUrl&petGUID=${selectPet.petPass?.petGUID}&ownerCardNumber=${Uri.encode(ownerCardNumber)}&ownerEmail=${Uri.encode(ownerEmail)}")
        } else {
            goWebview("$baseUrl?petGUID=${selectPet.petPass?.petGUID}&ownerCardNumber=${Uri.encode(ownerCardNumber)}&ownerEmail=${Uri.encode(ownerEmail)}")
        }
    } else {
        // show() suspends while the sheet animates, so it runs in a coroutine.
        coroutineScope.launch { petpassRegisterBottomSheet.show() }
    }
}
