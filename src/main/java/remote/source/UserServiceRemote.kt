/*
 * Declares a suspending gamification token request for a user id and an optional service name.
 */
package remote.source

import app.api.dto.GetGamificationTokenResponse as GamificationTokenResponse

interface UserServiceRemote {
    suspend fun getGamificationToken(
        userId: String,
        service: String?
    ): Result<GamificationTokenResponse>
}
