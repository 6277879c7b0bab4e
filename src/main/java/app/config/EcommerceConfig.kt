/*
 * Immutable e-commerce filtering lists, namely an allow list, contains and starts-with block
 * lists, and categories to hide, each empty by default.
 */
package app.config

class EcommerceConfig(
    val whiteList: List<String> = emptyList(),
    val blackListContains: List<String> = emptyList(),
    val blackListStartWith: List<String> = emptyList(),
    val categoriesToHide: List<String> = emptyList()
)
