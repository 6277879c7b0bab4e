/*
 * Shows a screen telling the user that an account already exists for the given email, with actions
 * to log in or recover the password. onBack is wired to the top-bar back button and, through a
 * DisposableEffect, to system back presses; onLogin and onRecoverPassword go to the two bottom
 * buttons. The effect registers a BackCallback and returns a BackCallbackDisposable that removes
 * it when the screen leaves composition or a key changes.
 */
package app.consent6

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.AppTheme
import app.ui.navigation.backButton
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

/**
 * All callbacks default to no-ops, so a caller can omit any action; the email is shown verbatim,
 * with no validation or formatting.
 */
@Composable
fun AlreadyMemberScreen(
    email: String,
    onBack: () -> Unit = {},
    onLogin: () -> Unit = {},
    onRecoverPassword: () -> Unit = {},
) {
    // Null when no OnBackPressedDispatcherOwner is provided above this composable; then no
    // callback is registered and only the top-bar button reaches onBack.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Routes system back presses to onBack while this screen is in the composition.
    DisposableEffect(backDispatcher, lifecycleOwner, onBack) {
        // Each effect run builds a new callback capturing the current onBack; because onBack is a
        // key, a new lambda disposes the old callback and registers a new one, so the old handler
        // does not stay attached.
        val callback = BackCallback(onBack)
        // With a lifecycle owner the dispatcher treats the callback as active only while that
        // lifecycle is at least STARTED and drops it on destroy; added last, it takes precedence
        // over earlier callbacks.
        backDispatcher?.addCallback(lifecycleOwner, callback)
        // Returned as the effect result so disposal removes the callback; otherwise back presses
        // would keep calling onBack after this screen is gone.
        BackCallbackDisposable(callback)
    }

    // The Scaffold's content padding keeps the body clear of the top and bottom bars, and
    // systemBarsPadding insets everything from the status and navigation bars.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        backgroundColor = AppTheme.colors.background,
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.spacing.medium,
                        vertical = AppTheme.spacing.medium,
                    ),
            ) {
                backButton(onBackClick = onBack)
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.medium)
                    .padding(bottom = AppTheme.spacing.large),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            ) {
                Text(
                    text = stringResource(R.string.new_register_club_already_member_help),
                    style = AppTheme.extendedTypography.body,
                    color = AppTheme.extendedColors.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
                )
                AppButton(
                    text = stringResource(R.string.new_register_club_already_member_login),
                    variant = ButtonVariant.SECONDARY,
                    onClick = onLogin,
                    modifier = Modifier.fillMaxWidth(),
                )
                AppButton(
                    text = stringResource(R.string.new_register_club_already_member_recover_password),
                    variant = ButtonVariant.SECONDARY,
                    onClick = onRecoverPassword,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = AppTheme.spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(AppTheme.spacing.large))

            // Decorative: a null contentDescription hides it from accessibility services, and Fit
            // scales it to fit inside 124 by 124 dp without cropping.
            Image(
                painter = painterResource(R.drawable.ic_deco_account_member),
                contentDescription = null,
                modifier = Modifier.size(124.dp),
                contentScale = ContentScale.Fit,
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.xLarge))

            Text(
                text = stringResource(R.string.new_register_club_already_member_title),
                style = AppTheme.typography.h3,
                color = AppTheme.extendedColors.textPrimary,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.large))

            val bodyText = buildAnnotatedString {
                append(stringResource(R.string.new_register_club_already_member_account_exists_prefix))
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(email)
                }
            }

            Text(
                text = bodyText,
                style = AppTheme.extendedTypography.body,
                color = AppTheme.extendedColors.textPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
