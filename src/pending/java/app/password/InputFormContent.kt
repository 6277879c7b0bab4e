package app.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Default content for row and form components.
 */
internal object InputFormContent {
    /**
     * Default row content (empty).
     */
    val rowContent: @Composable RowScope.() -> Unit = {
        EmptyRowContent.renderRow(this)
    }

    /**
     * Default form content with a column scope and default field spacing.
     */
    val formContent: (@Composable () -> Unit) = {
        FormBodyContent.renderForm()
    }
}
