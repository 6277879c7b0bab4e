/*
 * Maps the input fields' state backgrounds and a set of screen icons to compiled drawable resource
 * ids.
 */
package resources

import com.vellarix.crfmobile.R

/**
 * Drawables of the input fields (one background per field state) and of the screens' icons.
 */
object Drawables {
    /**
     * Four backgrounds, one per field state (default, focused, filled, error); the field's code
     * picks one whenever its state changes, and none of them is applied automatically.
     */
    const val input_default: Int = R.drawable.input_default
    const val input_focused: Int = R.drawable.input_focused
    const val input_filled: Int = R.drawable.input_filled
    const val input_error: Int = R.drawable.input_error
    /**
     * back, infoIcon, placeholder and successIcon share their drawables with the entries of the
     * same names in DrawableRes2, and placeholder also with DrawableIds.
     */
    const val back: Int = R.drawable.ds_back
    const val carouselIcon: Int = R.drawable.ds_carousel_icon
    const val delete_icon: Int = R.drawable.ds_delete_icon
    const val icNearToExpire: Int = R.drawable.ds_ic_near_to_expire
    const val icNew: Int = R.drawable.ds_ic_new
    const val infoIcon: Int = R.drawable.ds_info_icon
    const val optionsIcon: Int = R.drawable.ds_options_icon
    const val placeholder: Int = R.drawable.ds_placeholder
    const val successIcon: Int = R.drawable.ds_success_icon
    const val warning: Int = R.drawable.ds_warning
    const val zoom_icon: Int = R.drawable.ds_zoom_icon
}
