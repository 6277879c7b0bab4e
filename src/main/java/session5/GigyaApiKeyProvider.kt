package session5

/**
 * Gives the sign-in service's retail site key, as configured for the app, to the calls that send it.
 */
class GigyaApiKeyProvider(private val apiKey: String) {

    fun getApiKey(): String = apiKey
}
