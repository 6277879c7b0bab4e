/*
 * Shows a web page full-screen inside a Compose Scaffold, with an optional back arrow on top and
 * an optional accept button at the bottom. showWebPage sends every back route through handleBack,
 * then loads the URL into a WebView that stays transparent. When the page first commits,
 * injectFontStyle adds the bundled font and runs a script that keeps collapsing header-like and
 * overlay bars. Its completion callback fades the WebView in and clears isLoading, the flag that
 * the client callbacks, the update block and the spinner all share.
 */
package app.login3

import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme2.AppColors
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.theme.AppTheme
import com.vellarix.crfmobile.R

/**
 * When backDisabled is true, the top bar and all three back registrations are skipped, so system
 * back falls through to other callbacks. When onButtonClick is null, the bottom bar is left empty.
 */
@Composable
fun showWebPage(
    url: String,
    onBackClick: () -> Unit,
    backDisabled: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
) {

    /* ---------------- STATE ---------------- */
    var isLoading by remember { mutableStateOf(true) }
    // This is null when no dispatcher owner is in the composition; the manual callback below is
    // then never registered.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // The handlers below are registered once, so they read onBackClick through this state and
    // always call the latest lambda passed in.
    val handleBack by rememberUpdatedState(onBackClick)

    BackHandler(enabled = !backDisabled) { handleBack() }
    // Progress events are drained and ignored, and handleBack runs in finally. A cancelled
    // predictive gesture ends the collection with cancellation, so it also calls handleBack, just
    // as a completed one does.
    PredictiveBackHandler(enabled = !backDisabled) { progress ->
        try { progress.collect { _: BackEventCompat -> } } finally { handleBack() }
    }
    // The effect is re-keyed on the dispatcher, the owner and the flag, so toggling backDisabled
    // removes or re-adds the callback. Tying it to lifecycleOwner keeps it active only while that
    // lifecycle is started.
    DisposableEffect(dispatcher, lifecycleOwner, backDisabled) {
        if (backDisabled) return@DisposableEffect onDispose {}
        val callback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() = handleBack() }
        dispatcher?.addCallback(lifecycleOwner, callback)
        onDispose { callback.remove() }
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            if (!backDisabled) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.screenPadding(), vertical = AppTheme.spacing.barPadding()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // One interaction source feeds both modifiers, so the ripple is drawn by
                    // indication after clip and stays inside the rounded shape. clickable passes
                    // indication = null so no second ripple is drawn, and the trailing padding
                    // enlarges the tap area inside the clip.
                    val ic = remember { MutableInteractionSource() }
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.c4_ic_arrow_left),
                        contentDescription = null,
                        modifier = Modifier.clip(RoundedCornerShape(8.dp))
                            .indication(ic, ripple(bounded = true))
                            .clickable(interactionSource = ic, indication = null, onClick = onBackClick)
                            .padding(8.dp),
                        tint = AppColors.accent
                    )
                }
            }
        },
        bottomBar = {
            onButtonClick?.let {
                // Built only when onButtonClick is non-null; the button labelled
                // privacy_policy_accept invokes it.
                Column(
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.screenPadding(), vertical = AppTheme.spacing.screenPadding()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppButton(
                        text = stringResource(R.string.privacy_policy_accept),
                        modifier = Modifier.fillMaxWidth(),
                        variant = ButtonVariant.PRIMARY,
                        onClick = it,
                    )
                }
            }
        }
    ) { innerPadding ->
        /* ---------------- FONT ---------------- */
        val context = LocalContext.current
        // The whole font resource is read and base64-encoded once and kept across recompositions.
        // NO_WRAP keeps line breaks out of the data URL, which is spliced into a single-line
        // JavaScript string.
        val marcelFontUrl = remember {
            "data:font/ttf;base64," + Base64.encodeToString(
                context.resources.openRawResource(R.font.ubunturegular).use { it.readBytes() },
                Base64.NO_WRAP
            )
        }
        /* ---------------- WEBVIEW ---------------- */
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // factory builds the WebView once. update runs on every recomposition and decides
            // whether to load.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding( horizontal = AppTheme.spacing.screenPadding(), vertical = 0.dp ),
                factory = { ctx ->

                    WebView(ctx).apply {
                        // The page starts invisible so its unstyled first paint, before the font
                        // and bar hiding apply, is never seen.
                        alpha = 0f

                        // JavaScript must be on for evaluateJavascript to run the injected script.
                        // DOM storage serves pages that rely on localStorage.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.mixedContentMode =
                            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        settings.loadsImagesAutomatically = true
                        // With a wide viewport and overview mode, the page is laid out at its
                        // declared viewport width and zoomed out to fit the view.
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.standardFontFamily = "sans-serif"
                        settings.defaultFontSize = 16
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false
                        overScrollMode = View.OVER_SCROLL_NEVER

                        // Both overrides call injectFontStyle. Only the first one passes a
                        // completion callback, so only that path reveals the page.
                        webViewClient = object : WebViewClient() {

                            // This fires when the new page's content is about to be drawn. After
                            // the script's first pass returns, the view fades in over 250 ms and
                            // the spinner is removed.
                            override fun onPageCommitVisible(
                                view: WebView,
                                url: String
                            ) {
                                super.onPageCommitVisible(view, url)
                                injectFontStyle(marcelFontUrl, view) {
                                    view?.animate()
                                        ?.alpha(1f)
                                        ?.setDuration(250)
                                        ?.start()

                                    // The evaluateJavascript result callback runs on the UI
                                    // thread, so Compose state can be written here directly.
                                    isLoading = false
                                }
                            }

                            override fun onPageFinished(
                                view: WebView,
                                url: String
                            ) {
                                super.onPageFinished(view, url)
                                // The script runs again once loading ends. The 'app-font-style' id
                                // check keeps a single style sheet, but this evaluation starts its
                                // own 500 ms interval.
                                injectFontStyle(marcelFontUrl, view, null)
                            }
                        }
                    }
                },
                update = { webView ->
                    if (webView.url != url) {
                        // On first composition the new WebView's url is null, so this branch
                        // performs the initial load. Any later change of url hides the view and
                        // shows the spinner again until the next commit callback.
                        webView.alpha = 0f
                        isLoading = true
                        webView.loadUrl(url)
                    }
                }
            )

            /* ---------------- LOADER ---------------- */
            if (isLoading) {
                    // Centred over the hidden WebView until the first injection completes.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.accent
                    )
            }
        }
    }
}

