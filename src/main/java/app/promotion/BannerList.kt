/*
 * Wraps a nullable list of banners that defaults to an empty list.
 */
package app.promotion

import com.evverel.core.domain.model.news.Banner

class BannerList(val banners: List<Banner>? = emptyList())
