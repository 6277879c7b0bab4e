/*
 * Builds the chat conversation screen in Compose. It shows a top bar with back, legal and
 * overflow-menu controls, and a body that is either a promo-with-actions view or the message list.
 * A bottom bar holds recommendation chips above a message input. All chat data comes in through
 * ConversationState.Conversation and user actions are reported through the callback parameters, so
 * the screen keeps only two pieces of local state: whether the overflow menu is open and whether
 * the reset confirmation is requested. That confirmation flag and a modal bottom sheet's
 * visibility are kept in step by effects running in each direction, and ResetConfirmationDialog
 * supplies the sheet's content.
 */
package chat

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.ClubIAPromo as ChatPromo
import app.theme.AppTheme
import app.theme2.AppColors
import app.ui3.BorderedButton
import app.ui4.MessageInput
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.ui.sheet3.DynamicModalSheet
import analytics3.AnalyticsScreen as ChatAnalyticsScreen
import chatstate.ConversationState
import resources.DrawableRes2
import resources.DrawableIds
import app.resourceids.StringIds
import java.time.LocalDateTime

/**
 * Stateless apart from the menu and reset flags: the caller owns state and must rebuild it for the
 * query text, messages, recommendations and error flags to change on screen. Parameters with
 * defaults can be left out by callers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatScreen(
    onBackClick: () -> Unit,
    onSendMessage: () -> Unit,
    state: ConversationState.Conversation,
    isAnalysing: Boolean = false,
    onLinkClick: (String) -> Unit,
    onDeepLinkClick: (String, String) -> Unit,
    onMessageChange: (String) -> Unit,
    shouldShowDayLabel: (Int) -> Boolean,
    onTryAgainPendingMessage: () -> Unit,
    getDateSeparatorText: (LocalDateTime) -> String,
    onSendRecommendations: (String, Boolean) -> Unit,
    onLegalClick: () -> Unit,
    onResetConversation: () -> Unit,
    promo: ChatPromo?,
    onSendScreenAnalytic: (ChatAnalyticsScreen) -> Unit,
    navigatePdP: (Context, String, Int, String?, String?) -> Unit,
    onMenuAction: () -> Unit = {},
    onLegalAction: () -> Unit = {},
    onSendAction: () -> Unit = {},
    onResetAction: () -> Unit = {},
    onTryAgainAction: () -> Unit = {},
    onLinkTextClick: (String?) -> Unit = {}
) {

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Held with remember, so the value survives recomposition but is reset to false whenever this
    // composable leaves the composition or the activity is recreated.
    var showMoreOptions by remember { mutableStateOf(false) }
    // Single source of truth for the reset sheet: the menu item and the dialog buttons change this
    // flag rather than calling the sheet state directly, and effects translate it into show or
    // hide calls.
    var showResetConfirmation by remember { mutableStateOf(false) }
 
    // Starts hidden, and skipHalfExpanded makes show() go straight to the fully expanded position
    // instead of stopping half open.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Mirrors sheet visibility back into the flag. snapshotFlow emits each time isVisible changes,
    // so when the user swipes the sheet away the flag drops to false. Without this the flag would
    // stay true, and a later tap on the reset item would set true again without changing it, so no
    // effect would restart and the sheet would not reopen.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible }.collect { visible ->
            if (!visible) {
                showResetConfirmation = false
            }
        }
    }

    // Keyed on the flag, so the effect restarts on each change. For example, the user taps reset,
    // the flag goes true and show() runs. The user swipes the sheet down, the collector above sets
    // the flag false, and this effect restarts; isVisible is already false, so hide() is skipped.
    LaunchedEffect(showResetConfirmation) {
        if (showResetConfirmation) {
            sheetState.show()
        } else if (sheetState.isVisible) {
            sheetState.hide()
        }
    }

    val clearFocus: () -> Unit = {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()
    }

    LaunchedEffect(showResetConfirmation) {
        if (showResetConfirmation) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Passed to the sheet as its dismiss callback; it only clears the flag and leaves hiding the
    // sheet to the effects keyed on that flag.
    val sheetDismiss = {
        showResetConfirmation = false
    }

    BackHandler(
        enabled = false,
        onBack = { onBackClick() }
    )

    // Receives the shared sheet state, the whole chat screen as content, and the reset dialog as
    // dynamicContent. The sheet is therefore layered over the screen rather than placed inside the
    // Scaffold.
    DynamicModalSheet(
        sheetState = sheetState,
        title = "",
        icon = DrawableRes2.chatIcon,
        onDismiss = sheetDismiss,
        content = {
            Scaffold(
                modifier = Modifier.statusBarsPadding(),
                topBar = {
                    TopAppBar(
                        title = { Text("") },
                        navigationIcon = {
                            IconButton(onClick = onBackClick) {
                                // A null contentDescription means accessibility services treat
                                // this icon as decorative; the button's click still goes to
                                // onBackClick.
                                Icon(
                                    painter = painterResource(DrawableRes2.chatIcon),
                                    contentDescription = null
                                )
                            }
                        },
                        actions = {
                            Surface(
                                onClick = onLegalClick,
                                modifier = Modifier.padding(end = AppTheme.spacing.medium),
                                shape = RoundedCornerShape(AppTheme.spacing.cornerRadius),
                                border = BorderStroke(1.dp, AppTheme.extendedColors.border)
                            ) {
                                // The bordered Surface is the clickable element that calls
                                // onLegalClick, and the icon inside it only supplies the visual.
                                Icon(
                                    painter = painterResource(DrawableRes2.chatIcon),
                                    contentDescription = null
                                )
                            }
                            Box {
                                // Opens the dropdown defined just below by setting
                                // showMoreOptions, and reports the tap through onMenuAction in the
                                // same click.
                                IconButton(onClick = {
                                    showMoreOptions = true
                                    onMenuAction()
                                }) {
                                    Icon(
                                        painter = painterResource(DrawableRes2.chatIcon),
                                        contentDescription = null
                                    )
                                }
                                //Dropdown Menu for more options
                                DropdownMenu(
                                    expanded = showMoreOptions,
                                    onDismissRequest = { showMoreOptions = false }
                                ) {
                                    // Closes the menu first, then raises the reset flag. The
                                    // effect keyed on that flag shows the sheet, so this item
                                    // never touches sheetState itself.
                                    DropdownMenuItem(
                                        onClick = {
                                        showMoreOptions = false
                                        showResetConfirmation = true
                                        onResetAction()
                                        }
                                    ) {
                                        Text(text = stringResource(StringIds.resetConversationTitle))
                                    }
                                    // Closes the menu before delegating to the same onBackClick
                                    // that the navigation icon uses.
                                    DropdownMenuItem(onClick = {
                                        showMoreOptions = false
                                        onBackClick()
                                    }) {
                                        Text(text = stringResource(StringIds.goBack))
                                    }
                                }
                            }
                        },
                        backgroundColor = Color.White,
                        elevation = 2.dp
                    )
                },
                bottomBar = {
                    Column {
                        // The chip row appears only while state.isAnalysingMessage is true. It
                        // slides in from its own full height, because the lambda returns the full
                        // height as the offset, and fades at the same time, then reverses on exit.
                        AnimatedVisibility(
                            visible = state.isAnalysingMessage,
                            enter = fadeIn() + slideInVertically { it },
                            exit = fadeOut() + slideOutVertically { it }
                        ) {
                            // horizontalScroll lets a long set of chips exceed the screen width.
                            // IntrinsicSize.Max, combined with fillMaxHeight on each chip, makes
                            // every chip as tall as the tallest one.
                            Row(
                                modifier = Modifier
                                    .background(Color.White)
                                    .horizontalScroll(rememberScrollState())
                                    .height(IntrinsicSize.Max)
                                    .padding(horizontal = 16.dp, vertical = 18.dp),
                                horizontalArrangement = Arrangement.spacedBy(15.dp)
                            ) {
                                // Chips are sent with the second argument false, while empty-state
                                // actions below pass true, so the caller can tell the two sources
                                // apart. An empty list still renders the padded row when it is
                                // visible.
                                state.recommendations.forEach { recommendation ->
                                    BorderedButton(
                                        message = recommendation,
                                        onClick = { onSendRecommendations(recommendation, false) },
                                        modifier = Modifier.fillMaxHeight()
                                    )
                                }
                            }
                        }
                        // navigationBarsPadding and imePadding keep the input above the system
                        // navigation bar and, when it is open, the on-screen keyboard.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColors.color38)
                                .navigationBarsPadding()
                                .imePadding()
                                .padding(16.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Controlled input: the text shown is always state.query, so typed
                            // characters appear only after the caller handles onMessageChange and
                            // supplies a new state.
                            MessageInput(
                                value = state.query,
                                onValueChange = onMessageChange,
                                onSendClick = onSendMessage
                            )
                        }
                    }
                },
                content = { paddingValues ->
                    if (state.messages.isEmpty()) {
                        // Shown only while there are no messages. Without a promo, the description
                        // becomes an empty string and the image null. Tapping an action sends its
                        // query through onSendRecommendations with true.
                        showMessageWithActions(
                            message = promo?.description.orEmpty(),
                            image = promo?.imageUrl,
                            actions = state.actions,
                            modifier = Modifier.padding(paddingValues),
                            onActionClick = { actionQuery ->
                                onSendRecommendations(actionQuery, true)
                            },
                            onSendScreenAnalytic = onSendScreenAnalytic
                        )
                    } 
                    else {
                        // The padding values are given both as a modifier and as a parameter. The
                        // list therefore receives the Scaffold insets twice over, as a modifier
                        // and as a value. The view model sets isMessageError while a reply is
                        // awaited and isAnalysingMessage once a send has failed.
                        ChatMessageList(
                            showTryAgain = state.isAnalysingMessage,
                            isWaiting = state.isMessageError,
                            waitingAnalyzingMessage = state.analysingWaitingMessage,
                            paddingValues = paddingValues,
                            productSms = promo?.imageUrl,
                            modifier = Modifier.padding(paddingValues),
                            messages = state.messages,
                            onLinkClick = onLinkClick,
                            onRetry = onTryAgainAction,
                            onDeepLinkClick = onDeepLinkClick,
                            onTryAgainPendingMessage = onTryAgainPendingMessage,
                            footerText = state.legalWarningChat,
                            onSendScreenAnalytic = onSendScreenAnalytic,
                            shouldShowDayLabel = shouldShowDayLabel,
                            getDateSeparatorText = getDateSeparatorText,
                            // Product taps open the attached link when there is one
                            onProductClick = { context, productId, index, source, url ->
                                if (!url.isNullOrBlank()) {
                                    // When a URL is attached, only the URL argument is used.
                                    // Otherwise all arguments are passed on to navigatePdP.
                                    onLinkClick(url)
                                } else {
                                    // In this branch url is either null or blank, and it is passed
                                    // along unchanged with the other arguments.
                                    navigatePdP(context, productId, index, source, url)
                                }
                            }
                        )
                    }
                }
            )
        },
        dynamicContent = {
            ResetConfirmationDialog(
                onDismiss = {
                    onResetAction()
                    showResetConfirmation = false
                },
                onConfirm = {
                    onSendAction()
                    showResetConfirmation = false
                    onResetConversation()
                }
            )
        }
    )
}

/**
 * Supplies the body of the reset-conversation sheet: an avatar beside a title and an explanation,
 * then a primary confirm button and a secondary cancel button stacked below. It holds no state and
 * performs no action itself. Each button only invokes the matching callback, so closing the sheet
 * and resetting the conversation depend entirely on what the caller passes in.
 */
