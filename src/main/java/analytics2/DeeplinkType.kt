/*
 * Tells whether a deep link's value is of MKTYPE or a URL.
 */
package analytics2

enum class DeeplinkType{
    MKTYPE,
    URL
}
