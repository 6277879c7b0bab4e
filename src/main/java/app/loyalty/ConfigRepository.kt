/*
 * Gathers session data from three sources: the signed-in API for the user's link set, the second
 * API service for the app configuration, and remote config for the games list and feature flags.
 * App configuration moves in two steps: fetchAppConfig maps the network response, and
 * saveAppConfig writes each field under its own cache key, which getStoredAppConfig reads back
 * through AppConfigLoader. Remote config reads reflect whatever clearSession last fetched and
 * activated.
 */
package app.loyalty

import api.call.safeApiCall
import app.card2.FunnelsProductsUrls
import app.obneno.PreferenceStore
import club.Game
import app.config.AppConfig
import app.core.Feature2
import app.core.FeatureFlags
import app.core.FeatureKey
import app.mapper.Mappers
import app.prefs.PreferenceStore as LocalCache
import app.rewards2.SessionRepository
import appconfig.AppConfigLoader
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import gamesconfig.GamesResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import logging.Logger2 as Logger
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import session6.FeatureSetBuilder
import app.mapper2.LinkMapper
import app.mapper2.ResponseMapper

class ConfigRepository(
    private val authApi: CarrefourApiService,
    private val anonymousApiCacheCapability: CarrefourApiService,
    private val remoteConfig: RemoteConfig,
    private val localCache: LocalCache,
    private val localPreferences: PreferenceStore,
    private val mappers: Mappers
) : SessionRepository {

    /**
     * Network failures stay inside the Result from safeApiCall; LinkMapper is applied only to a
     * successful body.
     */
    override suspend fun getUserProfile(): Result<FunnelsProductsUrls> =
        safeApiCall { authApi.credentialIntegration() }
            .map { LinkMapper.toLinks(it) }

    /**
     * Reads the games JSON from remote config, parses it with Gson and maps it; any Throwable
     * along the way, whether from parsing or mapping, is logged and turned into an empty list, so
     * callers never see an error here.
     */
    override suspend fun observeConfigs(): ImmutableList<Game> {
        return try {
            val firebaseGamesJson = remoteConfig.getString(RemoteConfigKey.PLATAFORMA_GAMER_JUEGOS.remoteName)
            val remoteDTO = Gson().fromJson(firebaseGamesJson, GamesResponse::class.java)
            mappers.game.map(remoteDTO).toImmutableList()
        } catch (e: Throwable) {
            Logger.error("ConfigDataRepository", "getGames failed: ${e.message}", e)
            persistentListOf()
        }
    }

    /**
     * Writes sixteen fields, each under a fixed key; the result is always success, and an
     * exception thrown by the cache escapes instead of becoming a failure.
     */
    override suspend fun saveAppConfig(appConfig: AppConfig): Result<Unit> {
        localCache.putInt("APP_VERSION", appConfig.appVersion)
        localCache.putBoolean("SHOW_WARNINGS", appConfig.showWarnings)
        localCache.putList("SEARCH_BLACK_LIST", appConfig.searchBlackListContains)
        localCache.putValue("ECOMMERCE", appConfig.ecommerceConfig)
        localCache.putValue("ORGANIZATION", appConfig.organizationScreenPolicies)
        localCache.putBoolean("SHOW_PAYMENTS_CARDS", appConfig.showPaymentCards)
        localCache.putBoolean("ACTIVATE_DEVOLUTION", appConfig.refundEnable)
        localCache.putValue("CARREFOUR_WIFI", appConfig.wifiInfo)
        localCache.putValue("CATCHMENT", appConfig.loyaltyAcquisitionConfig)
        localCache.putList("INFO_PRICES_DELIVERY", appConfig.deliveryPricesInfo)
        localCache.putList("INFO_PRICES_DRIVE", appConfig.drivePricesInfo)
        localCache.putValue("GAMES_INFO", appConfig.games)
        localCache.putValue("URL_CONFIG", appConfig.urlConfig)
        localCache.putValue("SELNORA_LEGAL_TEXT", appConfig.selnora)
        localCache.putValue("COMMUNITIES_CARREFOUR", appConfig.communitiesCarrefour)
        localCache.putValue("MARCEL_CLUB_PROGRESS_BAR", appConfig.vellaVoBarConfig)

        return Result.success(Unit)
    }

    /**
     * Each FeatureKey whose name matches a RemoteConfigKey becomes a feature carrying that key's
     * remote name and boolean value; unmatched keys are left out, so a FeatureKey with no
     * same-named remote key adds nothing to the builder.
     */
    override suspend fun getAccountInfo(): Result<FeatureFlags> = try {
        val builder = FeatureSetBuilder()
        FeatureKey.entries.forEach { key ->
            val remoteKey = findFeature(key) ?: return@forEach
            val enabled = remoteConfig.getBoolean(remoteKey.remoteName)
            builder.addFeature(key, Feature2(name = remoteKey.remoteName, isActive = enabled))
        }
        Result.success(builder.build())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Matching is by exact enum constant name, so renaming a constant on either side silently
     * drops that feature.
     */
    private fun findFeature(featureKey: FeatureKey): RemoteConfigKey? {
        return RemoteConfigKey.entries.firstOrNull { featureKey.name == it.name }
    }

    /**
     * Fetches and activates the remote config (the launch's "fetch remote config" step). The local
     * cache written by saveAppConfig is kept.
     */
    override suspend fun clearSession(): Result<Unit>  = try {
        remoteConfig.fetchAndActivate()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Wraps the loader's result in success; an exception from the loader is not caught here.
     */
    override suspend fun getStoredAppConfig(): Result<AppConfig> =
        Result.success(AppConfigLoader.load(localCache))

    override suspend fun fetchAppConfig(): Result<AppConfig> =
        safeApiCall { anonymousApiCacheCapability.getAppConfigAsync() }
            .map { ResponseMapper.mapResponse(it) }

    companion object
}
