/*
 * Holds the loading flag, address, token and headers for a web authentication view.
 */
package app.financing

data class WebAuthState(
    val loading: Boolean = true,
    val url: String = "",
    val jwtToken: String = "",
    val headers: Map<String, String> = emptyMap()

)
