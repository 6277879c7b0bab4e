/*
 * Declares contact-data validation by request id, and creation of a request yielding a nullable
 * String.
 */
package card.api

interface VerificationService {
    suspend fun validateContactData(requestId: String, document: String, email: String, phone: String): Result<Boolean>

    suspend fun createVerificationRequest(): Result<String?>
}
