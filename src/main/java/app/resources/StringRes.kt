package app.resources

import com.vellarix.crfmobile.R

/**
 * Texts of the shopping-list rows, by their role.
 */
object StringRes {
    const val toysLetterButton: Int = R.string.toys_letter_button
    const val titleResId: Int = R.string.shop_list_valid_until
}
