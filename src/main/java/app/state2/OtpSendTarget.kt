/*
 * Sealed choice between sending a code over a typed channel or to no target.
 */
package app.state2

import session5.OtpLoginUseCase

sealed interface OtpSendTarget {
    class ChannelTarget(
        val type: OtpLoginUseCase.OtpType,
        val channel: String,
    ) : OtpSendTarget

    class EmptyTarget : OtpSendTarget
}
