/*
 * State that starts as loading, with no consents until they are supplied.
 */
package agreements

import app.payment2.LegalConsents

data class PrivacyTermsState(
    val loading: Boolean = true,
    val agreements: LegalConsents? = null
)
