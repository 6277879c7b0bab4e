/*
 * Provides preview parts for the registration consent step: an empty slot, a fixed notice text and
 * a form preview that places RegisterStep2Form in a padded column with a default
 * RegistrationFormState. The form receives the notice through noticeLambda, so the notice is
 * composed wherever the form draws that slot. The form's callbacks are no-ops, and the parts share
 * nothing beyond that lambda.
 */
package app.consent6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.registration.RegistrationFormState
import app.theme.AppTheme

object ConsentPreviewComposables {

    /**
     * Being vals in an object, these lambdas are created once and reused; emptyLambda composes
     * nothing, so it can fill a slot that should stay blank.
     */
    val emptyLambda: @Composable () -> Unit = { ConsentPreviewEmptyItem.Content() }
    val noticeLambda: @Composable () -> Unit = { ConsentPreviewNoticeText.Content() }
    val formLambda: @Composable () -> Unit = { ConsentPreviewForm.Content() }

    object ConsentPreviewEmptyItem {
        @Composable
        fun Content() {
        }
    }

    object ConsentPreviewNoticeText {
        @Composable
        fun Content() {
            // The notice is a string literal rather than a string resource, so it reads the same
            // in every locale; it is drawn in gray body1 text below a medium theme gap.
            Text(
                text = "Al crear una cuenta declaro haber leído las bases del Club Mercalia haber sido informado del tratamiento de mis datos personales según se describen en la Política de Privacidad de los Medios Digitales Mercalia, y acepto los términos y condiciones de uso de los Medios Digitales Mercalia",
                modifier = Modifier.padding(top = AppTheme.spacing.medium),
                color = Color.Gray,
                style = MaterialTheme.typography.body1
            )
        }
    }

    object ConsentPreviewForm {
        @Composable
        fun Content() {
            // Fills the available space, insets the content by 16 dp on every side and stacks it
            // from the top-left.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The callbacks discard every update, so no new state is ever passed back in and
                // the form stays driven by the default RegistrationFormState.
                RegisterStep2Form(
                    modifier = Modifier,
                    state = RegistrationFormState(),
                    onFormChange = ::onState,
                    onIAgreeChange = ::onChecked,
                    noticeText = ConsentPreviewComposables.noticeLambda
                )
            }
        }
        private fun onState(state: RegistrationFormState) { /* preview no-op */ }
        @Suppress("UNUSED_PARAMETER")
        private fun onChecked(checked: Boolean) { /* preview no-op */ }
    }
}
