/*
 * Defines a closed set of events for the training package as a sealed hierarchy, so a when over
 * TrainingEvent can cover every case without an else branch.
 */
package app.training

import android.content.Context
import app.content.FilterBody
import app.content.FilterMenu

sealed class TrainingEvent {
    data class GetData(
        val context: Context
    ) : TrainingEvent()

    /**
     * A plain class rather than a data class, so two instances with the same message are not equal
     * to each other.
     */
    class ErrorMessageEvent(
        val message: String
    ) : TrainingEvent()

    data class ViewedVideo(
        val context: Context,
        val idContent: Int,
        val urlVideo: String,
        val title: String
    ) : TrainingEvent()

    data class ChangeFirstFilter(
        val selectedValue: FilterMenu?
    ) : TrainingEvent()

    data class ChangeStateFilter(
        val filterBody: FilterBody?
    ) : TrainingEvent()

    data class SearchTrainings(
        val context: Context
    ) : TrainingEvent()

    data class ClearFilter(
        val selectedFilter: FilterMenu?
    ) : TrainingEvent()

    object Initial : TrainingEvent()
}
