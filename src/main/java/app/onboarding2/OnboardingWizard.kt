/*
 * Shows a paged onboarding wizard whose content and buttons depend on the OnboardingScreen type.
 * WizardScreen asks the view model to start loading for every type except ONBOARDING_INITIAL, then
 * passes the resulting screens, call-to-action labels and agreement flag to OnboardingPager.
 * OnboardingPager either plays three bundled Lottie animations (initial type) or loads remote
 * images from the screen list, and sends an analytics event each time the visible page changes.
 * The shared WizardButtons advance page by page and call onFinish on the last page or on skip,
 * while PageIndicator draws one dot per page.
 */
package app.onboarding2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import analytics2.AnalyticsTracker
import coil.compose.AsyncImage
import coil.request.ImageRequest
import collections.PairList
import app.theme2.AppColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vellarix.crfmobile.R
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.MessageDialog
import app.ui3.Spacers
import app.ui3.Tier
import app.enums.OnboardingScreen
import app.ui5.ViewModelEventHost
import kotlinx.coroutines.launch
import app.barcode.AppStrings
import app.theme3.gold
import analytics3.PetScreen
import analytics3.Screen
import viewmodel.ComponentInjector
import viewmodel.WizardEffect
import viewmodel.WizardEvent

@Composable
fun WizardScreen(
    viewModel: ComponentInjector = hiltViewModel(),
    wizardType: OnboardingScreen,
    onFinish: () -> Unit,
    onError: () -> Unit,
) {
    // Read on every recomposition, so updates to the screens, CTAs or agreement flag flow straight
    // into the pager below.
    val state = viewModel.uiState()

    // Keyed on Unit, so the Start event is sent once while this screen stays in composition. The
    // initial type is skipped because its pages come from local raw resources, not from view-model
    // state.
    LaunchedEffect(Unit) {
        if (wizardType != OnboardingScreen.ONBOARDING_INITIAL) {
            viewModel.sendEvent(WizardEvent.Start(wizardType))
        }
    }
    // The agreement dialog is forced off for the initial type, so a stale showAgreement value in
    // state cannot surface there.
    OnboardingPager(
        showAgreement = if (wizardType != OnboardingScreen.ONBOARDING_INITIAL) {
            state.showAgreement
        } else {
            false
        },
        wizardType = wizardType,
        screensList = state.screens,
        ctasList = state.ctas,
        onFinish = onFinish
    )
    // Collects one-off effects from the view model; every effect other than WizardEffect.Done is
    // dropped.
    ViewModelEventHost(viewModel) { event ->
        when(event) {
            WizardEffect.Done -> {
                onError()
            }
            else -> {}
        }
    }
}

