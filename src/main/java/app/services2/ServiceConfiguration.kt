/*
 * Describes one service tile; active and order drive sortedActive, and destination says where the
 * tile leads.
 */
package app.services2

import androidx.annotation.DrawableRes

data class ServiceConfiguration(
    val id: String,
    val title: String,
    val iconUrl: String,
    val active: Boolean,
    val order: Int,
    val destination: ServiceDestination,
    @param:DrawableRes val iconRes: Int? = null,
    val iconLabel: String? = null,
    val monochromeIcon: Boolean = false,
) {
    /**
     * Replaces the data-class toString, listing all nine fields under another label.
     */
    override fun toString(): String =
        "CarrefourServiceConfiguration(id=$id, title=$title, iconUrl=$iconUrl, active=$active, order=$order, " +
            "destination=$destination, iconRes=$iconRes, iconLabel=$iconLabel, monochromeIcon=$monochromeIcon)"
}
