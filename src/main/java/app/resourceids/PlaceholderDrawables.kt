package app.resourceids

import com.vellarix.crfmobile.R

/**
 * Illustrations of the shopping-list start page.
 */
object PlaceholderDrawables {
    const val firstImage: Int = R.drawable.shop_list_start_first
    const val secondImage: Int = R.drawable.shop_list_start_second
}
