/*
 * Immutable letter-flow screen state that starts at FirstStep with default data, no PDF file and
 * no loading indicator.
 */
package com.evverel.renmebex.features.toysletter

import app.promotion.model.ToysLetterData
import java.io.File

data class ToysLetterUiState(
    val toysLetterData: ToysLetterData = ToysLetterData(),
    val toysLetterStep: ToysLetterStep = ToysLetterStep.FirstStep,
    val toysLetterPdf: File? = null,
    val showLoading: Boolean = false,
)
