/*
 * Builds request parameters from the current session in the repository's instance. buildAuthParams
 * reads the token and secret, and the companion mapper combines them with the API key, the retail
 * expiration and a fixed field list into a string map. fromMap reads such a map back into
 * DestructedData.
 */
package session5

import session.GigyaRepository

class SessionAuthProvider(
    private val gigyaRepository: GigyaRepository,
    private val retailGigyaApiKeyUseCase: GigyaApiKeyProvider
) {

    fun buildAuthParams(): Map<String, String>? {
        val gigya = gigyaRepository.getCurrentInstance()
        val token = gigya.session?.sessionToken.orEmpty()
        val secret = gigya.session?.sessionSecret.orEmpty()

        // A missing secret means no parameters at all, so callers get null. A missing token alone
        // still yields a map, with an empty oauth_token.
        if (secret.isEmpty()) return null

        return AuthParamsMapper.toMap(
            oauthToken = token,
            secret = secret,
            apiKey = retailGigyaApiKeyUseCase.getApiKey(),
            expiration = SessionType.RETAIL.expiration
        )
    }

    companion object AuthParamsMapper {
        private const val TOKEN = "oauth_token"
        private const val SECRET = "secret"
        private const val API_KEY = "apiKey"
        private const val EXPIRATION = "expiration"
        private const val FIELDS = "fields"

        fun toMap(
            oauthToken: String,
            secret: String,
            apiKey: String,
            expiration: Long
        ): Map<String, String> {
            return mapOf(
                TOKEN to oauthToken,
                SECRET to secret,
                API_KEY to apiKey,
                EXPIRATION to expiration.toString(),
                FIELDS to "data.GR,profile.email,data.DQ,data.acceptedCustomerPolicies,data.ID_ATG,profile.username"
            )
        }

        fun fromMap(map: Map<String, String>): DestructedData {
            // Absent keys read as empty strings, except that an absent or non-numeric expiration
            // makes toLong throw NumberFormatException.
            return DestructedData(
                token = map[TOKEN].orEmpty(),
                secret = map[SECRET].orEmpty(),
                apiKey = map[API_KEY].orEmpty(),
                expiration = map[EXPIRATION].orEmpty().toLong(),
                fields = map[FIELDS].orEmpty()
            )
        }

        data class DestructedData(
            val token: String,
            val secret: String,
            val apiKey: String,
            val expiration: Long,
            private val fields: String
        )
    }
}
