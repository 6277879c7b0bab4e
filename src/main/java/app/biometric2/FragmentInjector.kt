package app.biometric2

/**
 * Runs the login policies check for an email before the consents check. A blank email skips the
 * check: no remote call is made.
 */
class FragmentInjector(
    private val consentPolicyChecker: ConsentPolicyChecker
) {
    sealed interface PoliciesCheck {
        fun isSkipped(): Boolean = this is Skipped

        object Skipped : PoliciesCheck

        data class Checked(val result: ConsentPolicyChecker.PolicyCheckResult) : PoliciesCheck
    }

    suspend fun checkPolicies(email: String): Result<PoliciesCheck> {
        if (email.isBlank()) return Result.success(PoliciesCheck.Skipped)
        return consentPolicyChecker.getConsentLoginPolicy(email).map { PoliciesCheck.Checked(it) }
    }
}
