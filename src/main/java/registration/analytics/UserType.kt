package registration.analytics

/** Which club sign-up the registration analytics report: a new club member or an existing (offline) one. */
enum class UserType {
    NewClub,
    OldClub,
}
