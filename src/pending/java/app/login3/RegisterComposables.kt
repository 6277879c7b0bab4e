package app.login3

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.consent.ui2.StepFourState
import app.consent6.ConsentList
import app.consent6.consents
import app.theme.AppTheme
import com.vellarix.crfmobile.R

/**
 * Holds fixed composable lambdas for the registration flow, built once when the object is first
 * accessed.
 */
internal object RegisterComposables {
    val stepperTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.register_stepper_title_six),
            modifier = Modifier.padding(AppTheme.spacing.contentPadding),
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body1,
        )
    }

    /**
     * Renders the consent list from the shared consents with every toggle and link callback set to
     * a no-op, so user interaction changes no state.
     */
    val dialogContent: @Composable () -> Unit = {
        ConsentList(
            state = StepFourState(listNewUI = consents),
            onDialogToggle = {},
            onDialogItemToggle = { _, _ -> },
            onLinkClick = {},
        )
    }

    /**
     * Passes visible = false and ignores visibility changes, so nothing in this object ever asks
     * the dialog to become visible; its content is the inert consent list above.
     */
    val consentDialog: @Composable () -> Unit = {
        ConsentDialog(
            visible = false,
            onVisibleChange = {},
            content = dialogContent,
        )
    }
}
