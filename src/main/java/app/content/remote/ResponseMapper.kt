/*
 * Turns a nullable list of notice responses into news items; null entries are dropped and a null
 * list becomes empty.
 */
package app.content.remote

import app.news.NoticeIdResponse
import app.promotion.NewsItem

fun toDomainList(response: List<NoticeIdResponse?>?): List<NewsItem> =
    response
        ?.filterNotNull()
        ?.map(::toDomainItem)
        ?: emptyList()

private fun toDomainItem(response: NoticeIdResponse): NewsItem =
    NewsItem(
        id = response.noticeId ?: "",
        summary = ""
    )
