/*
 * Builds a scrollable services screen from banner, personal-service, configured-service and
 * advantage lists, each routing taps back through its own callback. One LazyColumn holds the
 * sections in a fixed order, and every section except the personal services is skipped when its
 * list is empty. An optional button sits in the bottom-end corner on top of the list. Fixed string
 * keys and per-service id keys keep item identity stable across recompositions.
 */
package ui.moreservices

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui4.PulseButton
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.club.BannerItem
import app.services3.AdvantagesList
import app.services3.bannerCarousel
import app.services3.ServiceList
import app.services3.serviceRow
import app.services2.ServiceConfiguration as CarrefourServiceConfiguration
import app.services2.MoreItem
import app.services2.sortedActive
import app.theme.AppTheme

@Composable
fun MoreServices(
    advantages: List<BannerItem>,
    modifier: Modifier = Modifier,
    moreServices: List<BannerItem>,
    onAdvantageClick: (Int) -> Unit,
    onMoreServiceClick: (Int) -> Unit,
    personalServices: List<MoreItem>,
    state: LazyListState = rememberLazyListState(),
    onPersonalServiceClick: (MoreItem) -> Unit,
    carrefourServices: List<CarrefourServiceConfiguration>,
    onCarrefourServiceClick: (CarrefourServiceConfiguration) -> Unit,
    showButton: Boolean = false,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {}
) {
    // Recomputed only when the service list changes
    val visibleCarrefourServices = remember(carrefourServices) {
        // The result feeds both the emptiness check and the rows below, so both always see the
        // same filtered, ordered list.
        carrefourServices.sortedActive()
    }

    // The button is drawn over the list, so the extra bottom padding when it is shown lets the
    // last row scroll above it.
    val bottomPadding = if (showButton) AppTheme.spacing.huge else AppTheme.spacing.extraLarge

    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(
                bottom = bottomPadding
            )
        ) {
            if (moreServices.isNotEmpty()) {
                // Fixed keys keep each section's state tied to that section when an earlier
                // section appears or disappears.
                item(key = "more-services") {
                    // Each banner gets a position-based accessibility description: with three
                    // banners, the second is formatted with 2 and 3, since index starts at zero.
                    bannerCarousel(
                        modifier = Modifier.padding(top = AppTheme.spacing.medium),
                        items = moreServices.mapIndexed { index, item ->
                            item.copy(
                                imageDescription = stringResource(
                                    R.string.more_services_banner_accessibility,
                                    index + 1,
                                    moreServices.size
                                )
                            )
                        },
                        onClick = onMoreServiceClick
                    )
                }
            }

            // This item is always emitted, even for an empty list. Its top padding grows when no
            // carousel sits above it.
            item(key = "personal-services") {
                ServiceList(
                    topPadding = if (moreServices.isEmpty()) AppTheme.spacing.large else AppTheme.spacing.small,
                    services = personalServices,
                    onServiceClick = onPersonalServiceClick
                )
            }

            if (visibleCarrefourServices.isNotEmpty()) {
                // LazyColumn requires unique keys, so two services with the same id would fail
                // here. The prefix keeps these keys apart from the fixed section keys.
                items(
                    items = visibleCarrefourServices,
                    key = ::carrefourServiceItemKey
                ) { service ->
                    serviceRow(
                        modifier = Modifier.padding(
                            start = AppTheme.spacing.large,
                            end = AppTheme.spacing.large,
                            top = AppTheme.spacing.medium
                        ),
                        service = service,
                        onClick = { onCarrefourServiceClick(service) }
                    )
                }
            }

            if (advantages.isNotEmpty()) {
                item(key = "carrefour-advantages") {
                    AdvantagesList(
                        items = advantages,
                        onAdvantageClick = onAdvantageClick
                    )
                }
            }
        }

        // Declared after the LazyColumn inside the same Box, the button draws above the list
        // content.
        if (showButton) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = AppTheme.spacing.medium,
                        bottom = AppTheme.spacing.medium
                    )
            ) {
                PulseButton(
                    onClick = onButtonClick,
                    imageUrl = buttonText
                )
            }
        }
    }
}

/**
 * Builds the key by prefixing the service id with a fixed string, so id 7 gives that prefix
 * followed by 7. This keeps a row's identity when services are reordered.
 */
fun carrefourServiceItemKey(service: CarrefourServiceConfiguration): String {
    return "carrefour-service-${service.id}"
}
