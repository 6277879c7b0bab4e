package app.ui4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds

/**
 * A text input section for user feedback with a character counter.
 * Animates its appearance and updates its header/placeholder based on the selected [FeedbackOption].
 *
 * @param option The currently selected [FeedbackOption]. When null, the section is hidden.
 * @param text The current content of the text field.
 * @param onTextChanged Lambda invoked when the user types. Input is filtered to [maxCharacters].
 * @param modifier Modifier for the root container.
 * @param maxCharacters Maximum allowed characters for the feedback input (default: 150).
 */
@Composable
fun FeedbackSection(
    option: FeedbackOption?,
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxCharacters: Int = 150
) {
    // Goes negative if the caller passes text longer than maxCharacters, since only typed edits
    // are filtered here. With a limit of 150 and 150 characters typed, this shows 0.
    val charactersRemaining = maxCharacters - text.length
    // True at exactly maxCharacters, not only above it. A full field turns the header, border and
    // counter red even though the input is allowed.
    val isAtLimit = text.length >= maxCharacters

    // Visibility follows option alone. Text is kept by the caller while the section is hidden, so
    // it reappears when an option is picked again.
    AnimatedVisibility(
        visible = option != null,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Null options render an empty header and placeholder. This is still needed during the
        // fade-out, when option is already null.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Dynamic header reflecting the user's specific choice
            Text(
                text = option?.let { stringResource(it.feedbackTitleRes) } ?: "",
                color = if (isAtLimit) Color.Red else Color(0xFF1E1E1E),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )

            // The counter below is right-aligned through Column's align, which works only inside
            // this Column.
            Spacer(modifier = Modifier.height(8.dp))

            OutlinedTextField(
                value = text,
                onValueChange = {
                    // Logical guard: Only update if we are within the character limit
                    if (it.length <= maxCharacters) {
                        // Edits that would exceed the limit are dropped whole, so a paste that
                        // overflows inserts nothing rather than being cut down. The field only
                        // changes once the caller feeds the new text back through the text
                        // parameter.
                        onTextChanged(it)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                isError = isAtLimit,
                placeholder = {
                    Text(
                        text = option?.let { stringResource(it.feedbackPlaceholderRes) } ?: "",
                        color = Color.LightGray,
                        fontSize = 13.sp
                    )
                },
                maxLines = 5,
                minLines = 2,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color(0xFFF9F9F9),
                    cursorColor = Color(0xFF0066FF),
                    focusedBorderColor = if (isAtLimit) Color.Red else Color(0xFF0066FF),
                    unfocusedBorderColor = if (isAtLimit) Color.Red else Color(0xFFE0E0E0),
                    errorBorderColor = Color.Red
                )
            )

            // Real-time character counter
            Spacer(modifier = Modifier.height(4.dp))
            // The count is passed as the format argument for the remainingCount string.
            Text(
                text = stringResource(StringIds.remainingCount, charactersRemaining),
                color = if (isAtLimit) Color.Red else Color.Gray,
                fontSize = 11.sp,
                modifier = Modifier.align(Alignment.End),
                fontWeight = if (isAtLimit) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
