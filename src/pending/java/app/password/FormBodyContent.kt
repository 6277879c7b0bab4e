/*
 * Renders a sample column of bottom-sheet input fields that shows each InputFieldState, laid out
 * with theme spacing. Each field gets a literal value and an onValueChange that does nothing, so
 * the column shows fixed sample states rather than editable input. Medium-height spacers separate
 * most of the fields.
 */
package app.password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/**
 * Default form content with theme spacing.
 */
internal object FormBodyContent {
    @Composable
    fun renderForm() {
        // The outer padding and the spacers between fields both use AppTheme.spacing.medium, so
        // the edges and the gaps stay equal.
        Column(modifier = Modifier.padding(AppTheme.spacing.medium)) {
            BaseBottomSheetDialog.InputField(
                value = "España",
                onValueChange = {},
                labelTitle = "País",
                state = InputFieldState.Enabled,
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))

            // The Focused state comes from a constant here, not from any focus tracking in this
            // function.
            BaseBottomSheetDialog.InputField(
                value = "Madrid",
                onValueChange = {},
                labelTitle = "Provincia",
                placeholder = "Selecciona provincia",
                state = InputFieldState.Focused,
            )

            // VARIANTE 2: VACÍO (Con solo placeholder)
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            // Shares the Ciudad label with the next field, differing only in state and help text.
            BaseBottomSheetDialog.InputField(
                value = "",
                onValueChange = {},
                labelTitle = "Ciudad",
                placeholder = "Ingresa tu ciudad",
                state = InputFieldState.Enabled,
            )

            // VARIANTE 1A: DESHABILITADO (con texto de ayuda)
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            // Both enabled = false and the Disabled state are passed, so changing one without the
            // other makes the two disagree.
            BaseBottomSheetDialog.InputField(
                value = "",
                enabled = false,
                onValueChange = {},
                labelTitle = "Ciudad",
                helpText = "texto de ayuda",
                state = InputFieldState.Disabled,
            )

            // Unlike its neighbours, this field has no Spacer before it, so it sits directly under
            // the disabled field.
            val longString = "Calle de ejemplo muy larga que debería truncarse con puntos suspensivos"
            BaseBottomSheetDialog.InputField(
                value = longString,
                onValueChange = {},
                labelTitle = "Dirección",
                state = InputFieldState.Filled,
            )

            // Código Postal - ERROR
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            // The default error message from getErrorDefault pairs with the Error state to show
            // the error variant.
            BaseBottomSheetDialog.InputField(
                value = "28001",
                onValueChange = {},
                labelTitle = "Código Postal",
                statusMessage = TintedMessage.Companion.getErrorDefault(),
                state = InputFieldState.Error,
            )

            // Código Postal - Enabled
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            // Same label and value as the error field, but Enabled and with no statusMessage, so
            // the two differ only in state and message.
            BaseBottomSheetDialog.InputField(
                value = "28001",
                onValueChange = {},
                labelTitle = "Código Postal",
                state = InputFieldState.Enabled,
            )
        }
    }
}
