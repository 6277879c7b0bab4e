/*
 * Combines a user's identity fields with wallet, segment, preferences, canary flags and financial
 * preference. Five of them (wallet, segment, dataPreferences, userPreference and canaryRelease)
 * are private, so only this class can read them, while financialPreference stays public.
 */
package app.payment2

class UserProfile(
    val id: String,
    val name: String,
    val surname: String,
    val email: String,
    val documentId: String,
    val documentType: DocumentType,
    val phoneNumber: String,
    val birthday: String,
    private val wallet: Wallet,
    private val segment: CustomerSegment,
    private val dataPreferences: List<DataPreference>,
    private val userPreference: UserPreference,
    private val canaryRelease: CanaryFlags,
    val financialPreference: FinancialPreference
)
