/*
 * Renders the screen shown after the payment method has changed. A scaffold hosts a card whose
 * body has two setting rows, each turning a raw payment-type code into a display label. The card's
 * two buttons either close the hosting activity or call the card-settings direction. The codes
 * pass unchanged from PaymentMethodScaffold's parameters down to PaymentTypeRows.
 */
package app.payment

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.cards.card
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ChangePaymentMethodSuccessDirections

@Composable
private fun PaymentTypeRows(typeDebitPaymentMethod:String, typeOutsidePaymentMethod:String){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only the exact code "debit_eom" gets the month-end label; any other value, including an
        // empty or unexpected one, falls to the immediate label.
        SettingRow(stringResource(ResourceIds.debitPaymentTypeTitle), if (typeDebitPaymentMethod == "debit_eom") "Contado fin de mes" else "Contado inmediato")
        // Likewise only "debit" maps to the cash label, so every other code reads as credit.
        SettingRow(stringResource(ResourceIds.outsidePaymentTypeTitle), if (typeOutsidePaymentMethod == "debit") "Contado" else "Crédito")
    }
}
@Composable
private fun SettingRow(title: String, value: String){
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            color = AppColors.color20,
            style = AppTypography.regularStyle16
        )
        // The weighted spacer takes the leftover width, pushing the value text to the row's
        // trailing edge.
        Spacer(Modifier.weight(1f))
        Text(
            text = value,
            color = AppColors.color3,
            style = AppTypography.headingStyle
        )
    }
}

@Composable
fun PaymentMethodScaffold(typeDebitPaymentMethod:String, typeOutsidePaymentMethod:String) {
    val context = LocalContext.current
    // The as? cast yields null when the context is not an Activity, and the finish button then
    // does nothing.
    val activity = context as? Activity

    // The scaffold's inner padding is handed to card as values so the content stays clear of the
    // scaffold's insets.
    Scaffold { padding ->
        card(
            title = stringResource(ResourceIds.paymentMethodChangedTitle),
            subtitle = stringResource(ResourceIds.paymentMethodChangedSubtitle),
            values = padding,
            cardContent = {
                PaymentTypeRows(typeDebitPaymentMethod, typeOutsidePaymentMethod)
            },
            items = listOf(
                ButtonProperties(
                    text = stringResource(ResourceIds.finishLabel),
                    level = Tier.L1,
                    size = Size2.M,
                    onClick = { activity?.finish() }
                ),
                ButtonProperties(
                    text = stringResource(ResourceIds.cardSettingsLabel),
                    level = Tier.L2,
                    size = Size2.M,
                    onClick = { ChangePaymentMethodSuccessDirections.navigateToCardSettings() }
                )
            )
        )
    }
}
