/*
 * Loads news items for the current session, passing the params' gamification flag and layer to the
 * repository.
 */
package app.news.banner

import clientapi.ClientApi
import app.promotion.NewsItem
import session5.SessionTokenLoader
import usecase2.SuspendUseCase

class GetNewsFeedUseCase(
    private val newsRepository: ClientApi,
    private val userIdUseCase: SessionTokenLoader,
) : SuspendUseCase<GetNewsFeedUseCase.NewsFeedParams, List<NewsItem>> {

    /**
     * Fetches the news feed for the current user, using the options in [params].
     */
    override suspend fun executeSuspend(
        params: GetNewsFeedUseCase.NewsFeedParams,
    ): Result<List<NewsItem>> = runCatching {
        val session = userIdUseCase.execute(Unit).getOrThrow()
        // getNewsItems already returns a Result, so the outer wrapper is unwrapped: that Result
        // passes through, and a session error becomes a failure.
        newsRepository.getNewsItems(session, params.gamification, params.layer)
    }.getOrElse { Result.failure(it) }

    class NewsFeedParams(val gamification: Boolean, val layer: Int)
}
