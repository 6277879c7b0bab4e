/*
 * Two composables show a modal bottom sheet about the pet pass, and the caller owns the sheet
 * state that decides when it appears. The first overload takes its policy list from a view model,
 * picks the HTML text whose id is "petPass" or "petPolicy" according to isPetPass, and turns it
 * into plain text through htmlToAnnotatedString. The second overload builds its content only from
 * its parameters: a heading, the pet pass image, an optional pet card, an optional body and a
 * continue button. Both hide the sheet by launching the suspending hide call in a remembered
 * coroutine scope.
 */
package app.pet.ui

import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pets.PetsPoliciesViewModel
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ShowClose as CloseButton
import app.ui3.SheetThumb
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.annotation.StringRes
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight

@Composable
fun PetPassBottomSheet(
    sheetState: ModalBottomSheetState,
    petsPoliciesViewModel: PetsPoliciesViewModel = hiltViewModel(),
    isPetPass: Boolean = false
) {
    // Clicks are not suspending contexts, so this scope, tied to the composable's lifetime, is
    // where the close button launches hide and where the scroll-to-top runs.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The scrollable column below and the effect above it share this state, so the effect can
    // reset the column's position.
    val scrollState = rememberScrollState()
    // The remember block has no key, so the reference read on first composition is reused on every
    // recomposition of this sheet.
    val policies = remember { petsPoliciesViewModel.policies }

    // Scroll back to the top whenever the shown policy changes
    LaunchedEffect(key1 = isPetPass) {
        // Because the scroll is launched in the remembered scope rather than the effect's own
        // scope, it is not cancelled when isPetPass changes again during the animation.
        coroutineScope.launch { scrollState.animateScrollTo(0) }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetContent = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // TopStart alignment stacks the thumb and the close button in the same box, with
                // the button drawn over the thumb.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

                    SheetThumb(color = AppColors.color19)

                    CloseButton(
                        onClick = {
                            coroutineScope.launch {
                                // hide suspends until the sheet's closing animation finishes,
                                // which is why it runs inside a launched coroutine instead of
                                // directly in onClick.
                                sheetState.hide()
                            }
                        })
                }
                // Only this inner column scrolls, so the thumb and close button above it stay in
                // place while long policy text moves.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        stringResource(id = R.string.pets_club_petpass_legal_bases),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 16.dp),
                        style = AppTypography.captionStyle,
                        fontWeight = FontWeight.W600,
                        lineHeight = 32.sp,
                        textAlign = TextAlign.Center,
                    )

                    // The flag decides both the image and which policy id is looked up; with
                    // false, the sheet shows the "petPolicy" entry and no image.
                    if (isPetPass) {
                        Image(
                            painter = painterResource(id = R.drawable.img_petpass),
                            contentDescription = "",
                            modifier = Modifier
                                .width(190.dp)
                                .height(50.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                        // A null policy list or no entry with id "petPass" falls back to an empty
                        // string, so the sheet shows an empty text block rather than failing.
                        Text(
                            text = htmlToAnnotatedString(
                                Html.fromHtml(
                                    policies?.firstOrNull { it.id == "petPass" }?.value ?: "",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            ),
                            style = AppTypography.regularStyle16,
                        )
                    } else {
                        // This mirrors the pet pass branch, with the same empty-string fallback
                        // when no entry has id "petPolicy".
                        Text(
                            text = htmlToAnnotatedString(
                                Html.fromHtml(
                                    policies?.firstOrNull { it.id == "petPolicy" }?.value ?: "",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            ),
                            style = AppTypography.regularStyle16,
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        },
    ) {
        // Nothing is drawn behind the sheet.
    }
}

/**
 * Only the characters of the spanned text are appended, so span styling from the HTML, such as
 * bold or links, is not carried into the result; for input "<b>Hi</b> there" the output is the
 * unstyled text "Hi there".
 */
fun htmlToAnnotatedString(spanned: Spanned): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(spanned.toString())

    return builder.toAnnotatedString()
}

/**
 * Unlike the first overload, this one needs no view model; the caller passes the heading resource
 * and the optional name, gender and body.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PetPassBottomSheet(
    sheetState: ModalBottomSheetState,
    @StringRes heading: Int,
    name: String?,
    gender: String?,
    body: String?,
) {
    val coroutineScope = rememberCoroutineScope()

    var isBottomSheetShowing by remember {
        mutableStateOf(false)
    }

    // Launches hide in the given scope; the close button calls this with the scope remembered
    // above.
    fun onDismissRequest(coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // Continue does the same as dismissing: it only hides the sheet through the same scope.
    fun onContinue(coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetContent = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // This overload uses a different thumb colour from the policy sheet.
                    SheetThumb(color = AppColors.color15)
                    CloseButton {
                        onDismissRequest(
                            coroutineScope,
                            sheetState
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With a name, the heading resource is formatted with it as its argument, so a
                    // name "Luna" fills the string's placeholder; with null, the resource is read
                    // unformatted.
                    val headingText =
                        name?.let { stringResource(heading, it) } ?: stringResource(heading)
                    Text(
                        text = headingText,
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp,
                        style = AppTypography.bodySmallStyle
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                    ) {
                        // The image is centred inside a padded full-width box because this column
                        // aligns its children to the start.
                        androidx.compose.foundation.Image(
                            painter = painterResource(id = R.drawable.img_petpass),
                            contentDescription = "",
                            modifier = Modifier
                                .width(190.dp)
                                .height(50.dp)
                                .align(
                                    Alignment.Center
                                )
                        )
                    }
                    // The card appears only when both values are present; gender is passed as the
                    // card's imageBase64 argument.
                    if (name != null && gender != null) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            PetCard(
                                text = name,
                                imageBase64 = gender,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .width(160.dp)
                            )
                        }
                    }
                    // A null body adds nothing, so the spacer follows the image or card directly.
                    body?.let {
                        Text(
                            text = it, style = AppTypography.labelTextStyle
                        )
                    }
                    spacerHeight(24)
                    // The L1 tier button runs onContinue, which closes the sheet without any
                    // further action.
                    CustomButton(
                        ButtonProperties(
                            text = stringResource(R.string.pets_club_petpass_register_continue),
                            level = Tier.L1,
                            onClick = {
                                onContinue(
                                    coroutineScope,
                                    sheetState
                                )
                            })
                    )
                    spacerHeight(16)
                }
            }
        },
        ) {
    }
}
