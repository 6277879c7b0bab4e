/*
 * Pass or fail result of a password rule, carrying its icon.
 */
package app.password

import androidx.annotation.DrawableRes
import designsystem.R

enum class ValidationOutcome(@DrawableRes val icon: Int) {
    ACCOMPLISHED(R.drawable.ic_done),
    WRONG(android.R.drawable.ic_delete)
}
