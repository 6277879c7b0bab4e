/*
 * Sets up sample screens for OtpField. Each nested object has a Content composable, and the
 * lambdas below expose each one as a plain composable value. Three of them keep the typed text in
 * a remembered MutableState: Content reads that state and passes it as value, and onValueChange
 * writes the new text back, so the field shows what was typed on the next recomposition. The error
 * sample passes a fixed value with an error state and drops all input. Every done and cancel
 * callback does nothing.
 */
package app.otp3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.password.FieldErrorState

/**
 * Previews de [OtpField].
 */
object OtpPreviews {

    object OtpInputPreview {
        @Composable
        fun Content() {
            // remember keeps the same state object across recompositions and starts it as an empty
            // string; without it, each recomposition would reset the field to empty.
            val otpValue = remember { mutableStateOf("") }
            OtpField(
                value = readOtp(otpValue),
                onValueChange = { value -> onOtpChanged(otpValue, value) },
                onDone = { onOtpDone() },
                onCancel = { onOtpCancel() },
            )
        }

        /**
         * This is the only path that writes the state. Without it, the field would keep showing
         * the old value after each keystroke.
         */
        private fun onOtpChanged(otpValue: MutableState<String>, value: String) {
            writeOtp(otpValue, value)
        }

        private fun onOtpDone() {}
        private fun onOtpCancel() {}

        private fun readOtp(state: MutableState<String>): String = state.value

        private fun writeOtp(state: MutableState<String>, value: String) {
            state.value = value
        }
    }

    object ErrorPreview {
        @Composable
        fun Content() {
            // The value is always "123" and the input is discarded, so the field keeps showing
            // those three characters with the error message.
            OtpField(
                value = "123",
                onValueChange = { _ -> ignoreInput() },
                errorState = FieldErrorState.Error("Código incorrecto"),
                onDone = { onConfirm() },
                onCancel = { onDismiss() },
            )
        }
        private fun ignoreInput() {}
        private fun onDismiss() {}
        private fun onConfirm() {}
    }

    /**
     * Each lambda only calls one nested object's Content, so that preview can be passed around as
     * a composable value.
     */
    val otpInputPreviewLambda: @Composable () -> Unit = { OtpInputPreview.Content() }
    val errorPreviewLambda: @Composable () -> Unit = { ErrorPreview.Content() }
    val textInputPreviewLambda: @Composable () -> Unit = { TextInputPreview.Content() }
    val textInputAltPreviewLambda: @Composable () -> Unit = { TextInputAltPreview.Content() }

    object TextInputPreview {
        @Composable
        fun Content() {
            // Works the same way as OtpInputPreview: the text starts empty and is written back on
            // every change.
            val text = remember { mutableStateOf("") }
            OtpField(
                value = readText(text),
                onValueChange = { value -> onTextChanged(text, value) },
                onDone = { onNext() },
                onCancel = { onBack() },
            )
        }

        private fun onTextChanged(text: MutableState<String>, value: String) {
            writeText(text, value)
        }

        private fun onNext() {}
        private fun onBack() {}

        private fun readText(state: MutableState<String>): String = state.value
        private fun writeText(state: MutableState<String>, value: String) {
            state.value = value
        }
    }

    object TextInputAltPreview {
        @Composable
        fun Content() {
            // Another copy of the same read and write-back flow; only the helper names differ.
            val text = remember { mutableStateOf("") }
            OtpField(
                value = readAltText(text),
                onValueChange = { value -> onAltTextChanged(text, value) },
                onDone = { onAltNext() },
                onCancel = { onAltBack() },
            )
        }

        private fun onAltTextChanged(text: MutableState<String>, value: String) {
            writeAltText(text, value)
        }

        private fun onAltNext() {}
        private fun onAltBack() {}

        private fun readAltText(state: MutableState<String>): String = state.value
        private fun writeAltText(state: MutableState<String>, value: String) {
            state.value = value
        }
    }
}
