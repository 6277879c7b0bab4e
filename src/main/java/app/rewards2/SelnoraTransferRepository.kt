/*
 * Covers reading a club balance, giving an amount to a phone number, and moving sub-cheques
 * between clubs. Each call suspends and returns a Result.
 */
package app.rewards2

import club.VellaVoBarData
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse

interface SelnoraTransferRepository{

    suspend fun getClubBalance(
        clubId : String
    ): Result<VellaVoBarData>

    /**
     * Only otp and transactionId may be null. All other values, including deviceId and the client
     * id and email, are required.
     */
    suspend fun giveSelnora(
        amountToGive: Double,
        fromIdClub: String,
        idCheck: String,
        toPhoneNumber: String,
        userName: String,
        otp: String?,
        deviceId: String,
        transactionId: String?,
        clientID: String,
        clientEmail: String
    ): Result<GiveSelnoraResponse>

    suspend fun redeemSelnora(
        fromIdClub: String,
        idSubCheque: String,
        operator: String,
        toIdClub: String
    ): Result<Unit>

    /**
     * This matches transferSubCheque below with an added userName. Both return Result<Unit>, so
     * success carries no data.
     */
    suspend fun transferSubChequeWithName(
        fromIdClub : String,
        idSubCheque: String,
        toIdClub : String,
        userName: String,
    ): Result<Unit>

    suspend fun transferSubCheque(
        fromIdClub : String,
        idSubCheque: String,
        toIdClub: String,
    ):  Result<Unit>
}
