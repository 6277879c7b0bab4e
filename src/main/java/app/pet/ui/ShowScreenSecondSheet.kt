/*
 * Suspending wrapper that shows the given sheet state through its show call.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.pet.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

internal suspend fun ShowScreenSecondSheet(state: ModalBottomSheetState) = state.show()
