/*
 * Supplies the composable parts of a consent list and its previews: a header banner, a shimmer row
 * and a shimmer divider, each drawn inside a LazyItemScope, plus a list preview with sample
 * consents and a full-screen preview. Each part is an object with a Content function, and the
 * top-level vals wrap those functions in lambdas, so callers pass the lambdas around instead of
 * calling Content directly.
 */
package app.consent6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.banner.BannerType
import app.consent.ui2.StepFourState
import app.theme.AppTheme
import com.vellarix.crfmobile.R
import shimmer.ShimmerBox
import shimmer.ShimmerLine

object ConsentListComposables {

    /**
     * Being vals in an object, these lambdas are each created once and the same instance is
     * returned on every access; each forwards its LazyItemScope receiver as the scope argument.
     */
    val headerLambda: @Composable LazyItemScope.() -> Unit = { ConsentHeaderItem.Content(this) }
    /**
     * The index argument is handed on unchanged to the row.
     */
    val rowLambda: @Composable LazyItemScope.(Int) -> Unit =
        { index -> ConsentRowItem.Content(this, index) }
    val dividerLambda: @Composable LazyItemScope.() -> Unit = { ConsentDividerItem.Content(this) }

    /**
     * Preview lambdas take no receiver, so they can be composed outside a lazy list.
     */
    val previewScreenLambda: @Composable () -> Unit = { ConsentPreviewScreen.Content() }
    val previewPageLambda: @Composable () -> Unit = { ConsentPreviewPage.Content() }

    object ConsentHeaderItem {
        @Composable
        fun Content(scope: LazyItemScope) {
            // with(scope) makes the LazyItemScope the receiver for the body.
            with(scope) {
                val itemModifier = Modifier.fillMaxWidth()
                // Title and description come from string resources, so they follow the app's
                // resource configuration.
                InfoMessage(
                    type = BannerType.InfoBannerType.INFO,
                    message = stringResource(R.string.register_consents_your_preferences),
                    description = stringResource(R.string.register_consents_your_preferences_description),
                    modifier = itemModifier
                )
            }
        }
    }

    object ConsentRowItem {
        @Composable
        fun Content(scope: LazyItemScope, index: Int) {
            with(scope) {
                // Children are separated by the theme's medium spacing and aligned to the top, so
                // the line and the box share one top edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    verticalAlignment = Alignment.Top
                ) {
                    ShimmerLine()
                    ShimmerBox(
                        Modifier
                            .height(AppTheme.spacing.large)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }

    object ConsentDividerItem {
        @Composable
        fun Content(scope: LazyItemScope) {
            with(scope) {
                // The divider is a single full-width shimmer box whose height is the theme's large
                // spacing.
                ShimmerBox(
                    Modifier
                        .height(AppTheme.spacing.large)
                        .fillMaxWidth()
                )
            }
        }
    }

    object ConsentPreviewScreen {
        @Composable
        fun Content() {
            // Feeds the list a StepFourState built from the sample consents of getConsents, with
            // every callback pointing to a no-op function below.
            ConsentList(
                state = StepFourState(listNewUI = getConsents()),
                onSubmit = ::onNoOp,
                onCheckedChange = ::onToggle,
                onLinkClicked = ::onLinkClick
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onToggle(item: ConsentItem, checked: Boolean) { /* no-op for preview */ }
        private fun onLinkClick(link: String) { /* no-op for preview */ }
        private fun onNoOp() { /* no-op for preview */ }
    }

    object ConsentPreviewPage {
        @Composable
        fun Content() {
            // Unlike the list preview, no state or callbacks are passed here.
            ConsentScreen()
        }
    }
}
