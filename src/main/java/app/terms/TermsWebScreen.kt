/*
 * Shows a terms web page under a top bar with an optional accept button, and turns view model
 * events into navigation. WebReaderScreen reads the loading flag from the view model and passes it
 * to TermsContent. It also wires the button to an AcceptTerms intent. The view model answers that
 * intent with an IdleState event, which ViewModelEventHost hands back here to pick a route. An
 * Error event opens a simple dialog with its message instead. TermsContent only draws the page and
 * reports clicks, so every navigation decision stays in WebReaderScreen.
 */
package app.terms

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation5.Route.HomeRoute
import app.navigation5.Route.SimpleDialogRoute
import app.navigation5.Route.StepChallengeRoute
import app.resources.AppStrings
import app.ui5.ActionButton
import app.ui5.StatusBarStyle
import app.ui5.TopBar
import app.ui5.ViewModelEventHost

object TermsWebScreen {

    @Composable
    fun WebReaderScreen(
        url: String,
        showAcceptButton: Boolean = true,
        idChallenge: String,
        returnHome: Boolean = true,
        viewModel: WebReaderViewModel = hiltViewModel(),
        navigator: NavController
    ) {
        val context = LocalContext.current
        StatusBarStyle()

        // getState() reads a Compose MutableState, so reading it during composition makes this
        // screen recompose whenever the view model replaces its state.
        val isLoading: Boolean = viewModel.getState().loading

        // The accept lambda captures the current context and idChallenge, and TermsContent invokes
        // it only from the button's click.
        TermsContent(
            acceptTyC = {
                sendAcceptIntent(viewModel, context, idChallenge)
            },
            isLoading = isLoading,
            url = url,
            showAcceptButton = showAcceptButton,
            navigator = navigator
        )

        ViewModelEventHost(
            viewModelEventDelegate = viewModel,
            content = { event ->
                when (event) {
                    is TermsState.Error -> {
                        navigator.navigate(route = SimpleDialogRoute.createRoute(event.message))
                    }

                    is TermsState.IdleState -> {
                        // returnHome picks the destination after acceptance: true, the default,
                        // goes to HomeRoute, and false goes to StepChallengeRoute.
                        if (returnHome) {
                            navigator.navigate(route = HomeRoute.route)
                        } else {
                            navigator.navigate(route = StepChallengeRoute.route)
                        }
                    }

                    // A null event leads to no navigation.
                    null -> {

                    }
                }
            }
        )


    }

    /**
     * Wraps the accept action in a TermsEvent, so the view model decides what accepting does, not
     * the UI.
     */
    private fun sendAcceptIntent(
        viewModel: WebReaderViewModel,
        context: Context,
        idChallenge: String
    ) {
        viewModel.handleIntent(
            intent = TermsEvent.AcceptTerms(
                context = context,
                idChallenge = idChallenge
            )
        )
    }


    @Composable
    fun TermsContent(
        acceptTyC: () -> Unit,
        isLoading: Boolean,
        url: String,
        showAcceptButton: Boolean,
        navigator: NavController
    ) {
        // The whole content fades in from 30% opacity once isLoading becomes false, and fades out
        // while it is true.
        AnimatedVisibility(
            visible = !isLoading,
            enter = fadeIn(initialAlpha = 0.3f),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopBar(
                    title = stringResource(AppStrings.termsTitle),
                    onAction = {
                        navigator.popBackStack()
                    }
                )
                // weight(1f) gives this Box all the height left after the top bar and the optional
                // button, which keeps the button pinned to the bottom.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .background(color = Color.White),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The factory runs only when the WebView is first created, and there is no
                    // update block, so a later change to url does not reload the page.
                    AndroidView(factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            settings.javaScriptEnabled = true
                            // Clearing the cache, including disk files, and the history before
                            // loadUrl makes each newly created WebView fetch the page fresh with
                            // an empty back list.
                            clearCache(true)
                            clearHistory()
                            loadUrl(url)
                        }
                    })
                }
                // When this is false, the Box grows into the space the button would take.
                if (showAcceptButton) {
                    ActionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        text = stringResource(AppStrings.acceptTerms),
                        onClick = acceptTyC
                    )
                }
            }
            // Shows the shared loading screen composable while isLoading is true, with the same
            // fade settings as the content.
            AnimatedVisibility(
                visible = isLoading,
                enter = fadeIn(initialAlpha = 0.3f),
                exit = fadeOut(),
                content = LoadingScreenComposables.loadingScreen
            )
        }
    }
}
