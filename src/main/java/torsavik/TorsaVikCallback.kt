/*
 * Carries an mk type and value pair; both are null by default.
 */
package torsavik

data class TorsaVikCallback(
    val mkType: String? = null,
    val mkValue: String? = null
)
