/*
 * Checks a password against seven rules and shows the outcomes as an animated checklist.
 * PasswordValidationPanel derives a PasswordValidationState from validate and hands it, with the
 * label texts, to ValidationChecklist, which draws one RuleStatusRow per shown rule.
 */
package app.password

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
private fun ValidationChecklist(
    state: PasswordValidationState,
    texts: PasswordValidationChecklistTexts,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        RuleStatusRow(texts.length, state.length)
        RuleStatusRow(texts.uppercase, state.uppercase)
        RuleStatusRow(texts.specialChar, state.specialChar)
        RuleStatusRow(texts.digit, state.digit)
        // The four requirement rows always show, while each prohibition row appears only while
        // that rule fails.
        if (state.noSpaces == ValidationOutcome.WRONG) RuleStatusRow(texts.noSpaces, state.noSpaces)
        if (state.noRepeat == ValidationOutcome.WRONG) RuleStatusRow(texts.noRepeat, state.noRepeat)
        if (state.noEmail  == ValidationOutcome.WRONG) RuleStatusRow(texts.noEmail, state.noEmail)
    }
}

@Composable
fun PasswordValidationPanel(
    password: String,
    email: String,
    texts: PasswordValidationChecklistTexts,
    modifier: Modifier   = Modifier,
) {
    // Keyed on password and email, so validation reruns whenever either changes.
    val state by remember(password, email) {
        derivedStateOf { validate(password, email) }
    }

    // Hidden below four characters, though the state is still computed.
    AnimatedVisibility(
        visible = password.length >= 4,
        enter = scaleIn(),
        exit  = scaleOut(),
    ) {
        ValidationChecklist(state, texts, modifier)
    }
}

/**
 * Builds a regex that rejects a digit repeated [consecutive] times in a row
 * as well as ascending or descending digit runs of that length.
 */
fun consecutiveCharPattern(consecutive: Int): String {
    require(consecutive >= 2) { "consecutives must be >= 2" }

    // Matches one digit followed by at least consecutive - 1 copies of it; with 4, 7777 fails.
    val group = "(\\d)\\1{${consecutive - 1},}"
    // Lists every ascending and descending digit run of that length; with 4 this gives 0123
    // through 6789 and 9876 through 3210, fourteen runs.
    val sequences =
        ('0'..('9' - (consecutive - 1))).map { start ->
            (start until (start + consecutive)).joinToString("")
        } + ((('9').downTo('0' + (consecutive - 1)))).map { start ->
            (start.downTo(start - consecutive + 1)).joinToString("")
        }
    // With .+ required after both lookaheads, an empty password fails this rule.
    return "^(?!.*$group)(?!.*(?:${sequences.joinToString("|")})).+$"
}

/**
 * Uppercase needs both a lowercase and an uppercase ASCII letter; specialChar counts any character
 * outside ASCII letters and digits, spaces included; noEmail passes for a blank email.
 */
fun validate(
    password: String,
    email: String,
    consecutive: Int = 4
): PasswordValidationState = PasswordValidationState(
    length = password.matchesPattern("^.{8,40}$"),
    uppercase = password.matchesPattern("^(?=.*[a-z])(?=.*[A-Z]).+$"),
    specialChar = password.matchesPattern(".*[^A-Za-z0-9].*"),
    digit = password.matchesPattern(".*\\d.*"),
    noSpaces = password.matchesPattern("^[^\\s]+$"),
    noRepeat = password.matchesPattern(consecutiveCharPattern(consecutive)),
    noEmail = if (email.isNotBlank() && password.contains(email, ignoreCase = true)) ValidationOutcome.WRONG else ValidationOutcome.ACCOMPLISHED,
)

/**
 * matches needs the whole string to match, and a new Regex is compiled on each call.
 */
private fun String.matchesPattern(pattern: String): ValidationOutcome {
    return if (Regex(pattern).matches(this)) ValidationOutcome.ACCOMPLISHED else ValidationOutcome.WRONG
}
