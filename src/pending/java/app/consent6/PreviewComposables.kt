/*
 * Collects composable lambdas that render sheets with fixed sample values and do-nothing
 * callbacks, so each one can serve as preview content without live data.
 */
package app.consent6

import androidx.compose.runtime.Composable
import app.consent.ui2.MemberCheckResult
import app.registration.CustomerLookupResult

internal object PreviewComposables {

    /**
     * Renders nothing.
     */
    val emptyPreview: @Composable () -> Unit = {

    }

    val settingsForm = @Composable {

        // memberContent is empty, so the sheet shows no extra member content beneath its own
        // layout.
        OfflineCustomerSheet(
            userInput = "52438745F",
            memberCheckResult = MemberCheckResult.None,
            retry = {},
            memberContent = {

            }
        )

    }

    val contactForm = @Composable {

        // The email values are passed already masked; the sheet receives them exactly as written
        // here.
        IdentifySheet(
            emailFrom = "12345678A",
            emailTo = "us*******me@example.com",
            source = CustomerLookupResult.ExistingAccountSource.OnCustomer,
            function = {},
            content = {
            }

        )

    }

    val signInForm = @Composable {

        OfflineEmailCustomerSheet(
            customerEmail = "be***@example.com",
            retry = {},
            content = {

            }
        )

    }

    val dialogPreview: @Composable () -> Unit = {

        EmailMismatchSheet {  }

    }

}
