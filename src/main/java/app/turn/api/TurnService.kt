/*
 * Declares suspending calls for a mall's turn services: listing the services for a client,
 * fetching or cancelling a client's turn for a service, and sending a turn notification, each
 * returning Result.
 */
package app.turn.api

import com.vellarix.crfmobile.model.turn.CancelTurnResponse
import com.vellarix.crfmobile.model.turn.GetMallTurnServicesResponse
import com.vellarix.crfmobile.model.turn.Turn
import turn.TurnNotificationData

interface TurnService {
    suspend fun getMallTurnServices(mallId: String, clientId: String): Result<GetMallTurnServicesResponse>

    suspend fun cancelTurn(
        mallId: String,
        serviceId: String,
        clientId: String
    ): Result<CancelTurnResponse>

    suspend fun notifyTurn(mTurnNotificationData: TurnNotificationData): Result<Unit>

    suspend fun getTurn(mallId: String, serviceId: String, clientId: String): Result<Turn>
}
