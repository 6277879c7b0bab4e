package app.cheque2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import com.vellarix.crfmobile.R

/**
 * Maps a reward status to the card's display model. Only Accumulated, Available, Preparing and
 * ComingSoon are handled; any other status throws IllegalStateException, so a new RewardStatus
 * subtype must get a branch here before it can reach this call.
 */
@Composable
fun savingsCheckCard(state: RewardStatus): ChequeSavingsCardModel {
    // Only the Accumulated and Available branches set enabled = true and show state.amount as the
    // title; Preparing and ComingSoon show a fixed string with a 16f title instead of 24f, plus a
    // subtitle and day styling.
    return when (state) {
        is RewardStatus.Accumulated -> ChequeSavingsCardModel(
            image = R.drawable.chequeahorro_cerdito_blue,
            titleSavings = state.amount,
            textAboveSize = 24f,
            backgroundColor = Color.White,
            lineColor = AppColors.color38,
            buttonColor = AppColors.color1,
            amountColor = AppColors.color1,
            titleSavingsText = stringResource(R.string.chequeahorro_acumulado),
            titleStatusAccumulated = stringResource(id = R.string.chequeahorro),
            enabled = true,
        )

        is RewardStatus.Available -> ChequeSavingsCardModel(
            image = R.drawable.chequeahorro_disponible,
            titleSavings = state.amount,
            textAboveSize = 24f,
            backgroundColor = Color(0xFFF5F7FA),
            buttonColor = AppColors.color1,
            amountColor = AppColors.color1,
            lineColor = AppColors.color1,
            titleSavingsText = stringResource(R.string.chequeahorro),
            titleStatusAccumulated = stringResource(R.string.chequeahorro_disponible),
            endsAvailable = AppColors.color37,
            enabled = true
        )

        is RewardStatus.Preparing -> ChequeSavingsCardModel(
            image = R.drawable.en_preparacion_2,
            titleSavings = stringResource(R.string.saving_check_soon_available),
            textAboveSize = 16f,
            backgroundColor = AppColors.color18,
            lineColor = AppColors.color18,
            buttonColor = AppColors.color1,
            amountColor = AppColors.color3,
            subtitleText = stringResource(R.string.saving_check_soon_available_sub),
            daysSize = 18f,
            daysColor = AppColors.color20,
            rotationY = 82,
            backgroundImage = Color.White
        )

        is RewardStatus.ComingSoon -> ChequeSavingsCardModel(
            image = R.drawable.chequeahorro_proximamente,
            titleSavings = stringResource(R.string.chequeahorro_proximamente_2),
            textAboveSize = 16f,
            backgroundColor = AppColors.color18,
            lineColor = AppColors.color18,
            buttonColor = AppColors.color1,
            amountColor = AppColors.color2,
            subtitleText = stringResource(R.string.home_saving_check_date, state.date),
            daysSize = 18f,
            daysColor = AppColors.color20,
            backgroundImage = Color.White
        )

        else -> throw IllegalStateException("State not supported")
    }
}
