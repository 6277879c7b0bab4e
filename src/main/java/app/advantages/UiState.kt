/*
 * Banner screen state. Loading defaults to true, so a fresh state already shows loading.
 */
package app.advantages

import lists.Flows
import kotlinx.collections.immutable.ImmutableList

data class UiState(
    val loading: Boolean = true,
    val imageHeader: String = "",
    val imageAdvantages: String = "",
    val listButtons: ImmutableList<Pair<String, String>> = Flows.emptyPairList()
)
