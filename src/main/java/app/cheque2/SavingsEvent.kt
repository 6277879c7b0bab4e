/*
 * Sealed set of savings screen events, so a when over SavingsEvent needs no else branch.
 */
package app.cheque2

sealed class SavingsEvent {
    data class OnClickChequeAhorro(val stateChequeAhorro: RewardStatus) : SavingsEvent()
    data object SwitchMall : SavingsEvent()
    data class OnClickInSquareCard(val squareCardType: SquareCardType) : SavingsEvent()
    data object OnClickSetFavoriteIcon : SavingsEvent()
    data object SavingsPresented : SavingsEvent()
}
