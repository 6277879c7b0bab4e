/*
 * Draws a paid-versus-pending summary: two label and value columns at opposite ends of a row, a
 * thin rounded progress bar, and an optional next-receipt row beneath. PaidPendingQuantities
 * computes one flag, true only when both next-receipt strings are non-empty. That flag both picks
 * the label variants and decides whether NextReceiptRow is shown, so the alternate labels and the
 * row always appear together. LabelValueText stacks each label above its value. NextReceiptRow
 * pushes its quantity to the right edge with a weighted spacer.
 */
package globalposition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2
import resources.StringRes2

/**
 * progress is a fraction, so 0.25 fills a quarter of the bar; Material's indicator clamps values
 * outside 0 to 1.
 */
@Composable
fun PaidPendingQuantities(
    paidQuantity: String,
    pendingQuantity: String,
    nextReceipt: String?,
    nextQuantity: String?,
    progress: Float
) {
    // The labels and the next receipt row depend on both next-receipt values being present
    val isNextReceiptSet = !nextReceipt.isNullOrEmpty() && !nextQuantity.isNullOrEmpty()
    Column(
        modifier = Modifier.Companion.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The paid column sits at the row's start because SpaceBetween places the first child
            // there.
            LabelValueText(
                text = if (isNextReceiptSet) stringResource(StringRes2.paidLabelWithNextReceipt) else stringResource(StringRes2.paidLabel),
                quantity = paidQuantity,
                alignEnd = false
            )
            // alignEnd moves only the label within its column; the value below keeps start
            // alignment.
            LabelValueText(
                text = if (isNextReceiptSet) stringResource(StringRes2.pendingLabelWithNextReceipt) else stringResource(StringRes2.pendingLabel),
                quantity = pendingQuantity,
                alignEnd = true
            )
        }

        // CircleShape clipping on a 6dp-high bar rounds both ends into semicircles.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Companion.Transparent)
                .clip(CircleShape)
                .height(6.dp),
            color = AppColors.color4,
            backgroundColor = AppColors.color14
        )

        if (isNextReceiptSet) {
            // The empty-string fallbacks never apply because the flag already proved both values
            // non-empty; they are needed only because the compiler cannot smart-cast through the
            // stored boolean.
            NextReceiptRow(nextReceipt = nextReceipt ?: "", quantity = nextQuantity ?: "")
        }
    }
}

@Composable
fun NextReceiptRow(
    nextReceipt: String,
    quantity: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableRes2.nextReceiptIcon),
            contentDescription = "",
            tint = AppColors.color20
        )
        Column(
            modifier = Modifier.Companion.padding(start = 11.dp, top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.resLowerH6),
                color = AppColors.color20,
                style = AppTypography.bodySmallStyle
            )
            Text(
                text = nextReceipt,
                color = AppColors.color20,
                style = AppTypography.bodySmallStyle
            )
        }
        // The weighted spacer takes all leftover width, so the quantity ends up flush with the
        // row's end.
        Spacer(Modifier.Companion.weight(1f))
        // Top alignment plus 10dp of top padding lines the quantity up with the first text of the
        // neighbouring column, which uses the same 10dp top padding.
        Text(
            text = quantity,
            modifier = Modifier.Companion
                .align(Alignment.Top)
                .padding(top = 10.dp),
            style = AppTypography.subtitleStyle
        )
    }
}

@Composable
fun LabelValueText(
    text: String,
    quantity: String,
    alignEnd: Boolean
) {
    // The column wraps its content width, so the label's End alignment only shifts it when the
    // value text is wider.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            modifier = Modifier.align(if (alignEnd) Alignment.End else Alignment.Start),
            color = AppColors.color20,
            style = AppTypography.regularStyle16
        )
        Text(
            text = quantity,
            style = AppTypography.subtitleStyle
        )
    }
}
