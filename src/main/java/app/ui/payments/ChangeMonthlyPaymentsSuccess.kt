/*
 * Builds a confirmation screen from three preformatted strings: a card with a title, a subtitle, a
 * summary body and two buttons. SuccessScreen passes the strings to InstallmentSummary, which
 * shows the new installment as a label and value pair and then a rates sentence built from tin and
 * tae. The first button finishes the hosting Activity and the second calls a navigation direction.
 * Nothing is remembered between recompositions; each one reads the strings afresh.
 */
package app.ui.payments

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
import app.ui3.BoldText
import app.ui3.ButtonProperties
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ChangeMonthlyPaymentsSuccessDirections

@Composable
private fun InstallmentSummary(
    newMonthlyInstallment: String,
    tin: String,
    tae: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LabelValueRow(stringResource(ResourceIds.newMonthlyInstallmentLabel), newMonthlyInstallment)

        // BoldText gets the whole rates sentence plus a one-item list holding a second string
        // formatted from the same tae value.
        BoldText(
            stringResource(ResourceIds.ratesInfo, tin, tae),
            listOf(stringResource(ResourceIds.taeHighlight, tae))
        )
    }
}

@Composable
private fun LabelValueRow(
    title: String,
    value: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = AppColors.color3,
            style = AppTypography.regularStyle16,
        )

        // The weighted spacer takes all leftover row width, so the value sits at the end edge
        // however short the title is.
        Spacer(Modifier.weight(1f))

        Text(
            text = value,
            color = AppColors.color3,
            style = AppTypography.headingStyle
        )
    }
}

@Composable
fun SuccessScreen(newMonthlyInstallment: String, tin: String, tae: String) {
    val context = LocalContext.current
    // The safe cast yields null when the context is not an Activity, and then the close button
    // does nothing because of the ?. call.
    val activity = context as? Activity

    // The Scaffold's innerPadding is handed to card as values, and the buttons keep list order,
    // the L1 close button first.
    Scaffold { innerPadding ->
        card(
            title = stringResource(ResourceIds.successTitle),
            subtitle = stringResource(ResourceIds.successSubtitle),
            values = innerPadding,
            cardContent = { InstallmentSummary(newMonthlyInstallment, tin, tae) },
            items = listOf(
                ButtonProperties(
                    text = stringResource(ResourceIds.closeButton),
                    level = Tier.L1,
                    size = Size2.M,
                    onClick = {
                        activity?.finish()
                    }
                ),
                ButtonProperties(
                    text = stringResource(ResourceIds.cardSettingsButton),
                    level = Tier.L2,
                    size = Size2.M,
                    onClick = {
                        ChangeMonthlyPaymentsSuccessDirections.navigateToCardSettings()
                    }
                )
            )
        )
    }
}
