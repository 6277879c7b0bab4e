/*
 * Links each OTP failure case to the string resources for its title and body.
 */
package app.ui.components

import androidx.annotation.StringRes
import com.evverel.sfc.ResourceIds

/**
 * Both properties hold resource ids, not text.
 */
enum class OtpErrorType(@StringRes val title: Int, @StringRes val body: Int) {
    TOO_MANY_ATTEMPTS(title = ResourceIds.tooManyAttemptsTitle, body = ResourceIds.tooManyAttemptsBody),
    SERVICE_NOT_AVAILABLE(title = ResourceIds.serviceNotAvailableTitle, body = ResourceIds.serviceNotAvailableBody),
    INVALID_OTP(title = ResourceIds.invalidOtpTitle, body = ResourceIds.invalidOtpBody)
}
