/*
 * Holds optional native and web update URLs, and its toString prints both by field name.
 */
package update

data class UpdateUrl(val url_nativa: String? = null, val url_web: String? = null) {
    override fun toString(): String{
        return "UpdateUrl(url_nativa=$url_nativa, url_web=$url_web)"
    }
}
