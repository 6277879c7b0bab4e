/*
 * Sends club cheque and balance operations to CarrefourApiService and reports each outcome as a
 * Result. The transfer, redeem and return calls each build a request inside safeApiCall and map
 * the success to Unit, so callers learn only whether the call succeeded. The balance call converts
 * its response with mapResponse. giveSelnora reads the HTTP response itself and picks between a
 * validation request and the final give, depending on whether an OTP is present.
 */
package app.loyalty

import app.selnora.request.AcceptSelnoraRequest
import app.selnora.request.GiveSelnoraRequest
import app.selnora.request.RecoverSelnoraRequest
import app.selnora.request.ReturnSelnoraRequest
import app.mapper2.mapResponse
import app.rewards2.SelnoraTransferRepository
import club.VellaVoBarData
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import kotlin.coroutines.cancellation.CancellationException

class SelnoraRepositoryImpl(
    private val apiService: CarrefourApiService
) : SelnoraTransferRepository {
    override suspend fun transferSubCheque(
        fromIdClub: String,
        idSubCheque: String,
        toIdClub: String
    ): Result<Unit> {
        return api.call.safeApiCall {
            val request = AcceptSelnoraRequest(fromIdClub, idSubCheque, toIdClub)
            apiService.setAcceptSelnora(request)
        }.map {
            // The response body is not used
        }
    }

    /**
     * A failure from safeApiCall skips mapResponse and reaches the caller unchanged.
     */
    override suspend fun getClubBalance(clubId: String): Result<VellaVoBarData> {
        return api.call.safeApiCall {
            apiService.getVellaVoBar(clubId)
        }.map {
            mapResponse(it)
        }
    }

    override suspend fun giveSelnora(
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
    ): Result<GiveSelnoraResponse> {
        val response = try {
            // With otp == null the same fields are sent with the action "VALIDATE". Once an OTP is
            // supplied, they are sent with "GIVE" instead.
            if (otp != null) {
                apiService.setGiveSelnora(
                    GiveSelnoraRequest("GIVE", amountToGive, deviceId, fromIdClub, idCheck, otp, toPhoneNumber, transactionId, userName, clientID, clientEmail)
                ).await()
            } else {
                apiService.setGiveSelnora(
                    GiveSelnoraRequest("VALIDATE", amountToGive, deviceId, fromIdClub, idCheck, otp, toPhoneNumber, transactionId, userName, clientID, clientEmail)
                ).await()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(Throwable("", e))
        }

        // This call is awaited directly rather than wrapped in safeApiCall; an exception thrown
        // by await is returned as a failed Result with an empty message, as the callers read a
        // non-empty message as the service's error body.
        return if (response.isSuccessful) {
            Result.success(response.body()!!)
        } else {
            // On an error status, the raw error body text becomes the failure message. When there
            // is no body, the message is an empty string.
            val errorBody = response.errorBody()?.string().orEmpty()
            Result.failure(Throwable(errorBody))
        }
    }


    override suspend fun redeemSelnora(
        fromIdClub: String,
        idSubCheque: String,
        operator: String,
        toIdClub: String
    ): Result<Unit> {
        return api.call.safeApiCall {
            // RecoverSelnoraRequest takes operator last, after toIdClub, which is a different
            // order from this method's parameters.
            val request = RecoverSelnoraRequest(fromIdClub, idSubCheque, toIdClub, operator)
            apiService.setRecoverSelnora(request)
        }.map {
            // The response body is not used
        }
    }

    override suspend fun transferSubChequeWithName(
        fromIdClub: String,
        idSubCheque: String,
        toIdClub: String,
        userName: String
    ): Result<Unit> {
        return api.call.safeApiCall {
            // Same flow as transferSubCheque, but it also sends userName in a ReturnSelnoraRequest
            // to setReturnSelnora.
            val request = ReturnSelnoraRequest(fromIdClub, idSubCheque, toIdClub, userName)
            apiService.setReturnSelnora(request)
        }.map {
            // The response body is not used
        }
    }

}
