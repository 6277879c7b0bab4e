package app.dorrelor

import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.turn.Service

/** The turn screen's state: the mall, its services and the turns the customer cancelled (service id, turn number). */
data class ShopState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val mall: Mall? = null,
    val services: List<Service> = emptyList(),
    val turnEntries: MutableList<Pair<String, String>> = mutableListOf(),
)
