/*
 * Builds the scrolling body of a payment sheet from state that the caller holds. The card in
 * cardState supplies every figure and text shown. isEnabledState and isLoadingState decide whether
 * the amount options and the action card can be used. Each section reads the card separately
 * through readScreenState, so a null card gives empty strings for text fields and whatever
 * formatAmount returns for null amounts. Any change to the amount hands hasChangesState to
 * setSheetVisible through markChanged.
 */
package app.ui.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card3.MonthlyDataCard
import app.convert.formatAmount
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds

/**
 * All four MutableState fields come from the caller. Only hasChangesState is passed on to be
 * changed, through markChanged.
 */
class PaymentSheetContent(
    private val viewModel: MonthlyPaymentViewModel,
    private val actionCardTitle: String,
    private val cardState: MutableState<MonthlyDataCard?>,
    private val isEnabledState: MutableState<Boolean>,
    private val hasChangesState: MutableState<Boolean>,
    private val isLoadingState: MutableState<Boolean>
) {
    @Composable
    fun PaymentContent(contentPadding: PaddingValues) {
        // The outer column applies the given content padding and scrolls vertically, so every
        // section stays reachable on short screens.
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sections sit 18dp apart, with 16dp left below the last one.
            Column(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(ResourceIds.changeMonthlyPaymentsHeader),
                    style = AppTypography.bodyMediumStyle,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                )

                showPreview()
                // With a null card, the time and days fields fall back to empty strings.
                showTotalSpentSummary(
                    totalSpent = formatAmount(readScreenState(cardState)?.spent).toString(),
                    timeInNetwork = readScreenState(cardState)?.tin ?: "",
                    daysActive = readScreenState(cardState)?.tae ?: ""
                )
                // The four amounts each go through formatAmount. The trailing lambda runs on a
                // change and calls markChanged.
                showMonthlyAmountOptions(
                    viewModel = viewModel,
                    userEnteredAmount = formatAmount(readScreenState(cardState)?.currentMonthly).toString(),
                    suggestedAmount = formatAmount(readScreenState(cardState)?.suggestedMonthly).toString(),
                    minimumAmount = formatAmount(readScreenState(cardState)?.minMonthly).toString(),
                    maximumAmount = formatAmount(readScreenState(cardState)?.maxMonthly).toString(),
                    isEnabled = isEnabled(isEnabledState)
                ) {
                    markChanged(hasChangesState)
                }

                // A missing card or null terms text gives an empty string.
                showTermsAndConditions(viewModel, readScreenState(cardState)?.termsAndConditions ?: "")

                // For example, loading false and enabled true enables the action, while loading
                // true disables it whatever the enabled state says.
                showActionCardSection(
                    viewModel = viewModel,
                    title = actionCardTitle,
                    isActionEnabled = !isLoading(isLoadingState) && isEnabled(isEnabledState)
                )
            }
        }
    }

    /**
     * Hands the given state and true to setSheetVisible.
     */
    private fun markChanged(hasChanges: MutableState<Boolean>) {
        setSheetVisible(hasChanges, true)
    }
}
