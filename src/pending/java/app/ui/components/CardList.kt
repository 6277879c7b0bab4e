/*
 * Draws a card section: a header row with an optional title and badge, optional body text with
 * emphasized fragments, an optional tappable link, and a horizontal pager of card items with a dot
 * indicator. cardDetails lays out the text parts and hands the swipeable list to cardPager,
 * passing selection, click callbacks and the page listener through unchanged. The only mutable
 * state is the pager position, which cardPager creates and reports upward through onPageChanged.
 * The file ends with a private two-card list.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shows one CardItem per entry in a horizontally swipeable pager, with a dot row below when there
 * is more than one card.
 */
@Composable
private fun cardPager(
    cardList: List<app.card2.Card2>,
    initialPage: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    onCardSettingsClick: () -> Unit,
    onCardClick: (() -> Unit)? = null,
    onPageChanged: ((Int) -> Unit)? = null,
) {
    // The page count is a lambda, so the pager reads cardList.size each time it asks and follows a
    // list that changes between recompositions. initialPage is only used when the state is first
    // remembered, so a later value does not move the pager.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { cardList.size })

    // Report every page change to the caller
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and afterwards only distinct
        // values. With initialPage = 2 the caller gets 2 at once on first composition, then each
        // new page after a swipe settles.
        snapshotFlow { pagerState.currentPage }.collect { page -> onPageChanged?.invoke(page) }
    }

    // The effect above is launched even when the list is empty. In that case nothing is drawn, and
    // the pager reports no pages.
    if (cardList.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                state = pagerState,
                contentPadding = contentPadding,
                pageSpacing = 12.dp
            ) { page ->
                val card = app.presentation.mapper.DisplayMapper.toCardView(cardList[page])
                // Each page converts its Card2 to a display model through DisplayMapper. Every
                // page gets the same selected flag and the same callbacks. The click callbacks
                // carry no page index, so the caller can only tell which card is shown through
                // onPageChanged.
                app.ui.components.CardItem(
                    card = card,
                    selected = selected,
                    onClick = { onCardClick?.invoke() },
                    onCardSettingsClick = { onCardSettingsClick() },
                )
            }
            // A single card gets no indicator. The indicator takes a 1-based position, so
            // currentPage 0 of 3 cards is passed as current = 1.
            if (cardList.size != 1) {
                app.ui3.PageIndicator.DotRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    count = cardList.size,
                    current = pagerState.currentPage + 1,
                )
            }

        }
    }
}

/**
 * Draws the whole section only when cardList is non-empty. An empty list renders nothing at all,
 * including the title, badge and link.
 */
