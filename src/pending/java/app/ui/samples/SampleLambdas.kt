/*
 * Builds sample composable content and wraps each sample as a no-argument @Composable lambda, so
 * callers can hold it as a value. Each nested object defines Content(), and its instance lambda
 * does nothing but call that Content(). The companion object exposes one lambda per nested object,
 * plus a single SampleLambdas instance. The three input-field samples call showVerificationScreen
 * with the same masked card string and no-op callbacks. They differ only in the error, resend and
 * minutes arguments.
 */
package app.ui.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.convert.maskCard
import app.ui.components.TitleComponents
import com.evverel.sfc.ResourceIds

class SampleLambdas {

    companion object {
        val instance = SampleLambdas()

        /**
         * Reading these fields reads each nested object's instance, so the companion's
         * initialization also initializes those objects.
         */
        val stringLambda =  StringResourceLambda.instance

        val fieldLambdaOne = InputFieldPreviewA.instance

        val fieldLambdaTwo = InputFieldPreviewB.instance

        val fieldLambdaThree = InputFieldPreviewC.instance


    }

    object StringResourceLambda {
        @Composable
        fun Content() {
            // stringResource may only be called during composition, so the lookup sits inside a
            // @Composable function rather than at object level.
            val title = stringResource(
                id = ResourceIds.sectionTitle
            )
            TitleComponents.SectionTitle(
                title,
                3,
                3
            )
        }

        val instance: @Composable () -> Unit = {
            StringResourceLambda.Content()
        }
    }

    object InputFieldPreviewA {

        /**
         * These handlers are empty, so typing, submitting or cancelling in the sample screen has
         * no effect.
         */
        private fun onValueChange(value: String) {}
        private fun onSubmit() {}
        private fun onCancel() {}

        @Composable
        fun Content() {
            // Baseline state: neither error flag is set and resend is allowed.
            showVerificationScreen(
                modifier = Modifier,
                displayCardNumber = maskCard("999999999"),
                isError = false,
                isVerificationError = false,
                resendAllowed = true,
                resendMinutes = "30",
                onValueChange = { onValueChange(it) },
                onSubmit = { onSubmit() },
                onCancel = { onCancel() }
            )
        }

        val instance: @Composable () -> Unit = {
            InputFieldPreviewA.Content()
        }
    }

    object InputFieldPreviewB {

        private fun onValueChange(value: String) {}
        private fun onSubmit() {}
        private fun onCancel() {}

        @Composable
        fun Content() {
            // Sets the input error flag and turns off resend, keeping the verification error flag
            // clear.
            showVerificationScreen(
                modifier = Modifier,
                displayCardNumber = maskCard("999999999"),
                isError = true,
                isVerificationError = false,
                resendAllowed = false,
                resendMinutes = "25",
                onValueChange = { onValueChange(it) },
                onSubmit = { onSubmit() },
                onCancel = { onCancel() }
            )
        }

        val instance: @Composable () -> Unit = {
            InputFieldPreviewB.Content()
        }
    }

    object InputFieldPreviewC {

        private fun onValueChange(value: String) {}
        private fun onSubmit() {}
        private fun onCancel() {}

        @Composable
        fun Content() {
            // Sets only the verification error flag, and resend is turned off.
            showVerificationScreen(
                modifier = Modifier,
                displayCardNumber = maskCard("999999999"),
                isError = false,
                isVerificationError = true,
                resendAllowed = false,
                resendMinutes = "",
                onValueChange = { onValueChange(it) },
                onSubmit = { onSubmit() },
                onCancel = { onCancel() }
            )
        }

        val instance: @Composable () -> Unit = {
            InputFieldPreviewC.Content()
        }
    }
}
