/*
 * Lays out a single Compose screen: an avatar image, a title and an explanatory line at the top,
 * then two full-width buttons pinned to the bottom. The screen takes no state of its own; every
 * user action is handed back to the caller through the three callbacks. While the screen is
 * composed, a back-press callback is registered that routes the system back gesture to onBack.
 * That callback is removed again when the screen leaves the composition.
 */
package app.firsttime

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.AppTheme
import app.typography.materialTypography
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

/**
 * First-time screen offering to retry with another e-mail or to create a new account.
 */
object FirstTimeScreen {
    /**
     * All callbacks default to empty lambdas, so with the default onBack a back press is consumed
     * and nothing happens, because the registered callback is always enabled.
     */
    @Composable
    fun firstTimeContent(
        modifier: Modifier = Modifier,
        onBack: () -> Unit = {},
        onAnotherMail: () -> Unit = {},
        onCreateAccount: () -> Unit = {},
    ) {
        // This is null when no dispatcher owner is provided, for example in a preview; then the
        // safe call below skips registration and back presses are not intercepted.
        val dispatcher: OnBackPressedDispatcher? =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Passing this owner to addCallback ties the callback to its lifecycle, so it only
        // receives back presses while that lifecycle is at least started.
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

        // Routes system back presses to onBack while this screen is composed.
        DisposableEffect(dispatcher, lifecycleOwner, onBack) {
            // Enabled from the start, and the most recently added enabled callback runs first, so
            // this one takes priority over callbacks registered earlier.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
            // The effect is keyed on onBack, so a new onBack instance disposes this callback and
            // registers a fresh one.
            dispatcher?.addCallback(lifecycleOwner, callback)
            // Removing the callback on dispose stops a stale onBack from running after the screen
            // is gone, and returns back handling to earlier callbacks.
            onDispose { callback.remove() }
        }

        // systemBarsPadding keeps the content clear of the status and navigation bars, while the
        // background colour still fills behind them.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .systemBarsPadding(),
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(AppTheme.spacing.screenPadding()),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.screenPadding()),
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_social_avatar),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppTheme.spacing.avatarHeight())
                        .padding(top = AppTheme.spacing.screenPadding()),
                    alignment = Alignment.Center,
                )

                Text(
                    text = stringResource(R.string.first_time_title),
                    style = materialTypography.h1,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )

                Text(
                    text = stringResource(R.string.first_time_dont_find_account),
                    style = AppTheme.extendedTypography.body(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )

                // Weight 1f takes all leftover height and pushes the two buttons to the bottom.
                // spacedBy still adds its gap on both sides of the spacer.
                Spacer(modifier = Modifier.weight(1f))

                // The secondary button sits above the primary one, and both pass their click
                // straight to the caller.
                AppButton(
                    text = stringResource(R.string.first_time_another_mail),
                    variant = ButtonVariant.SECONDARY,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onAnotherMail,
                )

                AppButton(
                    text = stringResource(R.string.first_time_create_account),
                    variant = ButtonVariant.PRIMARY,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onCreateAccount,
                )
            }
        }
    }
}
