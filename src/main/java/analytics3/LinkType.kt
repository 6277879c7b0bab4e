/*
 * Single link type whose reported value is "link".
 */
package analytics3

enum class LinkType(val value: String) {
    LINKS(value = "link")
}
