/*
 * Holds ready-made composable lambdas as vals, so each is created once when the object
 * initializes, and each one delegates to a nested object that draws the content. The two RowScope
 * lambdas pass their receiver to a label renderer that shows a string from StringRes2, and the
 * text lambda does the same without a scope. The three no-op lambdas hand
 * WebViewScreen.createDefaultError() to WebViewScreen.showErrorDialogPublic together with a
 * callback that receives a PermissionDecision.
 */
package webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringRes2

object ButtonLambdas {

    /**
     * The RowScope receiver lets this lambda fill any slot typed as RowScope content.
     */
    val firstRowLambda: @Composable RowScope.() -> Unit = { RowLabelOne.renderLabel(this) }

    val secondRowLambda: @Composable RowScope.() -> Unit = { RowLabelTwo.renderLabel(this) }

    /**
     * Its type is inferred as a composable lambda with no receiver, unlike the two row lambdas.
     */
    val textLambda = @Composable { TextContent.renderText() }

    // Each of these shows the default error content with a callback that ignores its value
    val noOpLambdaOne:   @Composable () -> Unit = { NoOpLambdaOne.renderContent() }

    val noOpLambdaTwo:   @Composable () -> Unit = { NoOpLambdaTwo.renderContent() }

    val noOpLambdaThree: @Composable () -> Unit = { NoOpLambdaThree.renderContent() }

    object RowLabelOne {
        @Composable
        fun renderLabel(scope: androidx.compose.foundation.layout.RowScope) {
            Text(stringResource(StringRes2.rowLabelOne))
        }
    }

    object RowLabelTwo {
        @Composable
        fun renderLabel(scope: androidx.compose.foundation.layout.RowScope) {
            Text(stringResource(StringRes2.rowLabelTwo))
        }
    }

    object TextContent {
        @Composable
        fun renderText() {
            Text(stringResource(StringRes2.textContent))
        }
    }

    object NoOpLambdaOne {
        @Composable
        fun renderContent() {
            // createDefaultError is called again each time this function composes.
            WebViewScreen.showErrorDialogPublic(WebViewScreen.createDefaultError()) { consumeEvent(it) }
        }

        private fun consumeEvent(decision: PermissionDecision) {}
    }

    object NoOpLambdaTwo {
        @Composable
        fun renderContent() {
            WebViewScreen.showErrorDialogPublic(WebViewScreen.createDefaultError()) { consumeEvent(it) }
        }

        private fun consumeEvent(decision: PermissionDecision) {}
    }

    object NoOpLambdaThree {
        @Composable
        fun renderContent() {
            WebViewScreen.showErrorDialogPublic(WebViewScreen.createDefaultError()) { consumeEvent(it) }
        }

        private fun consumeEvent(decision: PermissionDecision) {}
    }
}
