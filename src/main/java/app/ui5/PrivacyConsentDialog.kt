/*
 * Shows a modal alert that only closes through its confirm button, which pops the navigation back
 * stack. Its body is either the plain text argument or a localized intro followed by a bold phrase
 * carrying a "url" string annotation. Tapping that phrase finds the annotation at the tapped
 * offset and launches an ACTION_VIEW intent from the current Context.
 */
package app.ui5

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.gold2
import app.resources.AppStrings

@Composable
fun PrivacyConsentDialog(text: String = "", navController: NavHostController?, showLinks: Boolean? = false) {
    // An empty onDismissRequest means an outside tap or the back key leaves the dialog open. If
    // navController is null, the confirm button does nothing either.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(
                onClick = { navController?.popBackStack()},
                content = TextButtonStyle(),
            )
        },text = { if (showLinks == false) Text(
        text = text,
        color = gold,
        style = AppTypography.bodyStyle(),
    ) else {
        // This branch runs when showLinks is true or null, because only an explicit false picks
        // the plain branch. The text argument is ignored here.
        val annotatedLinkString: AnnotatedString = buildAnnotatedString {
            append(stringResource(id = AppStrings.privacyPolicyIntro))
            // The annotation covers only what is appended before pop(), so the intro text carries
            // no URL and taps on it do nothing.
            pushStringAnnotation(
                tag = "url",
                annotation = "https://developers.google.com/terms/api-services-user-data-policy"
            )
            withStyle(
                style = SpanStyle(
                    color = gold2,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(" aquí.")
            }

            // Closes the annotation range opened by pushStringAnnotation, so the link stops at the
            // end of the styled phrase.
            pop()
        }
        // Despite its name, this value is the Context, and startActivity is called on it directly.
        val uriHandler = LocalContext.current
        // start and end both equal the tap offset, so only annotations covering that one character
        // match.
        ClickableText(
            text = annotatedLinkString,
            style = AppTypography.linkStyle(),
            onClick = { offset ->
                // We check if there is an *URL* annotation attached to the text
                // at the clicked position
                annotatedLinkString.getStringAnnotations(
                    tag = "url",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    // If yes, we open it
                    uriHandler.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(annotation.item)
                        )
                    )
                }
            }
        )
        }
    })
}
