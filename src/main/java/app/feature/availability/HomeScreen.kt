/*
 * Shows a scrollable page whose title, header picture and image cards come from the view model's
 * state, with a fade between a loading animation and the page. HomeRoute reads that state, sends a
 * default intent on entering composition, and passes the loading flag, token and content to
 * ScaffoldContent. ViewModelEventHost renders events from the same view model. ScaffoldContent
 * draws the page only while loading is false. Each card with a picture opens a web route built
 * from its target plus the token, and a screen view is reported on each resume while the page is
 * shown.
 */
package app.feature.availability

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import coil.compose.AsyncImage
import app.content.PasatiemposContentModel
import app.ui5.ViewModelEventHost
import app.ui5.TopBar
import app.theme3.gold
import app.theme2.AppTypography
import app.util.findActivity
import app.resources.AppStrings
import app.navigation5.Route
import analytics8.PelrevanAnalytics as AnalyticsManager
import analytics8.PelrevanRoute as AnalyticsScreen

@Composable
fun HomeRoute(
    navigator: NavController,
    viewModel: PasatiemposViewModel = hiltViewModel()
) {
    val state = viewModel.getState()
    // Keyed on Unit, this effect runs once each time HomeRoute enters composition, not on every
    // recomposition, so the default intent is not sent again when the state changes.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(
            intent = ReceiptSealedBase.ReceiptSealedDefault,
        )
    }

    // Wired to the top bar's action. It navigates to the route string of Route.HomeRoute.
    fun openStorePickUp() {
        navigator.navigate(Route.HomeRoute.route)
    }


    ScaffoldContent(
        navigator = navigator,
        loading = state.loading,
        token = state.token,
        onAction = { openStorePickUp() },
        content = state.content
    )

    // Each event from the view model is drawn by ReceiptComposables.headerContent. A null event
    // draws nothing.
    ViewModelEventHost(
        viewModelEventDelegate = viewModel,
        content = { it?.let { event -> ReceiptComposables.headerContent(event) } }
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ScaffoldContent(
    navigator: NavController,
    loading: Boolean,
    token: String?,
    onAction: () -> Unit = {},
    content: PasatiemposContentModel?
) {
    // The lifecycle owner keys the analytics effect below, so a new owner gets a fresh observer.
    val lifecycleOwner = LocalLifecycleOwner.current

    val context = LocalContext.current

    // This block and the one at the end use opposite values of the same loading flag. Once their
    // fades finish, only one of them is visible. While the flag changes, one fades in from 0.3
    // alpha as the other fades out to 0.
    AnimatedVisibility(
        visible = !loading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0f),
    ) {
        // With null content the title falls back to an empty string, so the top bar still has text
        // to show.
        Scaffold(
            topBar = {
                TopBar(
                    title = content?.title ?: "",
                    onAction = onAction
                )
            }
        ) { paddingValues ->
            // The page scrolls: its header picture and cards may be taller than the phone.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header picture fills the width. Its height follows the picture's own ratio.
                AsyncImage(
                    model = content?.img,
                    contentScale = ContentScale.FillWidth,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth()
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both spans share the gold colour and differ only in weight. The bold part is
                    // prefixed with a space so the two strings do not run together.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = gold,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(stringResource(AppStrings.introRegular))
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = gold,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(" " + stringResource(AppStrings.introBold))
                            }
                        },
                        color = gold,
                        style = AppTypography.bodyStyle()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The card list, each card and its body may all be null. A card without a body
                    // image gets no tappable picture, but the 16dp spacer below still follows
                    // every card.
                    content?.body?.cards?.forEach { card ->
                        if (card?.body?.img != null) {
                            AsyncImage(
                                model = card.body?.img,
                                contentScale = ContentScale.FillWidth,
                                contentDescription = "",
                                // A finger's height even before (or without) its picture.
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 48.dp)
                                    .clickable {
                                        // A tap navigates only when both the target and the token
                                        // are non-null; otherwise it does nothing. They are joined
                                        // with no separator, so a target "page/" and a token "abc"
                                        // give "page/abc" to createRoute.
                                        val target = card.body?.target
                                        if (target != null && token != null) {
                                            navigator.navigate(
                                                Route.GlobalWbRoute.createRoute(
                                                    target + token
                                                )
                                            )
                                        }
                                    }
                            )
                        }
                        Spacer(
                            modifier = Modifier.Companion.height(16.dp)
                        )
                    }
                }
            }
        }

        // Reports the screen view each time the screen resumes while the content is shown
        DisposableEffect(lifecycleOwner) {
            // This effect sits inside the visible content, so the observer exists only while the
            // page is shown. An observer added to a lifecycle that is already resumed receives
            // ON_RESUME at once. The first appearance is therefore reported too, not only later
            // returns to the screen.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    AnalyticsManager.AnalyticsEvents.sendRouteEvent(
                        context.findActivity(),
                        AnalyticsScreen.TRAIN_YOUR_MIND,
                    )
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose matters because hiding and showing the page adds a
            // new observer each time. Without this, one resume would send several reports.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    // The loading animation supplied by ReceiptComposables is shown only while loading is true.
    AnimatedVisibility(
        visible = loading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0f),
        content = ReceiptComposables.animatedContent
    )
}
