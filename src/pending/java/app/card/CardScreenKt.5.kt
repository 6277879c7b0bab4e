package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.CardSettingsDirections
import resources.Drawables
import app.theme2.AppTypography
import app.ui3.ResultStatus
import app.ui3.StyledCard
import app.ui3.TitledCard
import ui.showBanner

@Composable
private fun PaymentMethodCard(
    cardId: String,
    debitLinePaymentMethod: String,
    outsidePaymentMethod: String,
    previousScreen: String,

    ) {
    // Only the exact value "debit_eom" selects end of month; any other value, empty included,
    // falls back to immediate.
    val paymentMethodPayRollText: String =
        if (debitLinePaymentMethod == "debit_eom") "CONTADO FIN DE MES" else "CONTADO INMEDIATO"
    // Any value other than "debit", null-free but empty included, is shown as credit.
    val paymentMethodText: String = if (outsidePaymentMethod == "debit") "CONTADO" else "CRÉDITO"
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.paymentMethodTitle),
                style = AppTypography.subtitleStyle,
            )
            // Passing an empty action label and an empty click handler makes this row read-only.
            showCardBanner(
                stringResource(ResourceIds.debitLinePaymentMethodLabel),
                paymentMethodPayRollText,
                ""
            ) { }
            // Only this row offers a change action, since the outside payment method is the one
            // the user can edit here.
            showCardBanner(
                stringResource(ResourceIds.outsidePaymentMethodLabel),
                paymentMethodText,
                stringResource(ResourceIds.changePaymentMethodLabel)
            ) {
                // previousScreen is forwarded so the change screen knows which screen it was
                // opened from.
                CardSettingsDirections.navigateToChangePaymentMethodScreen(
                    cardId,
                    previousScreen,

                    )
            }

        }
    }

}

@Composable
private fun DebitCreditOptions(
    isContainsString: Boolean,
    isDebit: Boolean
) {
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.debitCreditTitle),
                style = AppTypography.subtitleStyle,
            )
            // The notice text is non-empty only when the flag is set and the card is credit, so
            // debit cards never show it.
            showCardSection(
                stringResource(ResourceIds.debitCreditLabel),
                if (isDebit)
                    stringResource(ResourceIds.debitText)
                else stringResource(ResourceIds.creditText),

                if (isContainsString && !isDebit)
                    stringResource(ResourceIds.creditNotice)
                else "",
                {}

            ) {

            }

        }
    }
}

@Composable
private fun CardNumberNotice(
    isVisible: Boolean,
    numberCard: String
) {

    // A hidden card number shows a plain text line instead of the success banner.
    if (isVisible) {
        showBanner(
            banner = TitledCard(
                title = stringResource(
                    ResourceIds.cardNumberMessage,
                    // only the last four digits are shown
                    numberCard.removeRange(0, numberCard.length - 4)
                ),
                icon = Drawables.successIcon,
                content = {

                },
                onClick = {}

            ),
            dismissible = false,
            status = ResultStatus.SUCCESS,
        )
    } else {
        Text(
            text = stringResource(ResourceIds.noCardNumberText),
            style = AppTypography.bodyMediumStyle,
        )
    }
}
