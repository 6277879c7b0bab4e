package resources

import com.vellarix.crfmobile.R

/**
 * Colours the rating scale reads, by their role.
 */
object ColorIds {
    const val ratingLabelText: Int = R.color.ds_rating_label_text
    const val ratingHintText: Int = R.color.ds_rating_hint_text
    const val turquoise600: Int = R.color.ds_turquoise600
}
