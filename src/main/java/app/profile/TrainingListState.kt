/*
 * Immutable screen state holding the loading flag, an optional head item and the training list.
 */
package app.profile

import app.content.TrainingItem

data class TrainingListState(
    val loading: Boolean = true,
    val head: TrainingItem? = null,
    val trainingList: List<TrainingItem>? = emptyList()
)
