/*
 * Forwards a sub-cheque transfer between two clubs, together with a user name, to the repository's
 * transferSubChequeWithName, keeping the argument order.
 */
package alsavik.usecase

import app.rewards2.SelnoraTransferRepository

class ClubTransferWithUserUseCase(private val alsavikRepository: SelnoraTransferRepository){
    suspend fun transferWithUser(
        fromIdClub:String,
        idSubCheque: String,
        toIdClub: String,
        userName: String)=
            alsavikRepository.transferSubChequeWithName(fromIdClub, idSubCheque, toIdClub, userName)
}
