/*
 * Composes a decorative logo image with its height set to AppTheme.spacing.s and a null content
 * description, so accessibility services skip it.
 */
package app.consent6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.registration.MarketingPreference
import app.registration.RegistrationFormState
import app.theme.AppTheme
import com.vellarix.crfmobile.R

/**
 * Club logo, shown only when the client status is not NEW.
 */
@Composable
internal fun ClubLogoContent(formState: RegistrationFormState) {
  // For a NEW status this composable emits nothing and takes up no layout space.
  if (formState.clientStatus != MarketingPreference.NEW) {
    Image(
      painter = painterResource(id = R.drawable.ic_club_carrefour_vienes),
      contentDescription = null,
      modifier = Modifier
        .height(AppTheme.spacing.s)
    )
  }
}