@Composable
fun cardDetails(
    cardList: List<app.card2.Card2>,
    initialPage: Int = 0,
    title: String?,
    boldText: String? = null,
    boldParts: List<String> = emptyList(),
    text: String? = null,
    linkText: String? = null,
    badge: String? = null,
    backgroundColor: Color,
    selected: Boolean,
    onCardSettingsClick: () -> Unit,
    onLinkClick: (() -> Unit)? = null,
    onCardClick: (() -> Unit)? = null,
    onPageChanged: ((Int) -> Unit)? = null,
) {
    // boldText takes priority over text. For example, boldText "A" with text "B" shows "A". When
    // both are null the result is the empty string, which the length check below treats as no
    // body.
    val content = boldText ?: text ?: ""
    if (cardList.isNotEmpty()) {
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(end = 16.dp),
                        style = app.theme2.AppTypography.bodyMediumStyle
                    )
                }
                // The badge is drawn as a small rounded chip after the title, in the same
                // vertically centred row.
                if (badge != null) {
                    Surface(
                        shape = RoundedCornerShape(5.dp),
                        color = app.theme2.AppColors.color18
                    ) {
                        Text(
                            text = badge,
                            modifier = Modifier.padding(
                                horizontal = 8.dp,
                                vertical = 6.dp,
                            ),
                            style = app.theme2.AppTypography.overlineStyle
                        )
                    }
                }
            }
            // An empty boldText also suppresses the body, even if text is non-empty, because the
            // elvis chain only falls through on null.
            if (content.length > 0) {
                app.ui3.BoldText(
                    text = content,
                    boldParts = boldParts,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = app.theme2.AppColors.color13,
                    textStyle = app.theme2.AppTypography.regularStyle16,
                )
            }
            // The link is drawn and clickable whenever linkText is set. If onLinkClick is null, a
            // tap does nothing.
            if (linkText != null) {
                Text(
                    text = linkText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { onLinkClick?.invoke() },
                    color = app.theme2.AppColors.color1,
                    style = app.theme2.AppTypography.overlineStyle
                )
            }
            // This fixed 12 dp gap adds to the Column's 8 dp spacedBy gap on each side, so the
            // pager sits further from the text than the text lines sit from each other.
            app.ui3.Spacers.spacerHeight(12)
            // No modifier or contentPadding is passed here, so the pager uses its defaults: 12 dp
            // horizontal padding that lets neighbouring cards peek in.
            cardPager(
                cardList = cardList,
                initialPage = initialPage,
                selected = selected,
                onCardSettingsClick = onCardSettingsClick,
                onCardClick = onCardClick,
                onPageChanged = onPageChanged,
            )
        }
    }

}

/**
 * The two entries are identical except for status: the first is BLOCKED and the second is ACTIVE.
 * Each has one CREDIT line and one DEBIT_IMM line of credit with returned receipts.
 */
private val cards = listOf(
    app.card2.Card2(
        idCardToken = "50060874888901",
        maskedCardNumber = "549821******8110",
        role = app.card2.CardRole.HOLDER,
        expirationDate = "5 mayo",
        maskedPan = "2735060874886",
        status = app.card2.CardStatus.BLOCKED,
        createdAt = "25 marzo",
        linkedAt = "10 mayo",
        linesOfCredit = listOf(
            app.card2.LineOfCredit(
                creditType = app.card2.CreditType.CREDIT,
                availableAmount = 1000.0,
                creditUsed = 800.0,
                pendingApplication = 500.0,
                returnedReceipt = app.card2.ReturnedReceipt(
                    isReturnedReceipt = true,
                    returnedReceiptAmount = "10.00"
                )
            ),
            app.card2.LineOfCredit(
                creditType = app.card2.CreditType.DEBIT_IMM,
                availableAmount = 5000.00,
                creditUsed = 800.00,
                pendingApplication = 1500.00,
                returnedReceipt = app.card2.ReturnedReceipt(
                    isReturnedReceipt = true,
                    returnedReceiptAmount = "100.00"
                )
            )
        )
    ),
    app.card2.Card2(
        idCardToken = "50060874888901",
        maskedCardNumber = "549821******8110",
        role = app.card2.CardRole.HOLDER,
        expirationDate = "5 mayo",
        maskedPan = "2735060874886",
        status = app.card2.CardStatus.ACTIVE,
        createdAt = "25 marzo",
        linkedAt = "10 mayo",
        linesOfCredit = listOf(
            app.card2.LineOfCredit(
                creditType = app.card2.CreditType.CREDIT,
                availableAmount = 1000.0,
                creditUsed = 800.0,
                pendingApplication = 500.0,
                returnedReceipt = app.card2.ReturnedReceipt(
                    isReturnedReceipt = true,
                    returnedReceiptAmount = "10.00"
                )
            ),
            app.card2.LineOfCredit(
                creditType = app.card2.CreditType.DEBIT_IMM,
                availableAmount = 5000.00,
                creditUsed = 800.00,
                pendingApplication = 1500.00,
                returnedReceipt = app.card2.ReturnedReceipt(
                    isReturnedReceipt = true,
                    returnedReceiptAmount = "100.00"
                )
            )
        )
    )
)
