package res

import com.vellarix.crfmobile.R

/** Styles and themes: the C4 buttons' text appearances, the dialogs' and date pickers' themes. */
object Constants {
    const val textAppearanceLevel0: Int = R.style.TextAppearance_C4Button_Level0
    const val textAppearanceLevel1: Int = R.style.TextAppearance_C4Button_Level1
    const val textAppearanceLevel2: Int = R.style.TextAppearance_C4Button_Level2
    const val textAppearanceLevel3: Int = R.style.TextAppearance_C4Button_Level3
    const val dialogTheme: Int = R.style.DsDialogTheme
    const val datePickerDialogTheme: Int = R.style.DsDatePickerDialogTheme
    const val datePickerStyle: Int = R.style.DsDatePickerDialogTheme
}
