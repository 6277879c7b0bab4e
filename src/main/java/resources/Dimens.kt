package resources

import com.vellarix.crfmobile.R

/** Text sizes of the C4 text scale and widths of the consent dialogs. */
object Dimens {
    const val text_h1: Int = R.dimen.c4_text_h1
    const val text_h2: Int = R.dimen.c4_text_h2
    const val text_h3: Int = R.dimen.c4_text_h3
    const val text_h4: Int = R.dimen.c4_text_h4
    const val text_h5: Int = R.dimen.c4_text_h5
    const val text_body_m: Int = R.dimen.c4_text_body_m
    const val text_body_s: Int = R.dimen.c4_text_body_s
    const val text_body_xs: Int = R.dimen.c4_text_body_xs
    const val dialogWidth: Int = R.dimen.ds_dialog_width
    const val filterDialogWidth: Int = R.dimen.ds_filter_dialog_width
}
