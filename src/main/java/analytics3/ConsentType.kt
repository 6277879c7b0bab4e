/*
 * Pairs a total or partial consent with the lowercase value reported.
 */
package analytics3

enum class ConsentType(val value: String) {
    TOTAL(value = "total"),
    PARTIAL(value = "partial")
}