@Composable
fun OnboardingPager(
    showAgreement: Boolean,
    wizardType: OnboardingScreen,
    screensList: PairList<String>,
    ctasList: PairList<Pair<String, String>>,
    onFinish: () -> Unit,
) {
    // The page count is a lambda over screensList.size, so the pager follows the list as it fills
    // in after Start; it is 0 until the list has entries.
    val wizardPagerState = rememberPagerState(pageCount = { screensList.size })
    // The order here is the page order of the initial wizard: index 0 is page one, index 2 is the
    // last page.
    val compositions = listOf(
        LottieCompositionSpec.RawRes(R.raw.pasoxcaja),
        LottieCompositionSpec.RawRes(R.raw.cupones),
        LottieCompositionSpec.RawRes(R.raw.folletos)
    )

    // A separate pager state is sized from the three compositions and used only by the
    // ONBOARDING_INITIAL branch; wizardPagerState is used by every other branch.
    val wizardPagerStateInitial = rememberPagerState { compositions.size }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Drawn before the Box, so the dialog sits outside the pager layout and does not move it.
    if (showAgreement) MessageDialog()

    // Re-runs whenever the settled page of the initial pager changes, including page 0 on first
    // composition. The category is 1-based: page 0 is sent as "1", page 2 as "3". If the context
    // does not lead to an Activity, no event is sent.
    LaunchedEffect(wizardPagerStateInitial.currentPage) {
        if (wizardType == OnboardingScreen.ONBOARDING_INITIAL) {
            context.findActivity()?.let {
                AnalyticsTracker.sendScreenEvent(
                    activity = it,
                    screen = Screen.ONBOARDING_ADVANTAGES,
                    category = (wizardPagerStateInitial.currentPage + 1).toString(),
                    action = ""
                )
            }
        }
    }

    // Tracks the remote-content pager. Only PETS and ONBOARDING report steps, both 1-based;
    // SELNORA and CLUB_ADVANTAGES send nothing.
    LaunchedEffect(wizardPagerState.currentPage) {
        when (wizardType) {
            OnboardingScreen.PETS -> {
                context.findActivity()?.let {
                    AnalyticsTracker.sendUserAreaStepEvent(
                        it,
                        PetScreen.ONBOARDING,
                        wizardPagerState.currentPage + 1
                    )
                }
            }
            OnboardingScreen.ONBOARDING -> {
                context.findActivity()?.let {
                    AnalyticsTracker.sendScreenEvent(
                        activity = it,
                        screen = Screen.ONBOARDING,
                        category = (wizardPagerState.currentPage + 1).toString(),
                        action = ""
                    )
                }
            }
            else -> {}
        }
    }

    // System-bar insets are applied once here, so every branch below starts below the status bar
    // and above the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.TopStart
    ) {
        when (wizardType) {
            OnboardingScreen.ONBOARDING_INITIAL -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    HorizontalPager(
                        state = wizardPagerStateInitial,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        pageSpacing = 10.dp
                    ) { page ->
                        Column(modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 16.dp)) {
                            // Each page loads its own composition by index, so page count and
                            // compositions must stay the same length or this index fails.
                            val composition by rememberLottieComposition(compositions[page])

                            // The iteration count reads the pager's current page rather than this
                            // page's index. While page 1 is current, every composed page computes
                            // two iterations; otherwise one. restartOnPlay = false keeps progress
                            // where it is instead of starting again at 0 when playback resumes.
                            val progress by animateLottieCompositionAsState(
                                composition = composition,
                                restartOnPlay = false,
                                iterations = if (wizardPagerStateInitial.currentPage == 1) 2 else 1
                            )

                            // Only the current page draws the animation; neighbouring pages that
                            // are partly visible in the content padding stay blank until they
                            // settle.
                            if (wizardPagerStateInitial.currentPage == page) {
                                LottieAnimation(
                                    composition = composition,
                                    progress = { progress },
                                    modifier = Modifier.fillMaxSize(),
                                    alignment = Alignment.TopCenter,
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                    PageIndicator(
                        wizardPagerStateInitial.pageCount,
                        wizardPagerStateInitial.currentPage,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, bottom = 12.dp)
                    )

                    // The label switch at page index 2 matches the three compositions: pages 0 and
                    // 1 show the next label, page 2 the accept label.
                    val primaryButtonText =
                        if (wizardPagerStateInitial.currentPage < 2) {
                            AppStrings.getString(R.string.carrefour_pay_wizard_button_next)
                        } else {
                            AppStrings.getString(R.string.carrefour_pay_wizard_button_accept)
                        }
                    val secondaryButtonText =
                        AppStrings.getString(R.string.onboarding_location_button_skip)
                    // Skip is shown while the current page is before the last (0 or 1 of 3) and
                    // calls onFinish directly; the primary action finishes only on the last page.
                    WizardButtons(
                        primaryButtonText,
                        secondaryButtonText,
                        wizardPagerStateInitial.currentPage < wizardPagerStateInitial.pageCount - 1,
                        {
                            if (wizardPagerStateInitial.currentPage == wizardPagerStateInitial.pageCount - 1) {
                                onFinish()
                            } else {
                                scope.launch {
                                    // animateScrollToPage suspends, so it runs in the remembered
                                    // scope; currentPage updates when the scroll settles, which
                                    // then re-triggers the analytics effect.
                                    wizardPagerStateInitial.animateScrollToPage(wizardPagerStateInitial.currentPage + 1)
                                }
                            }
                        },
                        onFinish
                    )
                }
            }
            // This branch draws pages and dots but no buttons, so the user moves only by swiping
            // and onFinish is never reached from here.
            OnboardingScreen.CLUB_ADVANTAGES -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    HorizontalPager(
                        state = wizardPagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        pageSpacing = 10.dp
                    ) { page ->
                        Column(modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 16.dp)) {
                            // Each page builds a Coil request from the screen entry at its index,
                            // with a crossfade while the image loads.
                            val request = ImageRequest.Builder(context)
                                .data(screensList[page])
                                .crossfade(true)
                                .build()
                            AsyncImage(
                                model = request,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                alignment = Alignment.TopCenter,
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                    PageIndicator(
                        wizardPagerState.pageCount,
                        wizardPagerState.currentPage,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, bottom = 12.dp)
                    )
                }
            }
            // These three types share one layout. Labels come from ctasList, and analytics differ
            // only through the effect above.
            OnboardingScreen.ONBOARDING, OnboardingScreen.SELNORA, OnboardingScreen.PETS -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    HorizontalPager(
                        state = wizardPagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        pageSpacing = 10.dp
                    ) { page ->
                        Column(modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 16.dp)) {
                            val request = ImageRequest.Builder(context)
                                .data(screensList[page])
                                .crossfade(true)
                                .build()
                            AsyncImage(
                                model = request,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                alignment = Alignment.TopCenter,
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                    PageIndicator(
                        wizardPagerState.pageCount,
                        wizardPagerState.currentPage,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, bottom = 12.dp)
                    )
                    // Labels are looked up by page index with getOrNull, so a CTA list shorter
                    // than the screen list gives empty labels rather than a crash. Example: 3
                    // screens and 2 CTA pairs give blank buttons on page 2.
                    val primaryButtonText = ctasList.getOrNull(wizardPagerState.currentPage)?.first.orEmpty()
                    val secondaryButtonText =
                        ctasList.getOrNull(wizardPagerState.currentPage)?.second.orEmpty()
                    WizardButtons(
                        primaryButtonText,
                        secondaryButtonText,
                        wizardPagerState.currentPage < wizardPagerState.pageCount - 1,
                        {
                            // With pageCount 4, clicks on pages 0 to 2 scroll one page forward,
                            // and a click on page 3 calls onFinish.
                            if (wizardPagerState.currentPage == wizardPagerState.pageCount - 1) {
                                onFinish()
                            } else {
                                scope.launch {
                                    wizardPagerState.animateScrollToPage(wizardPagerState.currentPage + 1)
                                }
                            }
                        },
                        onFinish
                    )
                }
            }
        }
    }
}

