package app.linkaccounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.TitleComponents
import com.evverel.sfc.ResourceIds

object SupportComposables {

    val supportTitleLambda: @Composable () -> Unit = {
        TitleComponents.SectionTitle(
            text = stringResource(ResourceIds.sectionTitle),
            margin = 1,
            paddingEnd = 3
        )
    }
    /**
     * Callbacks are no-ops, so the scaffold's edits, submits and focus changes have no effect
     * here.
     */
    val supportDialogLambda: @Composable () -> Unit = {
        showValidationScaffold(
            text = "someone@mail.example",
            onChangeLambda = { onCancel() },
            onSubmit = { onConfirm() },
            onFocus = { onToggle(it) }
        )


    }

    private fun onCancel() {}
    private fun onConfirm() {}
    private fun onToggle(it: Boolean) {}

}
