/*
 * Lays out a padded column of three sample document fields. Each field's value lives in local
 * state, and its callbacks write edits back into that state, which recomposes the field with the
 * new value. The first field is required and gets dimensions built from the theme's regular
 * spacing. The other two fall back to the defaults of DocumentField.
 */
package app.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import app.theme.AppTheme

/**
 * Component for main form content.
 */
object DocumentFormContent {

    @Composable
    @UiComposable
    fun Content() {
        // spacedBy puts the regular gap only between fields, so padding supplies the outer margin.
        Column(
            modifier = Modifier.padding(AppTheme.spacing.regular),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
            horizontalAlignment = Alignment.Start
        ) {
            // rememberSaveable keeps the chosen type and number across configuration changes and
            // saved-state restoration, so a rotation does not reset them to DNI and the sample
            // number.
            var selectedDocumentType by rememberSaveable { mutableStateOf(DocumentType.DNI) }
            var documentNumber by rememberSaveable { mutableStateOf("00000000T") }

            // Create input dimensions
            val defaultDimens = AppTheme.spacing.regular.defaultInputDimens()

            // DNI input
            DocumentField(
                value = documentNumber,
                documentType = selectedDocumentType,
                dimens = defaultDimens,
                onTypeSelected = { selectedDocumentType = it },
                onTextChanged = { documentNumber = it },
                required = true,
                onDone = {},
                modifier = Modifier
            )

            // NIE State
            var nieNumber by rememberSaveable { mutableStateOf("X1234567A") }
            // The second field has its own type state, starting at NIE. Changing the type in one
            // field therefore never touches the other.
            var selectedDocumentTypeNIE by rememberSaveable { mutableStateOf(DocumentType.NIE) }

            DocumentField(
                value = nieNumber,
                documentType = selectedDocumentTypeNIE,
                onTypeSelected = { selectedDocumentTypeNIE = it },
                onTextChanged = { nieNumber = it },
                onDone = {},
                modifier = Modifier.fillMaxWidth()
            )

            // Passport State
            var passportNumber by rememberSaveable { mutableStateOf("ABC123456Q") }

            // The type is passed as a constant and the selection callback discards its argument,
            // so this field always shows PASSPORT whatever is picked. It is also built with
            // enabled set to false.
            DocumentField(
                value = passportNumber,
                documentType = DocumentType.PASSPORT,
                onTypeSelected = {},
                onTextChanged = { passportNumber = it },
                enabled = false,
                onDone = {},
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
