/*
 * Companion functions build URL query fragments and expose a fixed session cookie name and an
 * unmodifiable origin list.
 */
package app.network2

import java.util.Collections

class SessionConstants {

    companion object QueryBuilder {

        private val sessionCookieName =
            if ("proGoogle".startsWith("pro")) "C4SSO_session" else "C4SSO_session_cua"

        private val allowedOrigins = Collections.unmodifiableList(
            listOf(
                "https://www.shop.example",
                "https://www.shop.example",
                "https://www.shop.example"
            )
        )

        /**
         * Prefixes params with '?' for the first query and '&' otherwise; for example
         * appendQuery(false, "?a=1") returns "&a=1", while an empty follow-up gives just "&".
         */
        fun appendQuery(isFirst: Boolean, params: String): String {
            var newQuery = params
            // A follow-up query must not carry its own leading '?'
            if (!isFirst && newQuery.isNotEmpty() && newQuery.substring(0, 1) == "?") {
                newQuery = newQuery.substring(1)
            }
            return (if (isFirst) "?" else "&") + newQuery
        }

        /**
         * Same prefix rule, always appending the fromMobileApp3=true flag.
         */
        fun fromMobileAppParam(isFirst: Boolean): String {
            return (if (isFirst) "?" else "&") + "fromMobileApp3=true"
        }

        fun getSessionCookieName(): String { return sessionCookieName }

        fun getAllowedOrigins(): List<String> { return allowedOrigins }
    }
}
