package app.news.banner

import app.promotion.NewsItem
import com.evverel.core.domain.model.news.Banner
import usecase2.SuspendUseCase

/**
 * Loads the news of a layer, then fetches the banners for those news ids.
 */
class NewsBannerFetcher(
    private val getNewsUseCase: SuspendUseCase<GetNewsFeedUseCase.NewsFeedParams, List<NewsItem>>,
    private val getBannersUseCase: GetBannersUseCase
) {

    /**
     * The value of each entry is sent as the layer number of the news feed request.
     */
    enum class NewsCategory(val value: Int) {
        NOTICE(1),
        PROMOTION(2),
        CLUB(3);
    }

    /**
     * Runs the two use cases in order, taking the ids of the feed items as banner ids, and any
     * exception or failed Result from either step comes back as a failed Result instead of being
     * thrown.
     */
    suspend fun fetchBanners(layer: NewsCategory): Result<List<Banner>> {
        return runCatching {
            val newsIds = getNewsUseCase
                .executeSuspend(
                    GetNewsFeedUseCase.NewsFeedParams(
                        gamification = false,
                        layer = layer.value
                    )
                )
                .getOrThrow()
                .map { it.id }

            // An empty feed still reaches this call, with an empty id list.
            getBannersUseCase.fetchBanners(params = newsIds).getOrThrow()
        }
    }
}
