package ui

/** OtpVerificationViewModel's first state: no code sent yet. */
data object OtpIdleState

/** A code is being checked. */
data object OtpLoadingState

/** The service asked for another factor: the code cannot be checked here. */
data object OtpServiceNotAvailableState

/** A code the service rejected, as the OTP sheet reads it; no view model of the tree sets it. */
data object InvalidOtpState
