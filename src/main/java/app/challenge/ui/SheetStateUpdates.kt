package app.challenge.ui

import androidx.compose.runtime.MutableState
import app.content.InfoCard

/** Puts the steps text the success sheet shows into its state. */
fun updateTextValue(textState: MutableState<String>, value: String) {
    textState.value = value
}

/** Puts the card the failure sheet shows into its state. */
fun updateSummary(itemState: MutableState<InfoCard>, value: InfoCard) {
    itemState.value = value
}