@Composable
internal fun ResetConfirmationDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.medium)
        ) {
            // The align modifier overrides the Row's Top alignment for this child alone, centring
            // the 40 dp avatar against the height of the text column.
            Image(
                painter = painterResource(DrawableIds.assistantAvatar),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.s16))
            // weight(1f) gives the text column all width left after the avatar and spacer, so a
            // long explanation wraps instead of pushing the row past the screen edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(StringIds.resetConversationTitle),
                    color = AppTheme.extendedColors.textPrimary,
                    style = AppTheme.textStyles.title2XS
                )
                Text(
                    text = stringResource(StringIds.resetConversationExplanation),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.extendedColors.textPrimary,
                    style = AppTheme.textStyles.bodyM
                )
            }
        }

        // Placed in the outer Column rather than the Row, so the buttons sit under the avatar and
        // text block; confirm comes first with 24 dp above it.
        AppButton(
            text = stringResource(StringIds.resetConversationConfirm),
            onClick = onConfirm,
            variant = ButtonVariant.PRIMARY,
            modifier = Modifier.padding(top = 24.dp)
        )

        // Cancel only calls onDismiss, and the 12 dp top padding separates it from the confirm
        // button.
        AppButton(
            text = stringResource(StringIds.cancel),
            onClick = onDismiss,
            variant = ButtonVariant.SECONDARY,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}
