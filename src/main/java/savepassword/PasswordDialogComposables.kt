/*
 * Holds the composables that fill the confirmation sheet's slots: the header row, the body column
 * and a preview. Each slot lambda passes its receiver scope to a render function in a nested
 * object. That function applies the scope, so its content is laid out as a child of the sheet's
 * row or column.
 */
package savepassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

object PasswordDialogComposables {

    // Sheet header: the title text.
    val rowTextLambda: @Composable RowScope.() -> Unit =
        { RowTextLambda.RenderText(this) }

    object RowTextLambda {

        @Composable
        fun RenderText(rowScope: RowScope) {
            // apply makes the caller's RowScope the receiver, so the title Text is emitted inside
            // the header row.
            rowScope.apply {
                Text(text = stringResource(ResourceIds.sheetTitle))
            }
        }
    }

    // Sheet body: the fingerprint image.
    val columnIconLambda: @Composable ColumnScope.() -> Unit =
        { ColumnIconLambda.RenderIcon(this) }

    object ColumnIconLambda {

        @Composable
        fun RenderIcon(columnScope: ColumnScope) {
            // Same pattern as RenderText: the image is emitted as a child of the sheet's body
            // column.
            columnScope.apply {
                Image(
                    painter = painterResource(id = AppDrawables.biometricFingerprintIcon),
                    contentDescription = "Biometric fingerprint icon",
                )
            }
        }
    }

    /**
     * The callbacks do nothing, so ConfirmationDialog can render with no view model or navigation.
     */
    object PreviewLambda {
        private fun previewAccept() {}
        private fun previewCancel() {}

        @Composable
        fun RenderPreview() {
            ConfirmationDialog(
                onClickAccept = { previewAccept() },
                onClickCancel = { previewCancel() }
            )
        }
    }

    /**
     * Wraps RenderPreview so it can be called as a plain composable lambda.
     */
    val previewLambda: @Composable () -> Unit =
        { PreviewLambda.RenderPreview() }

}
