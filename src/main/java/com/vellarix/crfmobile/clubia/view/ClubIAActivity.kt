package com.vellarix.crfmobile.clubia.view

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import assistant.chat.ChatViewModel
import chat.ChatScreen
import chat.ConsentScreen
import chat.ErrorScreen
import chatstate.ConversationState
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The club's assistant chat, opened from the club, the store and the account screens through the
 * home's launcher. Its view model comes from the app component; the screen follows the view
 * model's state: the terms until they are accepted, then the conversation (or the error page), and
 * a link's page over it until back is pressed.
 */
class ClubIAActivity : BaseActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel: ChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.uiState.collectAsState()
            val promo by viewModel.appConfig.collectAsState()
            when (val current = state) {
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
                    BackHandler { viewModel.restorePreviousState() }
                    AndroidView(factory = { context -> WebView(context).apply { loadUrl(current.url) } })
                }
            }
        }
    }
}
