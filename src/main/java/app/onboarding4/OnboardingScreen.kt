/*
 * Shows the onboarding or challenge-steps pager and routes its outcomes. OnboardingScreen starts a
 * one-time load in the view model, then passes the resulting loading flag and step list to
 * OnboardingContent. User actions come back up through lambdas that either navigate or call the
 * view model. One-shot effects from the view model are handled in ViewModelEventHost, where most
 * of them become navigation calls. The showHomeOnNext and skipAfter flags decide between the home
 * route, the step-challenge route and an in-place challenge fetch.
 */
package app.onboarding4

import android.app.Activity
import analytics8.PelrevanRoute as AnalyticsRoute
import analytics8.PelrevanAnalytics as AppAnalytics
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.content.OnboardingStep
import app.navigation5.Route
import app.theme3.Ivory
import app.ui5.StatusBarStyle
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import app.onboarding5.OnboardingFooter
import app.util.findActivity
import kotlinx.coroutines.launch

@Composable
fun OnboardingScreen(
    type: OnBoardingPage = OnBoardingPage.OnBoarding,
    requestCode: Int? = 0,
    extraText: String? = "",
    skipAfter: Boolean = false,
    showHomeOnNext: Boolean = true,
    viewModel: OnBoardingViewModel = hiltViewModel(),
    navigator: NavController
) {

    StatusBarStyle()
    val state = viewModel.getState()
    // The safe cast yields null when the composition context is not an Activity itself, and then
    // the onboarding back action does nothing.
    val context = (LocalContext.current as? Activity)

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    // A challenge passes extraText through unchanged, even if it is null. Onboarding starts
    // profile observation before sending the empty-steps event.
    LaunchedEffect(Unit) {
        when (type) {
            OnBoardingPage.Challenge -> viewModel.handleIntent(ChallengeStepsEvent.GetChallengeSteps(extraText))
            OnBoardingPage.OnBoarding -> {
                viewModel.observeProfile()
                viewModel.handleIntent(ChallengeStepsEvent.EmptyChallengeStepsEvent)
            }
        }
    }

    OnboardingContent(
        controller = navigator,
        type = type ,
        skipOnBoarding = {
            when {
                // The branches are checked in order, so showHomeOnNext wins over type. For
                // example, Challenge with showHomeOnNext false goes to StepChallengeRoute, while
                // OnBoarding with showHomeOnNext false falls to else and goes home.
                showHomeOnNext -> {
                    navigator.navigate(Route.HomeRoute.route)
                }
                type != OnBoardingPage.OnBoarding -> {
                    navigator.navigate(Route.StepChallengeRoute.route)
                }
                else -> {
                    navigator.navigate(Route.HomeRoute.route)
                }
            }
        },
        isLoading = state.loading,
        steps = state.steps,
        onOpenInApp = {
            viewModel.openLink(it, requestCode ?: 0, extraText ?: "")
        },
        onOpenExternal = {
            viewModel.openChallengeUrl(
                url = it,
                idUser = requestCode ?: 0,
                idChallenge = extraText ?: ""
            )
        },
        onBack = {
            if (type == OnBoardingPage.OnBoarding) {
                // For plain onboarding, back closes the whole activity instead of popping a route.
                context?.finish()
            } else {
                // Outside onboarding, back follows the same home-or-step-challenge choice as
                // Dismiss.
                when {
                    showHomeOnNext -> {
                        navigator.navigate(Route.HomeRoute.route)
                    }

                    else -> {
                        navigator.navigate(Route.StepChallengeRoute.route)
                    }
                }

            }
        }
    )

    // A null effect returns early, so only concrete ChallengeEffect values reach the when.
    ViewModelEventHost(viewModelEventDelegate = viewModel,) { effect ->

        effect ?: return@ViewModelEventHost
        when (effect) {
            is ChallengeEffect.Error -> {
                // The message resource id is resolved to text here and embedded in the dialog
                // route.
                navigator.navigate(
                    Route.SimpleDialogRoute.createRoute(
                        message = stringResource(effect.message)
                    )
                )
            }
            ChallengeEffect.Dismiss -> {
                when {
                    showHomeOnNext -> {
                        navigator.navigate(Route.HomeRoute.route)
                    }
                    else -> {
                        navigator.navigate(Route.StepChallengeRoute.route)
                    }
                }

            }
            // Back always goes home, whatever showHomeOnNext says.
            ChallengeEffect.Back -> {
                navigator.navigate(Route.HomeRoute.route)
            }
            is ChallengeEffect.NavigateToTermsConditions -> {
                when {
                    // Order matters here. An empty challenge id opens privacy terms with (true,
                    // false). Otherwise skipAfter fetches the challenge and stays on this screen,
                    // and only when both fail does it navigate to step challenge.
                    effect.idChallenge.isEmpty() -> navigator.navigate(Route.PrivacyTermsRoute.createRoute(true, false))
                    skipAfter ->  viewModel.fetchChallenge(effect.idChallenge)
                    else -> navigator.navigate(Route.StepChallengeRoute.route)
                }
            }
            is ChallengeEffect.SeeChallengeTermsConditions -> navigator.navigate(
                Route.SimpleWebReaderRoute.createRoute(
                    effect.url,
                    effect.idChallenge,
                    navHomeScreen = showHomeOnNext
                )
            )
        }
    }
}

