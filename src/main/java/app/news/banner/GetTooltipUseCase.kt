/*
 * Gets tooltip screen data for a version and screen, keyed by the user id from the session loader.
 */
package app.news.banner

import clientapi.ScreenVersionApi
import session5.SessionTokenLoader
import tooltip.ScreenData

class GetTooltipUseCase(
    private val userIdUseCase: SessionTokenLoader,
    private val tooltipsRepository: ScreenVersionApi
) {
    /**
     * Fetches the tooltip data for the version and screen given in [params].
     */
    suspend fun fetchTooltip(params: TooltipParams): Result<ScreenData> = runCatching {
        val userId = userIdUseCase.execute(Unit).getOrThrow()
        // A session error comes back as a failure; otherwise the repository's Result is returned
        // unchanged.
        tooltipsRepository.getScreenData(userId, params.version, params.screen)
    }.getOrElse { Result.failure(it) }

    class TooltipParams(val version: String, val screen: String)
}
