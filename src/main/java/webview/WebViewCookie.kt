/*
 * Builds a Set-Cookie style header value in which only the name is publicly readable and Secure is
 * on by default.
 */
package webview

data class WebViewCookie(
    val name: String,
    private val value: String,
    private val domain: String = DEFAULT_DOMAIN,
    private val path: String = DEFAULT_PATH,
    private val secure: Boolean = true,
    private val httpOnly: Boolean = false,
    private val sameSite: String? = null,
) {
    fun toHeaderValue(): String {
        return buildString {
            append(name).append('=').append(value)
            append("; Domain=").append(domain)
            append("; Path=").append(path)
            if (secure) append("; Secure")
            if (httpOnly) append("; HttpOnly")
            // A null or blank sameSite leaves the attribute out; for example, "Lax" appends ";
            // SameSite=Lax".
            sameSite?.takeIf(String::isNotBlank)?.let {
                append("; SameSite=").append(it)
            }
        }
    }

    private companion object {
        const val DEFAULT_DOMAIN = ".shop.example"
        const val DEFAULT_PATH = "/"
    }
}
