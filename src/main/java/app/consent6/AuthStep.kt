/*
 * Authentication steps: login, club-data verification with a member check result, and password
 * recovery by email.
 */
package app.consent6

import app.consent.ui2.MemberCheckResult

sealed interface AuthStep {
    data object Login : AuthStep

    data class VerifyClubData(val memberResultState: MemberCheckResult) : AuthStep

    data class RecoverPassword(val email: String) : AuthStep
}
