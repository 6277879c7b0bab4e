/*
 * Draws the assistant chat in Compose, with a bottom sheet wrapped around the whole content. A
 * ChatViewModel, built through the Hilt activity component, supplies two state flows and a stream
 * of effects. The chat state flow chooses the page. The input flow fills the survey sheet. The
 * ShowCsat effect clears the input and opens the sheet, and the sheet hides once the input reports
 * the vote finished.
 */
package com.vellarix.crfmobile.clubia.view

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.sheet3.ModalSheet
import app.ui4.FeedbackSection
import app.ui4.RatingBar
import assistant.chat.ChatViewModel
import chat.ChatScreen
import chat.ConsentScreen
import chat.ErrorScreen
import chatstate.ChatEffect
import chatstate.ConversationState
import com.vellarix.crfmobile.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The club's assistant chat, opened from the club, the store and the account screens through the
 * home's launcher. Its view model comes from the app component; the screen follows the view
 * model's state: the terms until they are accepted, then the conversation (or the error page), and
 * a link's page over it until back is pressed. When the view model asks for the satisfaction
 * survey ([ChatEffect.ShowCsat]), the CSAT sheet opens over the screen: the rating scale, the
 * feedback text once a rating is picked, and the send button; it closes when the vote is done.
 */
class ClubIAActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * The activity component is created on first request and reused after that.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the default one, so view models are created through the
     * component above.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel: ChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CsatSheet wraps ChatContent, so the sheet can open over any chat page.
        setContent { CsatSheet { ChatContent() } }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun CsatSheet(content: @Composable () -> Unit) {
        // The sheet starts hidden, and with the half-expanded step skipped, show opens it fully.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val csat by viewModel.inputState.collectAsState()
        // With the Unit key, the effects are collected for as long as CsatSheet stays in the
        // composition, and collection does not restart when the composition is redrawn.
        LaunchedEffect(Unit) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    ChatEffect.ShowCsat -> {
                        // The input is cleared before the sheet opens, so an earlier rating or
                        // text never shows in a new survey.
                        viewModel.resetInput()
                        sheetState.show()
                    }
                }
            }
        }
        // Keyed on isFinished, this runs each time the flag changes, and it hides the sheet only
        // when the flag becomes true.
        LaunchedEffect(csat.isFinished) { if (csat.isFinished) sheetState.hide() }
        // The send button is enabled only while csat.canSubmit holds.
        ModalSheet(
            sheetState = sheetState,
            title = stringResource(R.string.clubia_csat_title),
            content = content,
            sheetContent = {
                RatingBar(selectedOption = csat.selectedOption, onOptionSelected = viewModel::selectOption)
                Spacer(Modifier.height(16.dp))
                FeedbackSection(
                    option = csat.selectedOption,
                    text = csat.feedbackText,
                    onTextChanged = viewModel::setInputText,
                    maxCharacters = csat.maxCharacters
                )
                Spacer(Modifier.height(16.dp))
                Button(onClick = viewModel::requestAnalysis, enabled = csat.canSubmit, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.clubia_csat_send))
                }
            }
        )
    }

    @Composable
    private fun ChatContent() {
        val state by viewModel.uiState.collectAsState()
        // promo holds the app config and can be null, so the image and promo are passed as they
        // are.
        val promo by viewModel.appConfig.collectAsState()
        // Copying the delegated state into current lets the branches smart-cast it, which a
        // by-delegated property does not allow.
        when (val current = state) {
            // While loading, nothing is drawn under the sheet.
            ConversationState.Loading -> Unit
            is ConversationState.ShowTerms -> ConsentScreen(
                title = current.title,
                body = current.description,
                onBackClick = { finish() },
                onLinkClick = viewModel::openUrl,
                onTermsAndConditionsAccepted = viewModel::acceptTerms,
                onSendScreenAnalytic = {},
                imageUrl = promo?.imageUrl
            )
            is ConversationState.Conversation -> ChatScreen(
                onBackClick = { finish() },
                onSendMessage = viewModel::sendInputText,
                state = current,
                onLinkClick = viewModel::openUrl,
                onDeepLinkClick = { _, _ -> },
                onMessageChange = viewModel::updateText,
                shouldShowDayLabel = viewModel::isLastMessageOfDay,
                onTryAgainPendingMessage = viewModel::retryLastMessage,
                getDateSeparatorText = viewModel::formatDate,
                onSendRecommendations = viewModel::sendUserMessage,
                onLegalClick = {},
                onResetConversation = viewModel::clearConversation,
                promo = promo,
                onSendScreenAnalytic = {},
                navigatePdP = { context, productId, index, _, _ -> viewModel.openProduct(context, productId, index) },
                onMenuAction = viewModel::trackChatClosed,
                onLegalAction = viewModel::trackCheckoutStart,
                onSendAction = viewModel::trackChatOpened,
                onResetAction = viewModel::trackSuggestionTap
            )
            is ConversationState.Error -> ErrorScreen(
                onTryAgain = { viewModel.reloadAppConfig() },
                onBackClick = { finish() },
                message = null,
                onSendScreenAnalytic = {}
            )
            is ConversationState.WebView -> {
                // Back returns to the state before the page instead of finishing the activity.
                BackHandler { viewModel.restorePreviousState() }
                // The factory runs only when the WebView is first created, so the URL is loaded
                // once, at that point.
                AndroidView(factory = { context -> WebView(context).apply { loadUrl(current.url) } })
            }
        }
    }
}