// Applies the app font to the page and keeps hiding the site's own header and overlay bars.
private fun injectFontStyle(marcelFontUrl: String, view: WebView?, onLoaded: (() -> Unit)?) {
    // A self-invoking script adds one style element, found by its id, that forces MarcelUbuntu on
    // common text tags and hides listed header, navigation, consent and overlay selectors.
    // hideTopBars then walks every element. Fixed or sticky ones with top ≤ 300, width > 50 and
    // height > 5 are collapsed. Other elements outside avoidTags are collapsed when they have top
    // ≤ 20, height 20–250, width ≥ 80% of the viewport, an img or svg, and under 200 characters of
    // text. For example, on a 400px viewport, a 360px-wide, 60px-tall logo bar at the top is
    // collapsed, while a 300px-wide one is not, since 300 < 320.
    view?.evaluateJavascript(
        """
                                (function() {
                                      var style = document.getElementById('app-font-style');
                                      if (!style) {
                                        style = document.createElement('style');
                                        style.id = 'app-font-style';
                                        style.type = 'text/css';
                                        var fontCss = "@font-face { font-family: 'MarcelUbuntu'; src: url('${marcelFontUrl}'); } body, p, span, li, div, h1, h2, h3, h4, h5, h6, a, button, input, textarea { font-family: 'MarcelUbuntu', sans-serif !important; }";
                                        var hideCss = "header, nav, [role=\"banner\"], #header, .header, .main-header, .site-header, .c-header, .o-header, .navbar, .nav-header, .top-bar, .topbar, .banner, .main-banner, .site-banner, .sticky-header, .toolbar, .top-nav, .top-navigation, .club-header, [class*=\"breadcrumb\"], [class*=\"Breadcrumb\"], [id*=\"breadcrumb\"], [class*=\"club-header\"], [class*=\"header-club\"], [class*=\"club-navbar\"], [class*=\"club-nav\"], .eb-header, .eb-breadcrumbs, #onetrust-consent-sdk, .onetrust-pc-dark-filter, .modal-backdrop, .backdrop, .overlay, [id*=\"overlay\"], [class*=\"overlay\"] { display: none !important; visibility: hidden !important; height: 0 !important; overflow: hidden !important; }";
                                        style.innerHTML = fontCss + " " + hideCss;
                                        document.head.appendChild(style);
                                      }

                                      function collapseElement(element) {
                                        if (!element) return;
                                        element.style.setProperty('display', 'none', 'important');
                                        element.style.setProperty('visibility', 'hidden', 'important');
                                        element.style.setProperty('height', '0', 'important');
                                        element.style.setProperty('min-height', '0', 'important');
                                        element.style.setProperty('max-height', '0', 'important');
                                        element.style.setProperty('margin', '0', 'important');
                                        element.style.setProperty('padding', '0', 'important');
                                        element.style.setProperty('overflow', 'hidden', 'important');
                                      }

                                      function hideTopBars() {
                                        var avoidTags = ['P', 'H1', 'H2', 'H3', 'H4', 'H5', 'H6', 'SPAN', 'A', 'LI', 'LABEL', 'B', 'STRONG', 'I', 'EM', 'NOSCRIPT', 'SCRIPT', 'STYLE'];
                                        Array.prototype.forEach.call(document.querySelectorAll('*'), function(element) {
                                          var style = window.getComputedStyle(element);
                                          if (!style) return;
                                          var rect = element.getBoundingClientRect();
                                          
                                          if (style.position === 'fixed' || style.position === 'sticky') {
                                            if (rect.top <= 300 && rect.width > 50 && rect.height > 5) {
                                              collapseElement(element);
                                            }
                                          } else {
                                            if (avoidTags.indexOf(element.tagName) === -1) {
                                              if (rect.top <= 20 && rect.height >= 20 && rect.height <= 250 && rect.width >= window.innerWidth * 0.8) {
                                                var hasIcon = element.querySelector('img') || element.querySelector('svg');
                                                var textLen = (element.innerText || '').length;
                                                if (hasIcon && textLen < 200) {
                                                  collapseElement(element);
                                                }
                                              }
                                            }
                                          }
                                        });
                                        if (document.body) {
                                          document.body.style.setProperty('overflow', 'auto', 'important');
                                        }
                                      }

                                      hideTopBars();
                                      window.setInterval(hideTopBars, 500);
                                })();
                            """.trimIndent()
    ) {
        // The result callback fires after the script's synchronous part, meaning the style sheet
        // and the first hideTopBars pass, has finished. The interval keeps running for the life of
        // the page.
        onLoaded?.invoke()
    }
}
