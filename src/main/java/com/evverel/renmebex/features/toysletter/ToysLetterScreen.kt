/*
 * Runs a three-step flow for building a toys letter (a form, a receiver choice and a preview) and
 * then shows the generated PDF for sharing. ToysLetterScreen reads the view model's state, builds
 * the PDF content from that state, and picks one of three views: a loading dialog, the PDF share
 * view or the step content. ToysLetterStepContent draws the page frame and swaps the card body for
 * each step. Edits from the steps go back through the view model, so its state stays the single
 * source for both the steps and the PDF.
 */
package com.evverel.renmebex.features.toysletter

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resourceids.PlaceholderDrawables
import app.theme2.AppTypography
import app.toys.letter.ShareScreen as PdfShareScreen
import app.toys.letter.ReceiverSelectionScreen
import app.toys.letter.StepIndicator
import app.toys.letter.ToysLetterForm
import app.toys.letter.ToysLetterScreen as ToysLetterPreview
import app.promotion.model.ToysLetterData
import app.promotion.model.ToysLetterPdf
import app.ui3.MessageDialog
import app.ui3.Spacers
import com.evverel.core.domain.model.shoplist.ShopListProduct
import resources.DrawableRes2 as CoreDrawables
import resources.StringRes2 as CoreStrings

@Composable
fun ToysLetterScreen(
    viewModel: ToysLetterViewModel,
    toysList: List<ShopListProduct>,
    onBackClicked: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and reading state.value in
    // composition makes this function recompose on each new UI state.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current


    // The PDF-view flag lives only here, not in the view model; plain remember keeps it across
    // recompositions but resets it to false whenever the screen leaves composition.
    val showPdfView = remember {
        mutableStateOf(false)
    }

    val toysLetterData = state.value.toysLetterData
    val textName = toysLetterData.name ?: ""
    val textAge = toysLetterData.age ?: ""
    // The same lowercased value goes into the title and into the highlight list, so the word to
    // bold matches the text exactly; for example "Good" becomes "good" in both places.
    val textBehaviour = toysLetterData.behavior?.lowercase() ?: ""

    val pdfReceiverDearIcon = toysLetterData.receiverDearIcon ?: PlaceholderDrawables.defaultDearIcon

    // The arguments are positional: name, age and behaviour, each already reduced to an empty
    // string when null.
    val textTitle = stringResource(
        CoreStrings.toysLetterTitle,
        textName,
        textAge,
        textBehaviour
    )

    val textFooter = stringResource(
        CoreStrings.toysLetterFooter,
        textName
    )

    val receiverIcon = toysLetterData.receiverIcon ?: PlaceholderDrawables.defaultReceiverIcon
    // A toy with null text becomes an empty string rather than being dropped, so the list keeps
    // one entry per toy; a null list gives an empty list.
    val toys = toysLetterData.toyList?.map { it.text ?: "" } ?: listOf()

    // Words emphasised in the generated letter text
    val highLightText = listOf(
        textName,
        textAge,
        textBehaviour
    )


    // This is rebuilt on every recomposition from the current state, so the value captured by the
    // next-step lambda reflects the state at the last recomposition.
    val pdfData = ToysLetterPdf(
        dearIcon = pdfReceiverDearIcon,
        titleText = textTitle,
        footerText = textFooter,
        receiverIcon = receiverIcon,
        boldTitleWords = highLightText,
        toyList = toys
    )


    // Runs once per entry into composition; it sets the incoming toy list on the letter data and
    // keeps any name, age, behaviour or receiver already held in the view model.
    LaunchedEffect(key1 = Unit) {
        viewModel.updateLetterData(state.value.toysLetterData.copy(toyList = toysList))
    }


    // Loading takes priority, so while it is true neither the PDF view nor the steps are shown,
    // even if showPdfView is already true.
    if (state.value.showLoading) {
        MessageDialog()
    } else if (showPdfView.value) {


        // Leaving this view only clears the local flag; the view model's step is untouched, so the
        // user returns to the step they left.
        PdfShareScreen(
            file = state.value.toysLetterPdf,
            onBack = { showPdfView.value = false }
        )
    } else {
        ToysLetterStepContent(

            step = state.value.toysLetterStep,
            toysLetterData = state.value.toysLetterData,
            nextStep = {
                // Past the last step the letter is rendered to a PDF and shown
                viewModel.onShowPdfViewClick {
                    // The flag is set before generation starts, so the PDF branch is chosen on the
                    // next recomposition unless loading is showing.
                    showPdfView.value = true
                    viewModel.generatePdf(context, pdfData)
                }
            },
            previousStep = { viewModel.onBackClick(onBackClicked) },
            updateToysLetterData = { viewModel.updateLetterData(it) },
        )
    }

    // This is enabled in every branch, so system back is always handled here: it first closes the
    // PDF view, and otherwise takes the same path as the on-screen back row.
    BackHandler {

        if (showPdfView.value) {
            showPdfView.value = false
        } else {
            viewModel.onBackClick(onBackClicked)
        }

    }
}

