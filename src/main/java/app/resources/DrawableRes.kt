package app.resources

import com.vellarix.crfmobile.R

/**
 * Drawables of the shopping-list rows, by their role.
 */
object DrawableRes {
    const val listIconExpanded: Int = R.drawable.shop_list_icon_expanded
    const val listIconCompact: Int = R.drawable.shop_list_icon_compact
    const val toysLetterRightIcon: Int = R.drawable.toys_letter_right_icon
    const val toysLetterLeftIcon: Int = R.drawable.toys_letter_left_icon
    const val iconSelected: Int = R.drawable.shop_list_icon_selected
    const val iconUnselected: Int = R.drawable.shop_list_icon_unselected
}
