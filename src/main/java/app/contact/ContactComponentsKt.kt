/*
 * Renders a contact panel with two tappable cards that pass a phone number to other apps, a text
 * whose last word is bold, and a row that copies that last word to the clipboard. ContactSection
 * passes one string resource to both the bold text and EmailCopyRow, so both cut it at the last
 * space. EmailCopyRow keeps a single Boolean state that drives one transition. The two alpha specs
 * stagger the fades so that the copy button and the confirmation swap places, and a keyed effect
 * clears the state after two seconds.
 */
package app.contact

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import kotlinx.coroutines.delay
import com.vellarix.crfmobile.R

/**
 * When this runs during composition, the read subscribes EmailCopyRow to changes. Inside the
 * effect and the click handler it only reads the current value.
 */
private fun readShowCopied(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing the value recomposes EmailCopyRow, which restarts the keyed effect and gives the
 * transition a new target.
 */
private fun writeShowCopied(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

/**
 * The whole card is the click target. The icon is clipped to a circle and has no content
 * description, so only the two texts describe the card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactCard(
  @DrawableRes iconRes: Int,
  title: String,
  subtitle: String,
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {}
) {
  Card(
    onClick = onClick,
    modifier = modifier.fillMaxWidth(),
    shape = RoundedCornerShape(AppTheme.spacing.cornerRadius),
    backgroundColor = AppTheme.extendedColors.cardBackground,
    elevation = AppTheme.spacing.smallSpacing
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(AppTheme.spacing.contentPadding),
      horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.standardSpacing),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
          .size(AppTheme.spacing.iconSize)
          .clip(CircleShape)
      )
      Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.smallSpacing),
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = title,
          style = AppTheme.typography.h3,
          color = AppTheme.extendedColors.titleText,
          fontWeight = FontWeight.Bold
        )
        Text(
          text = subtitle,
          style = AppTheme.extendedTypography.subtitle,
          color = AppTheme.extendedColors.subtitleText
        )
      }
    }
  }
}

@Composable
fun ContactSection(
  firstSubtitle: String,
  secondSubtitle: String,
  modifier: Modifier = Modifier,
  onClose: () -> Unit = {}
) {
  val context = LocalContext.current

  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = AppTheme.spacing.standardSpacing),
    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentPadding),
    horizontalAlignment = Alignment.Start
  ) {
    // The URL path keeps only the digits and plus signs of the first subtitle, so "+12 345"
    // becomes "+12345". The card still shows the subtitle unchanged.
    ContactCard(
      iconRes = R.drawable.ic_deco_whatsapp,
      title = stringResource(id = R.string.contact_send_whatsapp),
      subtitle = firstSubtitle,
      onClick = {
        val digits = firstSubtitle.filter { it.isDigit() || it == '+' }
        context.startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://wa.me/$digits")
          )
        )
      }
    )
    // The dial action opens a dialer with the number filled in, so it does not place the call
    // itself.
    ContactCard(
      iconRes = R.drawable.ic_deco_call_phone,
      title = stringResource(id = R.string.contact_do_a_call),
      subtitle = secondSubtitle,
      onClick = {
        context.startActivity(
          Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$secondSubtitle")
          )
        )
      }
    )
    // This one string feeds both the bold text and EmailCopyRow, so the bold word and the copied
    // word come from the same source.
    val emailText = stringResource(id = R.string.contact_you_can_send_a_email)
    // The last word of the text is shown in bold.
    val annotated = buildAnnotatedString {
      // For "Write to us" the last space is at index 8, so "Write to " stays plain and "us" is
      // bold. If the text has no space, the index is -1, the plain part is empty and the whole
      // text is bold.
      val lastSpaceIdx = emailText.lastIndexOf(' ')
      append(emailText.substring(0, lastSpaceIdx + 1))
      withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append(emailText.substring(lastSpaceIdx + 1))
      }
    }
    Text(
      text = annotated,
      style = AppTheme.extendedTypography.paragraph,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center
    )
    // EmailCopyRow repeats the last-space split on its own. If one split changes without the
    // other, the copied text no longer matches the bold word.
    EmailCopyRow(emailText = emailText)
    Text(
      text = stringResource(id = R.string.contact_our_hours_are),
      style = AppTheme.extendedTypography.caption,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center
    )
    AppButton(
      text = stringResource(id = R.string.generic_close),
      onClick = onClose,
      modifier = Modifier.padding(AppTheme.spacing.standardSpacing)
    )
  }
}

/**
 * Stacks a copy button and a "copied" confirmation in one Box of button height, and showCopied
 * decides which one is visible. The context defaults to the composition's context and is used only
 * to reach the clipboard service.
 */
@Composable
fun EmailCopyRow(
  emailText: String,
  modifier: Modifier = Modifier,
  context: Context = LocalContext.current
) {
  // The address is the last word of the text.
  val emailAddress = emailText.substring(emailText.lastIndexOf(' ') + 1)
  // remember keeps the flag across recompositions, and it starts false so the button shows first.
  val showCopied = remember { mutableStateOf(false) }
  val currentShowCopied = readShowCopied(showCopied)
  // A change of the key cancels the running coroutine and starts a new one. On true it waits 2000
  // ms and then clears the flag; on false it does nothing.
  LaunchedEffect(currentShowCopied) {
    if (readShowCopied(showCopied)) {
      delay(2_000L)
      writeShowCopied(showCopied, false)
    }
  }
  val transition = updateTransition(targetState = readShowCopied(showCopied), label = "copyTransition")
  // Traced from a click at 0 ms: the button fades during 0 to 300 ms and the confirmation fades in
  // during 350 to 650 ms. After the reset at 2000 ms, the confirmation fades during 2000 to 2300
  // ms and the button returns during 2350 to 2650 ms.
  val buttonAlpha by transition.animateFloat(
    transitionSpec = { ButtonAlphaSpec.getInstance().animationSpec(this) },
    label = "buttonAlpha"
  ) { if (it) 0f else 1f }
  val copiedAlpha by transition.animateFloat(
    transitionSpec = { CopiedAlphaSpec.getInstance().animationSpec(this) },
    label = "copiedAlpha"
  ) { if (it) 1f else 0f }
  // The button and the confirmation overlap in this Box. Alpha set in graphicsLayer hides each one
  // without changing the layout, so the Box keeps its size during the swap.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .height(AppTheme.spacing.buttonHeight),
    contentAlignment = Alignment.Center
  ) {
    // The faded button stays in place and still takes taps. The guard ignores taps while the
    // confirmation shows, so the address is copied only once per cycle.
    AppButton(
      text = stringResource(id = R.string.generic_copy_email),
      onClick = {
        if (!readShowCopied(showCopied)) {
          val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          clipboard.setPrimaryClip(ClipData.newPlainText("email", emailAddress))
          // Setting the flag starts both the fade and the two-second reset timer.
          writeShowCopied(showCopied, true)
        }
      },
      modifier = Modifier
        .fillMaxWidth()
        .graphicsLayer { alpha = buttonAlpha },
      variant = ButtonVariant.LINK,
      icon = R.drawable.ic_deco_copy
    )
    // The flag starts false, so the confirmation starts at alpha 0.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .graphicsLayer { alpha = copiedAlpha },
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_check_copy),
        contentDescription = null,
        modifier = Modifier
          .padding(end = AppTheme.spacing.iconPadding)
          .size(AppTheme.spacing.standardSpacing)
      )
      Text(
        text = stringResource(id = R.string.contact_copy),
        style = AppTheme.extendedTypography.caption,
        color = AppTheme.extendedColors.confirmationText
      )
    }
  }
}
