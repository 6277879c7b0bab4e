/*
 * Holds composable lambdas as single shared instances, each rendering one fixed piece of UI. The
 * first maps a pager page index to its content, and another wraps HomePager. Most of the rest
 * render NavigationPanel variants that differ in title, selected destination, badge count or
 * layout mode. Some of these keep their selection in remembered state so a tap changes it, while
 * others pin the selection and ignore taps. The last entries render a section header, a secondary
 * header, and two back-arrow icons.
 */
package app.screens2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.home.sections.PromoPreview
import app.theme.AppTheme
import app.ui.colorpalette.lightBlue
import app.ui3.WebPage
import resources.StringRes2

object ComposableSingletons {
    /**
     * Page 0 shows the promo preview and page 1 the web page. Any other index renders nothing,
     * since the when has no else branch.
     */
    val pagerContent: @Composable (PagerScope.(page: Int) -> Unit) = { page ->
            when (page) {
                0 -> {
                    PromoPreview()
                }

                1 -> {
                    WebPage(
                        url = "https://www.shop.example/supermercado/?platform=Android&fromMobileApp3=true&ic_medium=from-app_myshop&ic_source=&ic_campaign=opening&ic_content=&ic_term=&disableBanner=false"
                    )
                }
            }
        }

    val homePager: @Composable () -> Unit = {
            HomePager()
        }

    /**
     * Destructuring the MutableState yields the current destination and its setter. remember keeps
     * that state across recompositions, so choosing a destination re-renders the panel with it
     * selected.
     */
    val onlineShoppingPanel: @Composable () -> Unit = {
        val (selected, onDestinationSelected) = remember {
            mutableStateOf(
                HeaderDestination.OnlineShopping
            )
        }

        NavigationPanel(
            title = "Nora",
            selected = selected,
            onDestinationSelected = { onDestinationSelected(it) },
        )
    }

    /**
     * Selection is fixed and the callback is a no-op, so taps leave the panel unchanged. This is
     * the only variant that passes LayoutMode.Compact.
     */
    val compactPanel: @Composable () -> Unit = {
        NavigationPanel(
            title = "Nora",
            selected = HeaderDestination.OnlineShopping,
            onDestinationSelected = { },
            layoutMode = LayoutMode.Compact
        )
    }

    /**
     * The two Store panels differ only in badgeCount, 100 here versus 1234 in
     * storePanelLargeCount.
     */
    val storePanel: @Composable () -> Unit = {
        NavigationPanel(
            title = "Nora",
            selected = HeaderDestination.Store,
            onDestinationSelected = { },
            badgeCount = 100
        )
    }

    val storePanelLargeCount: @Composable () -> Unit = {
        NavigationPanel(
            title = "Nora",
            selected = HeaderDestination.Store,
            onDestinationSelected = { },
            badgeCount = 1234
        )
    }

    /**
     * Uses the same remembered-selection pattern as onlineShoppingPanel but starts at Store and
     * passes a long title string.
     */
    val longTitlePanel: @Composable () -> Unit = {
        val (selected, onDestinationSelected) = remember {
            mutableStateOf(
                HeaderDestination.Store
            )
        }

        NavigationPanel(
            title = "Test de un nombre de usuario muy largo para la cabecera",
            selected = selected,
            onDestinationSelected = { onDestinationSelected(it) },
        )
    }

    val sectionHeader: @Composable () -> Unit = {
            SectionHeader(title = "Más Servicios")
        }

    /**
     * The click handler is an empty lambda, so tapping the header does nothing.
     */
    val secondaryHeader: @Composable () -> Unit = {
        val onClick = {}
        SecondaryHeader(
            title = "Mi cuenta",
            onClick = onClick
        )
    }

    /**
     * Sized from the theme's icon spacing and tinted lightBlue.
     */
    val arrowBackIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = StringRes2.ButtonBackContentDescription2),
            modifier = Modifier.size(AppTheme.spacing.iconSize()),
            tint = lightBlue
        )
    }

    /**
     * Shares the same content description resource but uses the iOS-style arrow with a white tint
     * and no explicit size.
     */
    val arrowBackIosIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBackIos,
                contentDescription = stringResource(id = StringRes2.ButtonBackContentDescription2),
                tint = Color.White
            )
        }
}
