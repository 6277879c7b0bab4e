/*
 * Holds the preview content for the phone field. columnContent shows four phoneField instances: a
 * valid editable number, an empty editable value, a fixed non-matching value and a disabled field.
 * rowContent is a decorative phone icon for a row. PhoneFieldPreview hands columnContent to
 * ProvideAppTheme, which calls PhoneFieldDemo.
 */
package app.password

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import resources.DrawableRes2
import app.theme.AppTheme

internal object PhoneFieldPreviews {
    /**
     * The null content description makes the icon decorative for accessibility services, and its
     * horizontal padding comes from the theme spacing.
     */
    val rowContent: @Composable RowScope.() -> Unit = {
        Image(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.iconPadding(),
            ),
            painter = painterResource(DrawableRes2.phoneIcon),
            contentDescription = null,
        )
    }

    val columnContent: @Composable () -> Unit = {
        PhoneFieldDemo()
    }

    @Composable
    private fun PhoneFieldDemo() {
        // One theme spacing value serves both as the outer padding and as the gap between fields.
        Column(
            modifier = Modifier.padding(AppTheme.spacing.contentPadding()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentPadding()),
            horizontalAlignment = Alignment.Start,
        ) {
            // rememberSaveable keeps the typed text across recomposition and activity recreation.
            // The seed starts with 6 and has nine digits, so it matches the field's pattern.
            var text by rememberSaveable { mutableStateOf("612345678") }
            phoneField(
                modifier = Modifier.fillMaxWidth(),
                value = text,
                label = "Teléfono",
                required = false,
                onPhoneChanged = { text = it },
                onFocusLost = { },
            )

            // This field starts empty and passes required = false.
            var phone by rememberSaveable { mutableStateOf("") }
            phoneField(
                modifier = Modifier.fillMaxWidth(),
                value = phone,
                label = "Teléfono",
                required = false,
                onPhoneChanged = { phone = it },
                onFocusLost = { },
            )

            // A fixed value with a no-op callback cannot change. "123" has only three digits, so
            // it fails the pattern, and required keeps its default of true.
            phoneField(
                modifier = Modifier.fillMaxWidth(),
                value = "123",
                label = "Teléfono con error",
                onPhoneChanged = { },
                onFocusLost = { },
            )

            phoneField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                label = "Teléfono deshabilitado",
                onPhoneChanged = { },
                onFocusLost = { },
                enabled = false,
            )
        }
    }
}
