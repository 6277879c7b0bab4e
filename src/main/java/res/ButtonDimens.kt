package res

import com.vellarix.crfmobile.R

/** Text sizes and minimum heights of the C4 buttons, per button size. */
object ButtonDimens {
    const val textSizeS: Int = R.dimen.c4_button_text_size_s
    const val textSizeM: Int = R.dimen.c4_button_text_size_m
    const val minHeightS: Int = R.dimen.c4_button_min_height_s
    const val minHeightM: Int = R.dimen.c4_button_min_height_m
}
