/*
 * Turns an advantage response into promotion UI data from its title and the first featured-home
 * entry.
 */
package com.vellarix.crfmobile.model.mappers

import com.vellarix.crfmobile.model.GenericAdvantageResponse
import com.vellarix.crfmobile.model.PromotionsUiData

class PromotionsUiMapper {

    fun map(source: GenericAdvantageResponse): PromotionsUiData {

        val title = source.title ?: ""
        val assets = source.featuredHome
        // A null or empty list, or a null field, falls back to an empty string.
        val description = assets?.getOrNull(0)?.description ?: ""
        val imageUrl = assets?.getOrNull(0)?.imagen ?: ""
        val linkApp = assets?.getOrNull(0)?.linkApp ?: ""

        // Arguments are positional, so this order must match the constructor.
        return PromotionsUiData(
            title,
            imageUrl,
            linkApp,
            description
        )
    }
}
