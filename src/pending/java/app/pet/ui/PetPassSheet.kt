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
import app.ui3.CloseButton
import app.ui3.SheetThumb
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PetPassBottomSheet(
    sheetState: ModalBottomSheetState,
    petsPoliciesViewModel: PetsPoliciesViewModel = hiltViewModel(),
    isPetPass: Boolean = false
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The policies value is read once and kept across recompositions; a later change to the view
    // model's policies will not show until this composable leaves composition.
    val policies = remember { petsPoliciesViewModel.policies }

    // Scroll back to the top whenever the shown policy changes
    LaunchedEffect(key1 = isPetPass) {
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

                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

                    SheetThumb(color = AppColors.color19)

                    CloseButton(
                        onClick = {
                            coroutineScope.launch {
                                // hide() suspends until the sheet animation ends, so it has to run
                                // in a coroutine rather than directly in the click handler.
                                sheetState.hide()
                            }
                        })
                }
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

                    // The pet pass variant adds its image above the text; the policy variant shows
                    // text only.
                    if (isPetPass) {
                        Image(
                            painter = painterResource(id = R.drawable.img_petpass),
                            contentDescription = "",
                            modifier = Modifier
                                .width(190.dp)
                                .height(50.dp)
                                .align(Alignment.CenterHorizontally)
                        )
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
                    // Inside a vertically scrolling column the height is unbounded, so this
                    // weighted spacer has no free space to fill.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        },
    ) {
        // Content drawn behind the sheet.
        BaseFragment.SheetDefaults()
    }
}

/**
 * Only the plain text of the spanned survives: spans such as bold, links or lists from the HTML
 * are lost, because just toString() is appended and no span styles are copied.
 */
fun htmlToAnnotatedString(spanned: Spanned): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(spanned.toString())

    return builder.toAnnotatedString()
}