/**
 * Bottom action area: a thin divider, then a primary button and an optional secondary button on a
 * coloured panel. The caller decides what each click does; this composable only lays them out.
 */
@Composable
private fun WizardButtons(
    primaryText: String,
    secondaryText: String,
    secondaryEnabled: Boolean,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
) {
    Column {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.color17,
            thickness = 1.dp
        )
        Column(
            modifier = Modifier
                .background(AppColors.color24)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            CustomButton(
                ButtonProperties(
                    text = primaryText,
                    leftIcon = R.drawable.ic_arrow_continue,
                    level = Tier.L1,
                    onClick = onPrimary
                )
            )
            Spacers.spacerHeight(10)
            // The secondary button animates out on the last page instead of disappearing abruptly,
            // and the 10dp spacer above it stays either way.
            AnimatedVisibility(visible = secondaryEnabled) {
                CustomButton(
                    ButtonProperties(
                        text = secondaryText,
                        level = Tier.L3,
                        onClick = onSecondary
                    )
                )
            }
        }
    }
}

/**
 * Draws tabCount dots in a centred row and highlights the one whose index equals currentPage. If
 * currentPage is outside 0 until tabCount, no dot is highlighted.
 */
@Composable
private fun PageIndicator(tabCount: Int, currentPage: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until tabCount) {
            val isSelected = currentPage == i
            val color = when (isSelected) {
                true -> gold
                false -> AppColors.color17
            }
            // Modifier order matters: padding comes first, so each dot takes a 16dp slot with an
            // 8dp coloured circle; clip before background makes the fill round.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}

/**
 * Walks up the ContextWrapper chain until it reaches an Activity. It returns null when the chain
 * ends in a context that is neither, and the analytics effects then skip their event. Being
 * tailrec, it runs as a loop, so deep wrapper chains do not grow the stack.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
