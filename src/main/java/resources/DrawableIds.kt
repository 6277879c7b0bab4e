/*
 * Maps drawable roles to compiled drawable resource ids for the screens that look them up here.
 */
package resources

import com.vellarix.crfmobile.R

/**
 * Drawables the screens show, by their role.
 */
object DrawableIds {
    /**
     * actionIcon and icon name the same drawables as the entries of the same names in
     * DrawableRes2, and placeholder the same as Drawables.placeholder, so replacing one of those
     * drawables changes every screen reading any of these names.
     */
    const val actionIcon: Int = R.drawable.ds_action_icon
    const val assistantAvatar: Int = R.drawable.ds_assistant_avatar
    const val avatarPlaceholder: Int = R.drawable.ds_avatar_placeholder
    const val errorIcon: Int = R.drawable.ds_error_icon
    const val errorPlaceholder: Int = R.drawable.ds_error_placeholder
    const val headerIcon: Int = R.drawable.ds_header_icon
    const val icon: Int = R.drawable.ds_icon
    const val imagePlaceholder: Int = R.drawable.ds_image_placeholder
    const val labelIcon: Int = R.drawable.ds_label_icon
    const val menuItemIcon: Int = R.drawable.ds_menu_item_icon
    const val placeholder: Int = R.drawable.ds_placeholder
    const val pulseIcon: Int = R.drawable.ds_pulse_icon
    const val smallMenuItemIcon: Int = R.drawable.ds_small_menu_item_icon
}
