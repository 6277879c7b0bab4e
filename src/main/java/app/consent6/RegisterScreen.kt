/*
 * Composable register screen that sends both the system back press and the top-bar back button to
 * onBackClick, and shows a create-account button pinned as the bottom bar. A BackPressedCallback
 * is registered with the dispatcher inside a DisposableEffect. BackHandlerDisposable removes it
 * when the effect leaves the composition or restarts.
 */
package app.consent6

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.AppTheme
import app.ui.navigation.backButton
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

@Composable
fun RegisterScreen(
    onBackClick: () -> Unit,
    onCreateAccountClick: () -> Unit
) {
    // This is null when no dispatcher owner is provided. The callback is then never registered,
    // but the screen still renders and the top-bar button still works.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current

    // The keys restart the effect when the dispatcher, lifecycle owner or lambda changes. The old
    // callback is removed before a new one wrapping the current onBackClick is added, so this
    // effect keeps at most one registered.
    DisposableEffect(onBackPressedDispatcher, lifecycleOwner, onBackClick) {
        val callback = BackPressedCallback(onBackClick)
        // Binding to lifecycleOwner makes the dispatcher treat the callback as active only while
        // that lifecycle is at least started.
        onBackPressedDispatcher?.addCallback(lifecycleOwner, callback)
        // This is returned as the effect result so Compose calls dispose on it, which removes the
        // callback.
        BackHandlerDisposable(callback)
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
            .padding(
                horizontal = AppTheme.spacing.defaultPadding(),
                vertical = AppTheme.spacing.defaultPadding()
            ),
        topBar = {
            backButton(onBackClick = onBackClick)
        },
        bottomBar = {
            AppButton(
                text = stringResource(R.string.new_register_club_question_create_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.defaultPadding()),
                variant = ButtonVariant.PRIMARY,
                onClick = onCreateAccountClick
            )
        }
    ) {
    }

}
