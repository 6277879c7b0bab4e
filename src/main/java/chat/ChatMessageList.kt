/*
 * Shows a chat conversation as a reversed lazy list, so the bottom of the screen holds the newest
 * content. ChatMessageList first starts its side effects: a screen analytic, an auto-scroll when
 * the message count changes, and callbacks when the newest model message carries coupons or
 * products. It then hands item building to populateMessageItems. Because the layout is reversed,
 * the first items emitted (the waiting indicator and retry prompt) sit at the bottom below the
 * newest message, and the footer emitted last sits at the top above the oldest one.
 */
package chat

import android.content.Context
import analytics3.AnalyticsScreen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ClubIAMessage as ChatMessage
import app.chat.Role2
import app.theme.AppTheme
import app.ui3.BlinkingText
import app.ui4.DateText
import app.ui4.ErrorMessage
import app.ui4.showMessage as ProductCard
import app.resourceids.StringIds
import app.countdown2.MarkdownText
import java.time.LocalDateTime

@Composable
fun ChatMessageList(
    showTryAgain: Boolean,
    isWaiting: Boolean,
    waitingAnalyzingMessage: String,
    paddingValues: PaddingValues,
    productSms: String?,
    modifier: Modifier = Modifier,
    messages: List<ChatMessage>,
    onLinkClick: (String) -> Unit,
    onCouponsShown: () -> Unit = {},
    onProductsShown: (String) -> Unit = {},
    onDeepLinkClick: (String, String) -> Unit,
    onTryAgainPendingMessage: () -> Unit,
    showSurvey: Boolean = false,
    onRetry: () -> Unit = {},
    footerText: String? = null,
    onSendScreenAnalytic: (AnalyticsScreen) -> Unit,
    shouldShowDayLabel: (Int) -> Boolean,
    state: LazyListState = rememberLazyListState(),
    getDateSeparatorText: (LocalDateTime) -> String,
    onProductClick: (context: Context, productId: String, productTypeId: Int, category: String?, brand: String?) -> Unit,
) {
    // Keyed on Unit, so the CHAT screen analytic is sent once when this enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        onSendScreenAnalytic(AnalyticsScreen.CHAT)
    }

    // Auto-scroll to latest message when count changes
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) {
            // With reverseLayout, index 0 is the bottom-most slot, which is the waiting indicator
            // just below the newest message, so this brings the latest content into view; an empty
            // list skips the scroll.
            state.animateScrollToItem(0)
        }
    }

    // Detect coupons shown in latest model message
    LaunchedEffect(messages) {
        val lastMsg = messages.lastOrNull()
        // Only the last element of messages is checked, and that is the newest one once reversed
        // for display. Because the effect restarts whenever messages changes, the callback can
        // fire again for the same trailing model message.
        if (lastMsg?.role == Role2.MODEL && !lastMsg.coupons.isNullOrEmpty()) {
            onCouponsShown()
        }
    }

    // Detect products shown in latest model message
    LaunchedEffect(messages) {
        val lastMsg = messages.lastOrNull()
        if (lastMsg?.role == Role2.MODEL && !lastMsg.products.isNullOrEmpty()) {
            val ids =
                lastMsg.products.mapNotNull { it.productId }.take(3).joinToString(", ")
            onProductsShown(ids)
        }
    }

    LazyColumn(
        modifier = modifier.animateContentSize(),
        state = state,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = paddingValues.calculateTopPadding(),
            end = 16.dp,
            bottom = 16.dp
        ),
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        populateMessageItems(
            messages = messages,
            footerText = footerText,
            isWaiting = isWaiting,
            waitingAnalyzingMessage = waitingAnalyzingMessage,
            showTryAgain = showTryAgain,
            onTryAgainPendingMessage = onTryAgainPendingMessage,
            shouldShowDayLabel = shouldShowDayLabel,
            getDateSeparatorText = getDateSeparatorText,
            productSms = productSms,
            onLinkClick = onLinkClick,
            onDeepLinkClick = onDeepLinkClick,
            onProductClick = onProductClick
        )
    }
}

private fun LazyListScope.populateMessageItems(
    messages: List<ChatMessage>,
    footerText: String?,
    isWaiting: Boolean,
    waitingAnalyzingMessage: String,
    showTryAgain: Boolean,
    onTryAgainPendingMessage: () -> Unit,
    shouldShowDayLabel: (Int) -> Boolean,
    getDateSeparatorText: (LocalDateTime) -> String,
    productSms: String?,
    onLinkClick: (String) -> Unit,
    onDeepLinkClick: (String, String) -> Unit,
    onProductClick: (context: Context, productId: String, productTypeId: Int, category: String?, brand: String?) -> Unit
) {
    // Loading indicator while waiting for a reply
    item {
        // This item is emitted even while hidden, so the message items always follow two fixed
        // slots.
        AnimatedVisibility(
            visible = isWaiting,
            enter = fadeIn() + slideInVertically { it },
            exit = fadeOut() + slideOutVertically { it }
        ) {
            BlinkingText(
                waitingAnalyzingMessage.ifBlank {
                    stringResource(StringIds.default_chat_waiting_analyzing)
                }
            )
        }
    }

    // Retry prompt for a pending message
    item {
        AnimatedVisibility(
            visible = showTryAgain,
            enter = fadeIn() + slideInVertically { it },
            exit = fadeOut() + slideOutVertically { it }
        ) {
            ErrorMessage(onTryAgainPendingMessage)
        }
    }

    // Count equals messages.size. Reversing puts the newest message at index 0, which
    // reverseLayout draws lowest. Message ids serve as item keys, so LazyColumn requires them to
    // be unique.
    items(
        count = messages.reversed().size,
        key = { index ->
            messages.reversed()[index].id
        }
    ) { index ->
        val message = messages.reversed()[index]
        // Maps the display index back to the original order: with 5 messages, display index 0
        // gives realIndex 4.
        val realIndex = messages.size - 1 - index
        // shouldShowDayLabel receives the display index, not realIndex. realIndex and messages act
        // only as remember keys, so the cached result is recomputed when either changes.
        val shouldShowDate = remember(realIndex, messages) { shouldShowDayLabel(index) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (shouldShowDate) {
                // The separator is placed above the message card inside the same item, so it
                // scrolls with that message.
                DateText(
                    getDateSeparatorText(message.timestamp),
                    Modifier.padding(vertical = 8.dp)
                )
            }

            // A null deep-link value from the card reaches onDeepLinkClick as an empty string. The
            // product click is forwarded unchanged.
            ProductCard(
                message = message,
                logoUrl = productSms,
                onLinkClick = onLinkClick,
                onDeeplinkClick = { type, value -> onDeepLinkClick(type, value.orEmpty()) },
            ) { context, productId, productTypeId, category, brand,  ->
                onProductClick(context, productId, productTypeId, category, brand)
            }
        }
    }

    // Footer text
    if (!footerText.isNullOrBlank()) {
        // The footer item exists only for non-blank text. Being emitted last, it appears at the
        // top of the reversed list.
        item {
            MarkdownText(
                text = footerText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.medium)
                    .padding(horizontal = AppTheme.spacing.medium),
                color = AppTheme.extendedColors.secondaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.textStyles.body,
                onTextLayout = onLinkClick
            )
        }
    }

}
