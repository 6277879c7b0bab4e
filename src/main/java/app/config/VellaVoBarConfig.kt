/*
 * Immutable progress bar image, title and destination URL, empty by default, with data-class
 * equality.
 */
package app.config

data class VellaVoBarConfig(
    val imageProgressBar: String = "",
    val titleProgressBar: String = "",
    val destinationUrl: String = ""
)
