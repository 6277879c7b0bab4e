/*
 * Runs the password validator against a themed custom input layout and reads back its state and
 * error text: 1 when the password is accepted, -1 when it is refused with the matching string
 * resource. When no email is given, the email taken from the session token's payload is used for
 * the check instead.
 */
package app.barcode

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    /**
     * The custom layout is created against the app theme rather than the bare application context.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    /**
     * Builds a three-part token whose middle part is the payload in unpadded URL-safe Base64; the
     * first and last parts are fixed letters.
     */
    private fun token(payload: String) =
        "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".s"

    /**
     * A new layout on every call, so the state and error from one validation never carry over into
     * the next.
     */
    private fun validate(password: String, email: String?, sessionToken: String): CustomTextInputLayout {
        val layout = CustomTextInputLayout(context, null)
        FormValidator.validatePasswordField(password, email, true, layout, context, sessionToken)
        return layout
    }

    @Test
    fun passwordRulesSetStateAndMessage() {
        // An email is given and the token is empty, so only the password rules apply.
        assertEquals(1, validate("Casa#Verde82", "ana@x.es", "").getState())

        // The same password ending in the run "1234" is refused with the consecutive-digits
        // message.
        val consecutive = validate("Casa#Verde1234", "ana@x.es", "")
        assertEquals(-1, consecutive.getState())
        assertEquals(context.getString(R.string.login_pass_consecutive), consecutive.error.toString())
    }

    @Test
    fun withoutAnEmailTheSessionTokensEmailIsChecked() {
        // The password holds "ana", which also begins the email inside the token, so it is refused
        // with the no-email message.
        val fromToken = validate("Xana#Verde82", null, token("""{"email":"ana@x.es"}"""))
        assertEquals(-1, fromToken.getState())
        assertEquals(context.getString(R.string.login_pass_no_email), fromToken.error.toString())

        // A token that does not decode skips the email check.
        assertEquals(1, validate("Xana#Verde82", null, "not-a-token").getState())
    }
}
