package webview

import java.net.URI

// -----------------------------------------------------------------------------
// Política de URLs del WebView: decide qué URLs se navegan in-app y cuáles
// se abren externamente. Las reglas se parametrizan con la
// WebViewConfiguration.
// -----------------------------------------------------------------------------
object WebViewUrlPolicy {

    const val MAX_DEPTH: Int = 8

    private val allowedSchemes: Set<String> = setOf("http", "https")

    fun isInAppUrl(url: String, configuration: WebViewConfiguration): Boolean {
        if (url.isBlank()) return false

        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme !in allowedSchemes) return false

        val contains = configuration.allowedUrlExceptions

        // Si la URL contiene alguna de las transiciones permitidas → in-app.
        if (contains.any { transition -> url.contains(transition, ignoreCase = true) }) {
            return true
        }

        if (matchesExcludedUrl(url, configuration)) return false

        return true
    }

    fun isHomeUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        if (uri.scheme?.lowercase() !in allowedSchemes) return false
        if (uri.host?.lowercase() !in setOf("retail.example", "www.retail.example")) return false
        return uri.path?.trimEnd('/') == "/home-webview"
    }

    fun shouldOpenExternally(url: String, configuration: WebViewConfiguration): Boolean {
        // La lista de bloqueo explícita tiene prioridad sobre los schemes y
        // prefijos externos.
        if (matchesExcludedUrl(url, configuration)) return false

        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        val scheme = uri.scheme ?: return false
        if (configuration.externalSchemes.any { protocol -> protocol.equals(scheme.lowercase(), ignoreCase = true) }) {
            return true
        }

        return configuration.externalUrlPrefixes.any { prefix ->
            prefix.isNotBlank() && url.startsWith(prefix.trim(), ignoreCase = true)
        }
    }

    /**
     * Indica si la URL (sin scheme) empieza por algún prefijo bloqueado, o
     * contiene alguno de los fragmentos bloqueados.
     */
    private fun matchesExcludedUrl(url: String, configuration: WebViewConfiguration): Boolean {
        val urlWithoutScheme = url.substringAfter("://", url)

        val byHost = configuration.blockedUrlPrefixes.any { prefix ->
            val p = prefix.substringAfter("://", prefix)
            prefix.isNotBlank() && urlWithoutScheme.startsWith(p, ignoreCase = true)
        }

        val byContains = configuration.blockedUrlContains.any { s ->
            s.isNotBlank() && url.contains(s, ignoreCase = true)
        }

        return byHost || byContains
    }

}
