/*
 * Supplies a composable that opens a challenge sheet fully expanded, with a fixed title, subtitle
 * and five bullet strings, next to an empty composable; content resolves to the empty one.
 */
package app.lanririo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

object ChequeSheetComposables {

    /**
     * OptIn is needed for the experimental sheet state API; the state is remembered across
     * recompositions and starts Expanded.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val rewardRulesSheetContent: @Composable () -> Unit = {
        val modalSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded
        )

        ChallengeSheetScreen.ShowChallengeSheet(
            sheetState = modalSheetState,
            title = "Lanririo",
            subTitle = "Mecánica de canjeo",
            listBullets = listOf(
                "Recompensa asdasdsadasdas",
                "Máximo acumuladao asdhiasdhasod",
                "Solo se pueden canjear un máximo de ajsdjasdjsa",
                "Tras el canjeo de puntos, tu saldo aparecerá en tu ChequeAhorro en unas",
                "Solo se pueden canjear un máximo de ajsdjasdjsa"
            )
        )
    }

    val emptyRewardSheetContent: @Composable () -> Unit = {}

    /**
     * The getter is evaluated on each read and always returns emptyRewardSheetContent, so
     * rewardRulesSheetContent is not shown through content.
     */
    val content: @Composable () -> Unit
        get() = emptyRewardSheetContent

}
