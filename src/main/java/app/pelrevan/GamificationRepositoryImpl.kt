package app.pelrevan

import com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService
import app.api.dto.GetGamificationTokenResponse as GamificationTokenResponse
import api.call.safeApiCall
import remote.source.UserServiceRemote

/**
 * Implementación del repositorio para consumir servicios de gamificación.
 * Un solo método: obtener token de gamificación.
 */
class GamificationRepositoryImpl(
    private val apiGamificacion: PasatiemposApiService
) : UserServiceRemote {

    /**
     * Wraps the call in safeApiCall, so callers receive the outcome as a Result
     * instead of handling the call's errors themselves.
     */
    override suspend fun getGamificationToken(userId: String, service: String?): Result<GamificationTokenResponse> {
        // Sin servicio indicado se pide el token del servicio por defecto
        return safeApiCall {
            // A null service falls back to "CRELAB"; any non-null value, even empty, is sent as
            // given.
            apiGamificacion.getGamificationToken(userId, service ?: "CRELAB")
        }
    }
}
