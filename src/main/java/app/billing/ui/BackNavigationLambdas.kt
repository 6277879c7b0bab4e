package app.billing.ui

import androidx.compose.runtime.Composable
import com.evverel.sfc.navigation.PeriodChangeInfoDirections

// Top bar with the default title whose button navigates back
val backButtonLambda: @Composable () -> Unit = {
    TitledTopBar(onBack = {
        PeriodChangeInfoDirections.navigateToBack()
    })
}
