/*
 * Jetpack Compose UI for a conditions step: a titled list of checkbox rows, a contact card whose
 * link opens an email chooser, and Continue and Cancel buttons. financialScreen puts
 * conditionsList inside a Scaffold and closes the hosting Activity on back. conditionsList draws
 * each CheckboxItem through conditionRow and reports a toggle by list index to onCheckChanged. No
 * checked state is kept here: the selected flags and isContinueEnabled come from the caller, which
 * must recompose with new values before a tap shows. The contact link's string goes to sendEmail,
 * which builds the mail intent.
 */
package app.finance.conditions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.evverel.sfc.R
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.clickableHtml
import app.ui3.Orientation2
import app.ui3.Tier
import app.ui3.iconTextCard
import app.ui3.Spacers.spacerHeight

/**
 * Draws the step heading in the h4 style, with 16dp padding on every side.
 */
@Composable
fun sectionTitle(title: String) {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        text = title,
        style = AppTypography.typography.h4,
    )
}

/**
 * The whole row is selectable with Role.Checkbox, so a tap anywhere on it calls
 * onCheckChanged(index, !checked). For example, tapping an unchecked third row calls
 * onCheckChanged(2, true), and the box stays unchecked until the caller passes checked = true back
 * in.
 */
@Composable
private fun conditionRow(
    itemScreen: Step,
    title: String,
    index: Int,
    checked: Boolean,
    onCheckChanged: (Int, Boolean) -> Unit,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .selectable(
                selected = checked,
                onClick = {
                    onCheckChanged(index, !checked)
                },
                role = Role.Checkbox
            )
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With onCheckedChange set to null the checkbox only displays its state, so taps reach the
        // row's selectable and toggle it once.
        Checkbox(
            checked = checked,
            modifier = Modifier.size(20.dp),
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(AppColors.color1, AppColors.color1)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both texts are shifted up by 1dp relative to the top-aligned 20dp checkbox.
            Text(
                modifier = Modifier
                .offset(
                    y = -(1).dp
                ),
                text = title,
                color = AppColors.color20, style = AppTypography.bodyMediumStyle
            )
            // This link has its own clickable, so a tap on it runs onClick instead of the row's
            // toggle. Every row gets the same onConditionClick, which takes no arguments, so the
            // callback cannot tell which row's link was tapped.
            Text(
                modifier = Modifier
                    .offset(
                        y = -(1).dp
                    )
                    .clickable(onClick = onClick),
                text =  stringResource( R.string.condition_link),
                color = AppColors.color1,  style = AppTypography.typography.h6
            )
        }

    }

}

@Composable
fun financialScreen(
    itemScreen: Step,
    title: String,
    syriLin: List<CheckboxItem>,
    isContinueEnabled: Boolean,
    onCheckChanged: (Int, Boolean) -> Unit,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onConditionClick: () -> Unit = {},
) {

    var context = LocalContext.current
    val activity = (context as Activity)

    // The top bar is ButtonContent, and the body hands every parameter unchanged to
    // conditionsList.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ButtonContent()
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                conditionsList(
                    itemScreen, title,
                    syriLin, isContinueEnabled,
                    onCheckChanged,
                    onContinue, onCancel, onConditionClick
                )
            }

        }
    )
    // Back is always intercepted while this screen is composed. It finishes the whole Activity
    // without calling onCancel.
    BackHandler(true) {
        activity.finish()

    }

}

@SuppressLint("IntentReset")
@Composable
fun conditionsList(
    itemScreen: Step,
    title: String,
    syriLin: List<CheckboxItem>,
    isContinueEnabled: Boolean,
    onCheckChanged: (Int, Boolean) -> Unit,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onConditionClick: () -> Unit = {}
) {
    // The context is read here, during composition, because the email callback below runs outside
    // composition and cannot read LocalContext itself.
    val ctx = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        sectionTitle(title)
        // The index passed to onCheckChanged is the position in syriLin, so callers
        // must keep that list in the same order between recompositions.
        syriLin.forEachIndexed { i, option ->
            conditionRow(
                itemScreen, option.title, i,
                option.selected, onCheckChanged, onConditionClick
            )
        }


        // The weighted spacer takes the height the other children leave unused, so the contact
        // card and buttons sit below it.
        Spacer(modifier = Modifier.weight(1f))

        // Whatever string the contact link reports is used as the recipient address.
        emailLink {
            sendEmail(ctx, it)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The buttons are stacked vertically. Continue is disabled while isContinueEnabled is
            // false, and Cancel is always enabled.
            ButtonGroup(
                buttonProperties = listOf(
                    ButtonProperties(
                        text = stringResource(R.string.continue_label),
                        level = Tier.L1,
                        enabled = isContinueEnabled, onClick = onContinue
                    ),
                    ButtonProperties(
                        text = stringResource(R.string.cancel_label),
                        level = Tier.L3,
                        onClick = onCancel
                    )
                ),
                orientation = Orientation2.VERTICAL
            )
        }
    }

}

/**
 * Opens a chooser for an ACTION_SEND of type text/html, with the given address as the only
 * recipient and an empty chooser title.
 */
private fun sendEmail(context: Context, it: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        // The mailto data sits on a selector, because Intent.setType resets any URI set on this
        // intent; the selector keeps the chooser to email apps.
        selector = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
        type = "text/html"

    }
    // EXTRA_EMAIL is read as a String array, so even a single address is wrapped in one.
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it))
    // No launch options are passed, and the chooser is started from the Compose context captured
    // by conditionsList.
    ContextCompat.startActivity(
        context,
        Intent.createChooser(intent, ""), null
    )

}


/**
 * Adds 22dp of space, then a card whose text comes from contact_text. The contact_link string is
 * passed both as the clickable span and as the link, and the string given to clickableHtml's
 * onClick is forwarded to onEmailClick. By default, tapping it does nothing.
 */
@Composable
fun emailLink(onEmailClick: (String) -> Unit = {}) {
    spacerHeight(22)
    iconTextCard(
        extraContent = {
            clickableHtml(
                text = stringResource(id = R.string.contact_text),
                style = SpanStyle(
                    fontFamily = AppTypography.bodyMediumStyle.fontFamily,
                    fontWeight = AppTypography.bodyMediumStyle.fontWeight,
                    fontSize = AppTypography.bodyMediumStyle.fontSize,

                ),
                clickableStyle = SpanStyle(
                    color = AppColors.color1,
                    fontFamily = AppTypography.bodyMediumStyle.fontFamily,
                    fontWeight = AppTypography.bodyMediumStyle.fontWeight,
                    fontSize = AppTypography.bodyMediumStyle.fontSize,
                ),
                clickable = stringResource(id = R.string.contact_link),
                link = stringResource(id = R.string.contact_link),
                onClick = {
                    onEmailClick(it)
                }
            )
        },
        )

}
