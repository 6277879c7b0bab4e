package app.biometric2

/**
 * The login's policies check on an e-mail: whether its owner has accepted the current policies
 * (and the policies text to show if not), through [ConsentPolicyChecker]. With no e-mail there is
 * nothing to check: the check is skipped.
 */
class FragmentInjector(private val consentPolicyChecker: ConsentPolicyChecker) {

    sealed interface Status {
        fun isSkipped(): Boolean = this is Skipped
    }

    data class Loaded(val isAllowed: Boolean, val message: String?) : Status

    data object Skipped : Status

    suspend fun check(email: String): Result<Loaded> =
        consentPolicyChecker.getConsentLoginPolicy(email).map { Loaded(isAllowed = it.accepted, message = it.message) }

    suspend fun checkPolicies(email: String): Result<Status> =
        if (email.isBlank()) Result.success(Skipped) else check(email)
}
