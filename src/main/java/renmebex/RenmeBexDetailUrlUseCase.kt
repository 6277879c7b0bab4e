package renmebex

import logging.Logger2
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import session5.GetProfileUseCase
import session5.SessionTokenLoader
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches a ready-to-use E-Catalog detail URL template.
 * The first two `%s` placeholders are kept for the caller;
 * the user id and the profile name are filled in here.
 * If the user id or the profile can't be loaded, the anonymous template is returned.
 *
 * Remote Config keys: RENMEBEX_DETAIL_URL, RENMEBEX_DETAIL_URL_ANONYMOUS
 */
class RenmeBexDetailUrlUseCase(
    private val remoteConfig: RemoteConfig,
    private val userIdUseCase: SessionTokenLoader,
    private val profileUseCase: GetProfileUseCase
) {
    /**
     * Always returns a template with two `%s` left open; on any failure other than cancellation the
     * anonymous template is returned instead of rethrowing.
     */
    suspend fun fetchDetailUrl(): String {
        val defaultUrl = "https://viewer.example/%s/viewer/%s?origin=app&user=%s&username=%s"
        return try {
            val urlTemplate:String =
                remoteConfig.getString(RemoteConfigKey.RENMEBEX_DETAIL_URL.remoteName).ifEmpty {
                    defaultUrl
                }
            // getOrThrow turns a failed result into an exception, so either lookup failing lands
            // in the catch and yields the anonymous URL.
            val userId = userIdUseCase.execute(Unit).getOrThrow()
            val profile = profileUseCase.executeSuspend(Unit).getOrThrow()
            // Passing "%s" for the first two slots re-emits them literally, so the caller can
            // still fill path segments; a template with fewer than four `%s` throws and falls
            // back.
            String.format(urlTemplate, "%s", "%s", userId, URLEncoder.encode("${profile.name}", "UTF-8").replace("%", "%%"))
        }
        catch (ex: CancellationException) {
            throw ex
        }
        catch (ex: Throwable) {
            Logger2.instance.error(TAG, "Failed to get userId or profile", ex)
            // A blank remote value is treated like a missing one and replaced by the built-in
            // anonymous template.
            remoteConfig.getString(RemoteConfigKey.RENMEBEX_DETAIL_URL_ANONYMOUS.remoteName).ifEmpty {
                "https://viewer.example/%s/viewer/%s?origin=app"
            }
        }

    }

    companion object {
        private const val TAG = "RenmeBexDetailUrlUseCase"
    }
}
