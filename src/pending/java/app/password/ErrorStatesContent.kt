/*
 * Shows three fixed DocumentField instances, each built with forceShowError set to true and a
 * label naming the case it illustrates. The sample values are an empty DNI, a five-character DNI
 * and a nine-character NIE value that begins with a digit. Every value is a constant and every
 * onTextChanged discards its input, so typing never changes what these fields show.
 */
package app.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.theme.AppTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable

/**
 * Component for error states content.
 */
object ErrorStatesContent {

    @Composable
    @UiComposable
    fun Content() {
        // Uses the same padding, spacing and start alignment as the main form, so both samples
        // line up when shown one after the other.
        Column(
            modifier = Modifier.padding(AppTheme.spacing.regular),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
            horizontalAlignment = Alignment.Start
        ) {
            // Error: Required field
            DocumentField(
                value = "",
                documentType = DocumentType.DNI,
                onTextChanged = {},
                label = "Error: Campo obligatorio",
                forceShowError = true,
                onDone = {},
                modifier = Modifier.fillMaxWidth()
            )

            // Error: Invalid DNI format
            DocumentField(
                value = "12345",
                documentType = DocumentType.DNI,
                onTextChanged = {},
                label = "Error: Formato DNI",
                forceShowError = true,
                onDone = {},
                modifier = Modifier.fillMaxWidth()
            )

            // Error: Invalid NIE format
            DocumentField(
                value = "12345678Z",
                documentType = DocumentType.NIE,
                onTextChanged = {},
                label = "Error: Formato NIE",
                forceShowError = true,
                onDone = {},
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
