/*
 * Three HTTP headers, each overriding value with its exact wire spelling.
 */
package app.network6

enum class HttpHeader {
    AUTHORIZATION {
        override val value = "Authorization"
    },
    CONTENT_TYPE {
        override val value = "Content-Type"
    },
    ACCEPT {
        override val value = "Accept"
    };

    abstract val value: String
}
