/*
 * Shows a full-screen choice between an already-member path and a new-customer path, with a back
 * button in the top bar. While the screen is composed, a back-press callback sends the system back
 * gesture to the same onBackClick that the on-screen button uses. The callback is removed when the
 * screen leaves composition or when its keys change. The layout places a header image and question
 * at the top and the two action buttons at the bottom. Any callback the caller leaves out does
 * nothing.
 */
package app.consent6

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.AppTheme
import app.ui.navigation.backButton
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

object ClubChoiceScreen {
    @Composable
    fun Content(
        onBackClick: () -> Unit = ::noOpAction,
        onNewCustomerClick: () -> Unit = ::noOpAction,
        onAlreadyMemberClick: () -> Unit = ::noOpAction,
    ) {
        // The dispatcher is null when no owner is provided. In that case registration is skipped,
        // and only the on-screen back button calls onBackClick.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current

        // Routes the system back gesture to onBackClick while this screen is shown
        DisposableEffect(backDispatcher, lifecycleOwner, onBackClick) {
            // The callback is created enabled, so it intercepts back as soon as it is added. It
            // calls the onBack it captured, which is why onBackClick is an effect key: a new
            // lambda reruns the effect and registers a fresh callback.
            class BackPressCallback(
                private val onBack: () -> Unit,
            ) : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }

            // This is returned as the effect result, so disposal removes the callback from the
            // dispatcher. Without it, callbacks from earlier runs would stay registered and keep
            // consuming back presses.
            class CallbackDisposable(
                private val callback: BackPressCallback,
            ) : DisposableEffectResult {
                override fun dispose() {
                    callback.remove()
                }
            }

            val callback = BackPressCallback(onBackClick)
            // Because the callback is tied to the lifecycle owner, the dispatcher treats it as
            // active only while that lifecycle is at least STARTED, and it drops the callback when
            // the owner is destroyed.
            backDispatcher?.addCallback(lifecycleOwner, callback)

            CallbackDisposable(callback)
        }

        // The background is applied before systemBarsPadding, so the colour also fills the area
        // behind the status and navigation bars while the content is inset from them.
        Scaffold(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .systemBarsPadding(),
            topBar = {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = AppTheme.spacing.medium,
                                vertical = AppTheme.spacing.medium,
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This uses the same onBackClick as the system back gesture, so both ways of
                    // going back behave the same.
                    backButton(onBackClick = onBackClick)
                }
            },
            content = { innerPadding ->
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .padding(horizontal = AppTheme.spacing.large)
                            .padding(
                                top = AppTheme.spacing.small,
                                bottom = AppTheme.spacing.medium,
                            ),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With SpaceBetween on the parent column, this header group is pushed to the
                    // top and the button group to the bottom, whatever the screen height.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A null contentDescription marks the image as decorative, so
                        // accessibility services skip it. Its size comes from a spacing token.
                        Image(
                            painter = painterResource(id = R.drawable.img_new_account_club),
                            contentDescription = null,
                            modifier = Modifier.size(AppTheme.spacing.xLarge),
                            contentScale = ContentScale.Fit,
                        )

                        Text(
                            text = stringResource(id = R.string.new_register_club_question_title),
                            color = AppTheme.extendedColors.textPrimary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.h3,
                        )
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The primary style goes to the existing-member action and the secondary
                        // style to the new-customer action.
                        AppButton(
                            text = stringResource(id = R.string.new_register_club_already_member),
                            variant = ButtonVariant.PRIMARY,
                            onClick = onAlreadyMemberClick,
                        )

                        AppButton(
                            text = stringResource(id = R.string.new_register_club_new_customer),
                            variant = ButtonVariant.SECONDARY,
                            onClick = onNewCustomerClick,
                        )
                    }
                }
            },
        )
    }

    /**
     * This is the default for all three callbacks, so a caller may pass only the actions it needs.
     */
    private fun noOpAction() = Unit
}
