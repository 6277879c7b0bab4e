/*
 * Fetches a club balance from the repository on the injected dispatcher, after normalizing the
 * club id. The repository's Result is returned as it is.
 */
package loyalty.usecase

import app.rewards2.SelnoraTransferRepository
import club.VellaVoBarData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class AlsavikUseCase(
    private val alsavikRepository: SelnoraTransferRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<AlsavikUseCase.Params, VellaVoBarData> {
    
    override suspend fun executeSuspend(params: Params): Result<VellaVoBarData> =
        withContext(dispatcher) {
            // Strip leading zeros, falling back to the original id if nothing remains
            val clubId = params.clubId.trimStart('0').ifEmpty { params.clubId }
            alsavikRepository.getClubBalance(clubId)
        }

    data class Params(
        val clubId: String
    )
}
