package app.pet.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns the sheet state and decides when to show the sheet; this function only hides it.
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

    // This flag is never read or set after creation; visibility is driven only by the sheet state
    // passed in.
    var isBottomSheetShowing by remember {
        mutableStateOf(false)
    }

    // Hiding is a suspend call, so it runs in the composition's scope; that scope is cancelled
    // when this sheet leaves composition, which also cancels any hide still animating.
    fun onDismissRequest(coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // Continue does the same as dismiss: it only hides the sheet and reports nothing to the
    // caller, so any follow-up must watch the sheet state.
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
                // The thumb and close button share one full-width box, so they overlap and each
                // relies on its own alignment to stay apart.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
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
                    // With a name, the heading resource is formatted with it as the argument;
                    // without one, it is read unformatted, so the resource must work in both
                    // forms.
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
                        // The empty description marks the image as decorative for screen readers.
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
                    // The pet card needs both values, so a name without a gender shows the heading
                    // with the name but no card.
                    if (name != null && gender != null) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            PetCard(
                                name = name,
                                gender = gender,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .width(160.dp)
                            )
                        }
                    }
                    // Body text is optional; when null, the gap before the button is just the
                    // spacer plus the column's 16 dp spacing.
                    body?.let {
                        Text(
                            text = it, style = AppTypography.labelTextStyle
                        )
                    }
                    spacerHeight(24)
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
