/*
 * Holds one immutable snapshot of training data, filter lists and flags; every field has a
 * default, so TrainingState() starts empty and updated states can be built with copy().
 */
package app.training

import app.api.dto.ContentResponse
import app.api.dto.FiltersTrainingResponse
import app.content.FilterBody
import app.content.FilterMenu

data class TrainingState(
    val loading: Boolean = false,
    val error: Any? = null,
    val contentModel: ContentResponse? = null,
    val filterTrainingResponse: FiltersTrainingResponse? = null,
    val listFilterBody: List<FilterBody> = emptyList(),
    val listFirstFilter: List<FilterMenu> = emptyList(),
    val listSecondFilter: List<FilterMenu> = emptyList(),
    val enableBtnFilter: Boolean = false
)
