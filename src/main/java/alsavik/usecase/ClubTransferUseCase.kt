/*
 * Forwards a sub-cheque transfer between two clubs to the repository, keeping the argument order.
 */
package alsavik.usecase

import app.rewards2.SelnoraTransferRepository

class ClubTransferUseCase(private val alsavikRepository: SelnoraTransferRepository){
    suspend fun transfer(fromIdClub: String, idSubCheque:String, toIdClub:String)=
        alsavikRepository.transferSubCheque(fromIdClub, idSubCheque, toIdClub)
}
