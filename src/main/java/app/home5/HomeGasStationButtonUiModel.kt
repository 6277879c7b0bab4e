/*
 * Holds optional title and subtitle text for a gas station button, both null by default.
 */
package app.home5

data class HomeGasStationButtonUiModel(
    val title: String? = null,
    val subtitle: String? = null,
)
