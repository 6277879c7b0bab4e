package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import com.vellarix.crfmobile.R
import resources.DrawableRes2

/** Receiver of the trail-state resolver (`resolveStatus`). */
interface StatusScope

/**
 * State a text field's trailing icon shows: what it draws, how it is announced and its tint.
 * The ERROR, PENDING and SUCCESS icons show a validation outcome; CLEAR empties the field.
 */
enum class InputValidationTrailAction(val iconRes: Int, val contentDescriptorRes: Int) {
    CLEAR(DrawableRes2.ic_clear_filter, R.string.reg4_trail_clear),
    ERROR(DrawableRes2.failureIcon, R.string.reg4_trail_error),
    PENDING(DrawableRes2.pendingNoticeIcon, R.string.reg4_trail_pending),
    SUCCESS(DrawableRes2.successIcon, R.string.reg4_trail_success);

    @Composable
    fun tintColor(): Color =
        when (this) {
            CLEAR -> AppTheme.extendedColors.iconTint()
            ERROR -> AppTheme.extendedColors.error
            PENDING -> AppTheme.extendedColors.amber
            SUCCESS -> AppTheme.extendedColors.specialBlue
        }

    companion object : StatusScope
}
