package app.rewards2

import app.card2.FunnelsProductsUrls
import app.config.AppConfig
import app.core.FeatureFlags
import club.Game
import kotlinx.collections.immutable.ImmutableList

interface SessionRepository {

    /**
     * Failures come back inside Result rather than being thrown.
     */
    suspend fun getAccountInfo(): Result<FeatureFlags>

    suspend fun fetchAppConfig(): Result<AppConfig>

    /**
     * @param appConfig Objeto con la información a almacenar.
     */
    suspend fun saveAppConfig(appConfig: AppConfig): Result<Unit>

    suspend fun clearSession(): Result<Unit>

    suspend fun getUserProfile(): Result<FunnelsProductsUrls>

    suspend fun getStoredAppConfig(): Result<AppConfig>

    /**
     * Unlike the other members, this one returns ImmutableList instead of Result.
     */
    suspend fun observeConfigs(): ImmutableList<Game>

}
