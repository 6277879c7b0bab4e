package alsavik.usecase

import app.rewards2.SelnoraTransferRepository

/**
 * Passes straight to the repository's redeemSelnora with the arguments in the same order.
 */
class ChequeOperationUseCase(private val alsavikRepository: SelnoraTransferRepository){
    suspend fun operate(fromIdClub: String, idSubCheque:String, operator:String, toIdClub:String)=
        alsavikRepository.redeemSelnora(fromIdClub, idSubCheque, operator, toIdClub)
}
