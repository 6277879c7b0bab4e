/*
 * Shows a scrollable consent screen with a close icon at the top, an optional remote image, an
 * optional markdown title and body, and two buttons at the end. It keeps no state of its own, and
 * every outcome leaves through the callbacks the caller passes in. The close icon, the system back
 * gesture and the secondary button all call the same onBackClick, and only the primary button
 * calls onTermsAndConditionsAccepted. The screen analytic is sent once each time the screen enters
 * composition, before any user action can happen.
 */
package chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import analytics3.AnalyticsScreen
import app.countdown2.MarkdownText
import app.theme.AppTheme
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import resources.DrawableIds
import app.resourceids.StringIds
import coil.compose.AsyncImage

/**
 * Title, body and imageUrl are all nullable, and a null title or body just leaves that text out,
 * so the screen still shows its image area and both buttons with no text content.
 */
@Composable
internal fun ConsentScreen(
    title: String?,
    body: String?,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLinkClick: (link: String) -> Unit,
    onTermsAndConditionsAccepted: () -> Unit,
    onSendScreenAnalytic: (AnalyticsScreen) -> Unit,
    imageUrl: String?,
) {
    // Reports the screen view once when the screen enters composition
    LaunchedEffect(Unit) { onSendScreenAnalytic.invoke(AnalyticsScreen.CONSENT) }
    // Routes the system back gesture through onBackClick, so it behaves like the close icon and
    // the go-back button rather than using the default back handling.
    BackHandler { onBackClick() }
    // systemBarsPadding keeps the content clear of the status and navigation bars, and the
    // caller's modifier is applied to the inner content column rather than to this Scaffold.
    Scaffold(modifier = Modifier.systemBarsPadding()) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Groups the close icon, image and text so they stay together at the top, while
            // SpaceBetween in the outer column places the two buttons after them.
            Column(
                modifier = modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // End arrangement puts the close icon at the trailing edge, which is the right
                // side in left-to-right layouts.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    IconButton(
                        onClick = onBackClick,
                        content = IconComposables.painterContent,
                    )
                }
                // Remote image; a blank URL falls back to the placeholder drawable
                AsyncImage(
                    model = imageUrl?.takeIf { it.isNotBlank() },
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .padding(bottom = 16.dp),
                    placeholder = painterResource(id = DrawableIds.imagePlaceholder),
                    error = painterResource(id = DrawableIds.imagePlaceholder),
                    alignment = Alignment.TopStart,
                    contentScale = ContentScale.Fit,
                )
                // The 20dp gap under the title belongs to the title itself, so the gap also
                // disappears when the title is null.
                title?.let {
                    MarkdownText(
                        it,
                        Modifier.padding(bottom = 20.dp),
                        color = AppTheme.extendedColors.textPrimary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.textStyles.bodyTextStyle,
                    )
                }
                // Only the body receives onLinkClick, and links in the title are rendered with no
                // click callback.
                body?.let {
                    MarkdownText(
                        it,
                        color = AppTheme.extendedColors.textPrimary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.textStyles.bodyTextStyle,
                        onTextLayout = onLinkClick,
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // This primary tier button is the only place that calls onTermsAndConditionsAccepted.
            CustomButton(
                ButtonProperties(
                    text = stringResource(StringIds.acceptTerms),
                    level = Tier.L1,
                    onClick = onTermsAndConditionsAccepted,
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // This secondary tier button has padding on every side, which also leaves space below
            // it at the bottom of the scroll.
            CustomButton(
                ButtonProperties(
                    text = stringResource(StringIds.goBack),
                    onClick = onBackClick,
                    level = Tier.L2,
                ),
                Modifier.padding(16.dp),
            )
        }
    }
}
