/*
 * Renders a pet-pass section with three action cards (QR, SOS, chat) and, when pets exist, a link
 * row; each tap leads either to a webview URL or to a bottom sheet. The constructor captures all
 * data and callbacks, and Content() reads them on every composition to build the UI and its click
 * handlers. Each card's handler logs the same analytics event, writes its own URL into the shared
 * urlPetPassToLoad holder, then picks a path from petCount, the size of petList and the first
 * pet's petPassIntegrated flag. The webview URL is the card's URL with the first pet's petGUID and
 * the owner's card number and email added as query parameters. Bottom sheets open in coroutines on
 * coroutineScope, so handlers return without waiting for the sheet.
 */
package app.pet.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pet.model.PetEligibility
import app.pet.model.PetsPassUrlsResponse
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.IconTextCard
import app.ui3.Spacers
import analytics2.AnalyticsTracker
import com.evverel.core.data.repository.pets.PetData
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own beyond its constructor values, so showing changed pets or URLs needs a
 * new instance. urlPetPassToLoad is the only value it writes to, and any holder of the same Ref
 * sees the last URL written.
 */
class PetPassSection(
    private val petList: List<PetData>,
    private val eligibility: PetEligibility?,
    private val urlPetPassToLoad: Ref.ObjectRef<String?>,
    private val petPassUrls: PetsPassUrlsResponse?,
    private val petCount: Int,
    private val changePetSelectedId: (String) -> Unit,
    private val goWebview: (String) -> Unit,
    private val ownerCardNumber: String?,
    private val ownerEmail: String?,
    private val coroutineScope: CoroutineScope,
    private val petpassRegisterBottomSheet: ModalBottomSheetState,
    private val petSelectBottomSheet: ModalBottomSheetState,
) {

    /**
     * Each card's onClick reads petList, petCount and petPassUrls as they were at construction,
     * not at tap time.
     */
    @Composable
    fun Content() {
        // The background comes before the padding, so the color also fills the 16 dp padded area;
        // color18 is used with no pets and color22 otherwise.
        Column(
            modifier = Modifier
                .background(if (petList.isEmpty()) AppColors.color18 else AppColors.color22)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.pets_club_petpass_title),
                Modifier.padding(bottom = 12.dp),
                color = Color.Black,
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle
            )

            // The checked state does not gate onClick here, so the handler runs whether or not the
            // card shows as checked.
            IconTextCard(
                R.drawable.ic_qr,
                AppColors.color1,
                stringResource(R.string.pets_club_petpass_qr),
                Color.Black,
                Color.White,
                checked = if(petList.isEmpty()) {
                    false
                } else {
                    // A null eligibility counts as false, so the card only shows checked when pets
                    // exist and qrEnabled is true.
                    eligibility?.qrEnabled ?: false
                },
                onClick = {
                    AnalyticsTracker.trackEvent(
                        "petpass",
                        "app_external"
                    )
                    urlPetPassToLoad.element = petPassUrls?.urlQrPetass
                    if (petCount > 0) {
                        // With petCount above zero but an empty petList, the tap does nothing
                        // after the analytics call and the URL write.
                        if (petList.isNotEmpty()) {
                            // Only a single pet is selected automatically; two or more pets open
                            // the selection sheet and no pet is chosen here.
                            if (petList.size == 1) {
                                // A null idPet is passed as an empty string, so the callback
                                // always receives a non-null id.
                                changePetSelectedId(petList[0].idPet ?: "")
                                // Only an explicit true counts as integrated; null or false opens
                                // the registration sheet instead of the webview.
                                if (petList[0].petPassIntegrated == true) {
                                    // The click is ignored if petPassUrls is null or has no
                                    // urlQrPetass, since the field was just assigned from a
                                    // nullable chain.
                                    val url = urlPetPassToLoad.element ?: return@IconTextCard
                                    // The check makes sure the query starts with exactly one "?":
                                    // for example, "base/qr?lang=es" becomes
                                    // "base/qr?lang=es&petGUID=…", while "base/qr" becomes
                                    // "base/qr?petGUID=…". The card number and email pass through
                                    // Uri.encode, so characters such as "@" become "%40", while
                                    // petGUID is appended as it is.
                                    if (url.contains("?")) {
                                        goWebview(
                                            urlPetPassToLoad.element + "&petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                        )
                                    } else {
                                        goWebview(
                                            urlPetPassToLoad.element + "?petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                        )
                                    }
                                } else {
                                    // This sheet is reached only with exactly one pet that is not
                                    // integrated; the tap has already selected that pet through
                                    // changePetSelectedId.
                                    coroutineScope.launch {
                                        ShowBottomSheet(petpassRegisterBottomSheet)
                                    }
                                }
                            } else {
                                coroutineScope.launch {
                                    ShowBottomSheet(petSelectBottomSheet)
                                }
                            }
                        }
                    } else {
                        // When petCount is zero or less, no pet is selected through the callback
                        // and petPassIntegrated is not checked: one pet goes straight to the
                        // webview, several pets open the selection sheet, and an empty list does
                        // nothing.
                        if (petList.isNotEmpty() && petList.size == 1) {
                            // The same null guard as in the branch above applies here: a missing
                            // URL ends the click with no webview.
                            val url = urlPetPassToLoad.element ?: return@IconTextCard
                            if (url.contains("?")) {
                                goWebview(
                                    urlPetPassToLoad.element + "&petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                )
                            } else {
                                goWebview(
                                    urlPetPassToLoad.element + "?petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                )
                            }
                        } else if (petList.isNotEmpty()) {
                            coroutineScope.launch {
                                ShowBottomSheet(petSelectBottomSheet)
                            }
                        }
                    }
                },
                modifier = Modifier.padding(bottom = 12.dp)
            )
            // Follows the same decision tree as the QR card; only the URL field written to the
            // holder (urlSosPetass) and the checked flag (sosEnabled) differ.
            IconTextCard(
                R.drawable.ic_sos_megaphone,
                AppColors.color1,
                stringResource(R.string.pets_club_petpass_sos),
                Color.Black,
                Color.White,
                checked = if(petList.isEmpty()) {
                    false
                } else {
                    eligibility?.sosEnabled ?: false
                },
                onClick = {
                    AnalyticsTracker.trackEvent(
                        "petpass",
                        "app_external"
                    )
                    urlPetPassToLoad.element = petPassUrls?.urlSosPetass
                    if (petCount > 0) {
                        // With petCount above zero but an empty petList, the tap ends here, as in
                        // the QR card.
                        if (petList.isNotEmpty()) {
                            if (petList.size == 1) {
                                changePetSelectedId(petList[0].idPet ?: "")
                                // A single pet that is not integrated opens the registration sheet
                                // rather than the SOS URL.
                                if (petList[0].petPassIntegrated == true) {
                                    // The click is ignored if urlSosPetass is null, as in the QR card.
                                    val url = urlPetPassToLoad.element ?: return@IconTextCard
                                    if (url.contains("?")) {
                                        goWebview(
                                            urlPetPassToLoad.element + "&petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                        )
                                    } else {
                                        goWebview(
                                            urlPetPassToLoad.element + "?petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                        )
                                    }
                                } else {
                                    coroutineScope.launch {
                                        ShowBottomSheet(petpassRegisterBottomSheet)
                                    }
                                }
                            } else {
                                coroutineScope.launch {
                                    ShowBottomSheet(petSelectBottomSheet)
                                }
                            }
                        }
                    } else {
                        // Same fallback as the QR card: no selection callback and no integration
                        // check when petCount is zero or less.
                        if (petList.isNotEmpty() && petList.size == 1) {
                            val url = urlPetPassToLoad.element ?: return@IconTextCard
                            if (url.contains("?")) {
                                goWebview(
                                    urlPetPassToLoad.element + "&petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                )
                            } else {
                                goWebview(
                                    urlPetPassToLoad.element + "?petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                )
                            }
                        } else if (petList.isNotEmpty()) {
                            coroutineScope.launch {
                                ShowBottomSheet(petSelectBottomSheet)
                            }
                        }
                    }
                },
                modifier = Modifier.padding(bottom = 12.dp)
            )
            // Same decision tree as the other two cards, using urlVeterinarioPetass and
            // chatEnabled. It has no bottom padding because the link row below adds its own 24 dp
            // top padding.
            IconTextCard(
                R.drawable.ic_chat_message,
                AppColors.color1,
                stringResource(R.string.pets_club_petpass_chat),
                Color.Black,
                Color.White,
                checked = if(petList.isEmpty()) {
                    false
                } else {
                    eligibility?.chatEnabled ?: false
                },
                onClick = {
                    AnalyticsTracker.trackEvent(
                        "petpass",
                        "app_external"
                    )
                    urlPetPassToLoad.element = petPassUrls?.urlVeterinarioPetass
                    if (petCount > 0) {
                        if (petList.isNotEmpty()) {
                            if (petList.size == 1) {
                                changePetSelectedId(petList[0].idPet ?: "")
                                // Only an explicit true leads to the webview; otherwise the
                                // registration sheet opens for the single pet.
                                if (petList[0].petPassIntegrated == true) {
                                    // The click is ignored if urlVeterinarioPetass is null, as in the QR card.
                                    val url = urlPetPassToLoad.element ?: return@IconTextCard
                                    if (url.contains("?")) {
                                        goWebview(
                                            urlPetPassToLoad.element + "&petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                        )
                                    } else {
                                        goWebview(
                                            urlPetPassToLoad.element + "?petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                        )
                                    }
                                } else {
                                    coroutineScope.launch {
                                        ShowBottomSheet(petpassRegisterBottomSheet)
                                    }
                                }
                            } else {
                                coroutineScope.launch {
                                    ShowBottomSheet(petSelectBottomSheet)
                                }
                            }
                        }
                    } else {
                        // With no positive petCount, one pet goes straight to the chat URL and
                        // several pets open the selection sheet.
                        if (petList.isNotEmpty() && petList.size == 1) {
                            val url = urlPetPassToLoad.element ?: return@IconTextCard
                            if (url.contains("?")) {
                                goWebview(
                                    urlPetPassToLoad.element + "&petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                )
                            } else {
                                goWebview(
                                    urlPetPassToLoad.element + "?petGUID=" + petList[0].petPass?.petGUID + "&ownerCardNumber=" + Uri.encode(ownerCardNumber) + "&ownerEmail=" + Uri.encode(ownerEmail)
                                )
                            }
                        } else if (petList.isNotEmpty()) {
                            coroutineScope.launch {
                                ShowBottomSheet(petSelectBottomSheet)
                            }
                        }
                    }

                },
                modifier = Modifier
            )
            // Shown under the same condition that picks the non-empty background color, so the row
            // and color22 appear together.
            if (petList.isNotEmpty()) {
                // The whole full-width row is clickable, not only the text or the arrow.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .clickable(onClick = {
                            petPassUrls?.urlAmpliarServicioPetpass?.apply {
                                // apply runs only when both petPassUrls and
                                // urlAmpliarServicioPetpass are non-null, so otherwise the tap
                                // does nothing. This path logs no analytics, leaves
                                // urlPetPassToLoad as it is and adds no query parameters.
                                goWebview(this)
                            }
                        }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        stringResource(R.string.pets_club_profile_enlarge_petpass),
                        color = AppColors.color1,
                        style = AppTypography.headingStyle
                    )
                    Spacers.spacerWidth(6)
                    // Color.Unspecified leaves the drawable's own colors in place instead of
                    // tinting it.
                    Icon(
                        painter = painterResource(R.drawable.c4_ic_arrow_right),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