/**
 * Draws either the step pager with its top bar and footer, or the loading content, cross-fading
 * between them on isLoading.
 */
@Composable
fun OnboardingContent(
    controller: NavController?,
    type: OnBoardingPage,
    skipOnBoarding: () -> Unit,
    isLoading: Boolean,
    steps: List<OnboardingStep>?,
    onOpenInApp: (String) -> Unit = { },
    onOpenExternal: (String) -> Unit = { },
    onBack: () -> Unit = { }
) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both visibility blocks share these transitions, and the enter fade starts from 30% opacity
    // rather than fully transparent.
    val onBoardingEnter = fadeIn(initialAlpha = 0.3f)
    val onBoardingExit = fadeOut()

    // The two blocks use opposite flags, so once a transition ends only one of them is shown.
    AnimatedVisibility(
        !isLoading,
        enter = onBoardingEnter,
        exit = onBoardingExit
    ) {

        // The page count comes from steps, so null steps give zero pages. Because this state lives
        // inside AnimatedVisibility content, it is rebuilt at page 0 whenever loading hides and
        // then reshows the pager.
        val pagerState = rememberPagerState() { steps?.size ?: 0 }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Ivory),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Null or empty steps leave only the ivory background, with no top bar, pager or
            // footer.
            if (steps != null) {

                if (steps.isNotEmpty()) {

                    // These values survive configuration changes through saved instance state.
                    // Only the Challenge branch writes them.
                    var skipDialog by rememberSaveable { mutableStateOf(false) }
                    var finalText by rememberSaveable { mutableStateOf("") }

                    TopBar(
                        title = stringResource(type.title),
                        onAction = onBack
                    )

                    // The pager takes 90% of the height, and the footer below uses the remaining
                    // space.
                    HorizontalPager(
                        state = pagerState,
                        userScrollEnabled = true,
                        modifier = Modifier
                            .fillMaxHeight(0.9f)
                            .fillMaxWidth()
                    ) { page ->
                        // Report the shown onboarding page to analytics
                        LaunchedEffect(page) {
                            // This fires each time a page enters composition, including a
                            // neighbour page shown mid-swipe. It fires again if that page leaves
                            // composition and comes back. The zero-based index is sent as text, so
                            // the third page reports "2".
                            AppAnalytics.sendRouteEvent(
                                context.findActivity(),
                                AnalyticsRoute.ONBOARDING,
                                page.toString()
                            )
                        }

                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // For challenges, the in-app open first records the text in the saved
                            // state and then forwards it upward.
                            when (type) {
                                OnBoardingPage.Challenge -> {
                                    ChallengeStepContent(
                                        steps = steps,
                                        currentPage = page,
                                        openTycUrl = onOpenExternal,
                                        onOpenInApp = {
                                            skipDialog = true
                                            finalText = it
                                            onOpenInApp(it)
                                        }
                                    )

                                }
                                else -> {
                                    OnboardingStepContent(
                                        steps = steps,
                                        currentPage = page,
                                        openTycUrl = onOpenExternal
                                    )
                                }
                            }
                        }
                    }

                    // currentPage is zero-based, so with 3 steps the last page is index 2, and 2 +
                    // 1 == 3 shows the action button.
                    val isLastPage = (pagerState.currentPage + 1) == steps.size
                    OnboardingFooter(
                        type = type,
                        showActionButton = isLastPage,
                        onFinishOnBoarding = { skipOnBoarding() },
                        onNextOnBoarding = {
                            scope.launch {
                                // The scroll suspends, so it runs in the composition-scoped
                                // coroutine scope, which is cancelled if the content leaves
                                // composition.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }

                        },
                        navigateTermsConditions = {
                            onOpenInApp(steps[pagerState.currentPage].tycUrl ?: "")
                        },
                        pageCount = steps.size,
                        selectedPage = pagerState.currentPage,
                    )
                }
            }
        }
    }

    // The loading content is supplied by OnBoardingComposables.content and is shown only while
    // isLoading is true.
    AnimatedVisibility(
        isLoading,
        enter = onBoardingEnter,
        exit = onBoardingExit,
        content = OnBoardingComposables.content
    )
}
