/*
 * Maps colour roles to compiled colour resource ids; each value is only an id, so a caller
 * resolves it through a context before painting with it.
 */
package res

import com.vellarix.crfmobile.R

/** Colours of the buttons, icons and sheets. */
object ColorRes {
    const val drawableTintLevel1: Int = R.color.c4_button_tint_level1
    /**
     * The button's drawable tint comes in three ids, one for level 1 and one each for the enabled
     * and disabled states, chosen by the caller.
     */
    const val drawableTintEnabled: Int = R.color.c4_button_tint_enabled
    const val drawableTintDisabled: Int = R.color.c4_button_tint_disabled
    const val creditIconTint: Int = R.color.ds_credit_icon_tint
    const val saveButtonColor: Int = R.color.ds_save_button_color
    const val saveButtonTextColor: Int = R.color.ds_save_button_text_color
    const val sheetMessageColor: Int = R.color.ds_sheet_message_color
}
