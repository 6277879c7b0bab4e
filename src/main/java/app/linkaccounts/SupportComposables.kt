/*
 * Provides two composable lambdas. One renders a section title from a string resource with top
 * padding 1 and bottom padding 3. The other renders a ValidationScaffold whose send, cancel and
 * dialog-toggle callbacks route to this object's private functions.
 */
package app.linkaccounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.TitleComponents
import com.evverel.sfc.ResourceIds

object SupportComposables {

    val supportTitleLambda: @Composable () -> Unit = {
        TitleComponents.SectionTitle(
            title = stringResource(ResourceIds.sectionTitle),
            topPadding = 1,
            bottomPadding = 3
        )
    }
    val supportDialogLambda: @Composable () -> Unit = {
        ValidationScaffold(
            email = "someone@mail.example",
            onSendCodeClicked = { onCancel() },
            onCancelClicked = { onConfirm() },
            showDialog = { onToggle(it) }
        )


    }

    private fun onCancel() {}
    private fun onConfirm() {}
    private fun onToggle(it: Boolean) {}

}