@Composable
fun ToysLetterStepContent(
    step: ToysLetterStep,
    toysLetterData: ToysLetterData,
    nextStep: () -> Unit,
    previousStep: () -> Unit,
    updateToysLetterData: (ToysLetterData) -> Unit,
) {


    // This mapping has no else branch, so adding a step value fails to compile until it gets an
    // indicator number here and content below.
    val stepIndicator = when (step) {
        ToysLetterStep.FirstStep -> 1
        ToysLetterStep.SecondStep -> 2
        ToysLetterStep.ThirdStep -> 3
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        // matchParentSize sizes the background to the Box after the Column is measured, so the
        // image never changes the page size, and Crop fills it without distortion.
        Image(
            painter = painterResource(PlaceholderDrawables.letterBackground),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop

        )
        // The form and the receivers scroll with the page; the preview keeps its height and scrolls its letter inside its card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (step == ToysLetterStep.ThirdStep) Modifier else Modifier.verticalScroll(rememberScrollState()))
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {

            // The whole row is the tap target, and the minimum height keeps it at least 48dp tall
            // even though the icon is 16dp.
            Row(
                modifier = Modifier.heightIn(min = 48.dp).clickable {
                    previousStep()
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {

                Icon(
                    painter = painterResource(CoreDrawables.back),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )

                Text(
                    text = stringResource(CoreStrings.back),
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color.White,
                    style = AppTypography.captionBoldStyle
                )

            }

            Spacers.spacerHeight(16)

            Image(
                painter = painterResource(PlaceholderDrawables.letterHeader),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )

            Spacers.spacerHeight(8)

            StepIndicator(step = stepIndicator)

            Spacers.spacerHeight(16)

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(
                    8.dp
                ),
                backgroundColor = Color.White
            ) {


                // The content uses targetStep, not step, so while the animation runs the outgoing
                // view keeps drawing its own step instead of switching to the new one.
                AnimatedContent(
                    targetState = step,

                    ) { targetStep ->
                    when (targetStep) {
                        ToysLetterStep.FirstStep -> {
                            // The edited data is sent to the view model before nextStep runs, so
                            // the view model holds the form values before the step advances.
                            ToysLetterForm(
                                toysLetterData = toysLetterData,
                                onNext = {
                                    updateToysLetterData(it)
                                    nextStep()
                                }
                            )
                        }

                        ToysLetterStep.SecondStep -> {
                            // The receiver choice follows the same order as the form: it stores
                            // the data first, then advances.
                            ReceiverSelectionScreen(
                                toysLetterData = toysLetterData,
                                onNext = {
                                    updateToysLetterData(it)
                                    nextStep()
                                }
                            )
                        }

                        ToysLetterStep.ThirdStep -> {
                            // The preview makes no edits, so it calls nextStep directly without
                            // updating the data.
                            ToysLetterPreview(
                                toysLetterData = toysLetterData,
                                onNext = nextStep
                            )
                        }
                    }
                }
            }

        }
    }


}
