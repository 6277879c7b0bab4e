/*
 * Holds the string resource ids that label each password rule shown in the validation checklist.
 */
package app.password

import androidx.annotation.StringRes

data class PasswordValidationChecklistTexts(
    @StringRes val length: Int,
    @StringRes val uppercase: Int,
    @StringRes val specialChar: Int,
    @StringRes val digit: Int,
    @StringRes val noSpaces: Int,
    @StringRes val noRepeat: Int,
    @StringRes val noEmail: Int,
)
