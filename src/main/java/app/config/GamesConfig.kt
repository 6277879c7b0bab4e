/*
 * Games feature switch with button text and image, inactive with empty strings by default.
 */
package app.config

class GamesConfig(
    val isActive: Boolean = false,
    val buttonText: String = "",
    val buttonImage: String = ""
)
