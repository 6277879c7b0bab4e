package registration.analytics

/** The registration funnel's steps, as its analytics report them. */
enum class RegistrationAnalyticsStep {
    DataAccount,
    DataAccountEmail,
    PhoneOtpCode,
    EmailOtpCode,
    NewCustomerOtpCode,
    VerifyCommercialCommunications,
}

/** Why a registration step could not go on. */
enum class SignUpError {
    NoPhoneAccess,
}

/** What the document lookup found: a club member known only offline, or one with an account already. */
enum class InitialValidationStatus {
    OfflineClubMember,
    ActiveOnAccount,
}

/** The document lookup's outcome and which contact data the club holds. */
data class InitialValidationPayload(
    val status: InitialValidationStatus,
    val hasEmail: Boolean = false,
    val hasPhone: Boolean = false,
)
