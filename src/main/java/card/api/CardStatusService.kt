/*
 * Declares one suspending read returning PersonalInfo wrapped in Result.
 */
package card.api

import app.card2.PersonalInfo

interface CardStatusService {
    suspend fun getCardStatusInfo(): Result<PersonalInfo>
}
