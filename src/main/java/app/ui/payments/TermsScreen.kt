/*
 * Shows terms and conditions given as HTML in a full-screen, white, vertically scrollable layout
 * with the terms header as its top bar. The HTML is parsed in legacy mode, wrapped as a spannable
 * and turned into an annotated string with toAnnotatedString, passing black as the color.
 */
package app.ui.payments

import android.os.Build
import android.text.Html
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import android.text.SpannableString
import app.ui3.toAnnotatedString

/**
 * The Html.fromHtml overload that takes flags exists only from API 24, so callers must check the
 * SDK level first.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun TermsAndConditionsScreen(
    termsAndConditions: String
) {
    // Padding comes before verticalScroll in the modifier chain, so the inset area stays fixed
    // while the text scrolls inside it.
    Scaffold(
        topBar = { TermsComposables.TermsContent.Content() },
        backgroundColor = Color.White,
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // innerPadding is applied to the Column, so the text is inset by it plus 16dp.
            Text(
                text = SpannableString.valueOf(Html.fromHtml(termsAndConditions, Html.FROM_HTML_MODE_LEGACY)).toAnnotatedString(Color.Black),
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
