/*
 * Lays out a biometric sign-in screen: a greeting built from the caller's name, a fingerprint
 * image, a subtitle, and a bottom group holding a fingerprint button and a password button. The
 * screen keeps no state of its own. The caller passes the name, the flag that decides whether the
 * fingerprint button can be pressed, and both click handlers, so every action goes back out
 * through those callbacks.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

/**
 * With the defaults it renders with an empty name, a disabled fingerprint button and callbacks
 * that do nothing, so it can be shown without any wiring.
 */
@Composable
fun BiometricLoginContent(
        modifier: Modifier = Modifier,
        name: String = "",
        enabled: Boolean = false,
        onFingerprintClick: () -> Unit = {},
        onPasswordClick: () -> Unit = {},
) {
        // The caller's modifier is applied only to this outer column, so outside sizing and
        // padding stay under the caller's control; every child starts from a fresh Modifier
        // instead.
        Column(
                modifier =
                        modifier.fillMaxSize()
        ,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
                // This spacer and the one below both have weight 1f, so they split the leftover
                // height equally. That keeps the title, image and subtitle centred in the free
                // space and pushes the button group to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // The comma is appended after the resource is formatted with the name, so it
                // always comes last, whatever the formatted text is.
                Text(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(top = AppTheme.spacing.sectionSpacing())
                        ,
                        text = stringResource(R.string.biometric_login_title, name) + ",",
                        textAlign = TextAlign.Center,
                        style =
                                AppTheme.typography.h3.copy(
                                        fontWeight = FontWeight.Bold,
                                ),
                )
                // A null contentDescription leaves the fingerprint image without a spoken label
                // for accessibility services.
                Image(
                        modifier =
                                Modifier.padding(
                                                top = AppTheme.spacing.sectionSpacing(),
                                        )
                                        .size(AppTheme.spacing.imageSize())
                        ,
                        painter = painterResource(R.drawable.ic_fingerprint),
                        contentDescription = null,
                )
                Text(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(top = AppTheme.spacing.textSpacing())
                        ,
                        text = stringResource(R.string.biometric_login_subtitle),
                        textAlign = TextAlign.Center,
                        style = AppTheme.extendedTypography.subtitle(),
                )
                Spacer(modifier = Modifier.weight(1f))
                // Buttons are stacked with a fixed theme gap between them and are aligned to the
                // start edge rather than centred like the content above.
                Column(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(bottom = AppTheme.spacing.sectionSpacing())
                        ,
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.buttonSpacing()),
                        horizontalAlignment = Alignment.Start,
                ) {
                        // Only this button receives the enabled flag, so setting enabled to false
                        // blocks the fingerprint path alone.
                        AppButton(
                                text = stringResource(R.string.biometric_login_button_fingerprint),
                                variant = ButtonVariant.PRIMARY,
                                enabled = enabled,
                                onClick = onFingerprintClick,
                        )
                        // No enabled argument is passed here, so this button keeps AppButton's
                        // default whatever value the caller gives for enabled.
                        AppButton(
                                text = stringResource(R.string.biometric_login_button_password),
                                variant = ButtonVariant.LINK,
                                icon = R.drawable.ic_marcel_key,
                                onClick = onPasswordClick,
                        )
                }
        }
}
