/*
 * Exposes drawable resource ids as compile-time constants, so they can be used wherever a constant
 * Int is required, such as annotation arguments or when branches. Each value is the plain
 * R.drawable id, and the object holds no other state.
 */
package app.resourceids

import com.vellarix.crfmobile.R

/**
 * Illustrations of the shopping-list start page and of the toys letter (screen and PDF).
 */
object PlaceholderDrawables {
    /**
     * The two start-page images come first.
     */
    const val firstImage: Int = R.drawable.shop_list_start_first
    const val secondImage: Int = R.drawable.shop_list_start_second
    /**
     * From here on, every id belongs to the toys-letter artwork.
     */
    const val panelTopImage: Int = R.drawable.toys_letter_panel_top
    const val pageBackground: Int = R.drawable.toys_letter_page_background
    const val defaultDearIcon: Int = R.drawable.toys_letter_default_dear
    const val defaultReceiverIcon: Int = R.drawable.toys_letter_default_receiver
    const val letterBackground: Int = R.drawable.toys_letter_background
    const val letterHeader: Int = R.drawable.toys_letter_header
    const val receiverIconPlaceholder: Int = R.drawable.toys_letter_receiver_placeholder
    /**
     * The five numbered receiver icons follow the placeholder above; the numbering is that of the
     * resource names.
     */
    const val receiverIcon1: Int = R.drawable.toys_letter_receiver_1
    const val receiverIcon2: Int = R.drawable.toys_letter_receiver_2
    const val receiverIcon3: Int = R.drawable.toys_letter_receiver_3
    const val receiverIcon4: Int = R.drawable.toys_letter_receiver_4
    const val receiverIcon5: Int = R.drawable.toys_letter_receiver_5
    /**
     * The letter's named addressee icons, one per addressee.
     */
    const val baltasarIcon: Int = R.drawable.toys_letter_dear_baltasar
    const val melchorIcon: Int = R.drawable.toys_letter_dear_melchor
    const val gasparIcon: Int = R.drawable.toys_letter_dear_gaspar
    const val olentzeroIcon: Int = R.drawable.toys_letter_dear_olentzero
    const val papaNoelIcon: Int = R.drawable.toys_letter_dear_papa_noel
}
