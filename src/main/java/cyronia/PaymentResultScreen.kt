/*
 * Renders the payment result screen: a scaffold column with title and description texts, an
 * icon-text card, a card whose button sends LoadIntent, and a bordered surface. On each
 * composition it also reads viewModel.state2 and overlays UI by state. LoadingState shows
 * MessageDialog. OpenUrlState navigates to the payment gateway success route with the URL and
 * cardId, then sends ClickIntent. IntentState shows GoToHomeDialog, which can resend the stored
 * intent or leave the screen.
 */
package cyronia

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.theme2.AppColors
import app.theme2.AppDimens
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.MessageDialog
import app.ui3.Size2
import app.ui3.Spacers
import app.ui3.Tier
import app.ui3.iconTextCard
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.CyroNiaDirections
import dialog.GoToHomeDialog

/**
 * CyroNia PaymentResultScreen
 * @param cardId the card identifier.
 * @param previousScreen the previous screen.
 * @param viewModel injected [CyroNiaViewModel] instance.
 */
@Composable
internal fun PaymentResultScreen(
    cardId: String,
    previousScreen: String,
    viewModel: CyroNiaViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Null when the context is not an Activity, so the finish call in onGoToHome then does
    // nothing.
    val activity = context as? Activity
    // Compared with previousScreen to choose between finishing the activity and popping two
    // destinations.
    val previousScreenMyZone = stringResource(id = ResourceIds.myZoneScreenName)

    // The dialog is drawn alongside the scaffold, not in place of it, and is gone once a
    // recomposition sees another state.
    if (viewModel.state2 is CyroNiaState.LoadingState) {
        MessageDialog()
    }

    // A local val lets the compiler smart-cast, and it keeps one instance for both the effect key
    // and the URL.
    val openUrlState = viewModel.state2
    if (openUrlState is CyroNiaState.OpenUrlState) {
        // Runs in an effect keyed on the state, so recompositions while the state stays
        // OpenUrlState do not repeat it.
        LaunchedEffect(openUrlState) {
            CyroNiaDirections.navigateToGetPaymentGatewaySuccess(
                url = openUrlState.url,
                cardId = cardId,
            )
            // Sends ClickIntent right after starting navigation so the view model can leave
            // OpenUrlState.
            viewModel.handleIntent(CyroNiaIntent.ClickIntent)
        }
    }

    // Captured once, so the dismiss lambda resends the currentIntent that was held when this
    // dialog was composed.
    val intentState = viewModel.state2
    if (intentState is CyroNiaState.IntentState) {
        val generalTryAgain = stringResource(id = ResourceIds.generalTryAgain)
        val standardError = stringResource(id = ResourceIds.standardError)
        // The state's text, a space, then previousScreen; for previousScreen "Offers" this gives
        // "<week text> Offers".
        val week = stringResource(id = ResourceIds.week) + " " + previousScreen
        // Dismissing resends the stored intent, giving the user a retry path.
        GoToHomeDialog(
            onDismissRequest = { viewModel.handleIntent(intentState.currentIntent) },
            onGoToHome = {
                if (previousScreen == previousScreenMyZone) {
                    activity?.finish()
                } else {
                    // Leaves this screen and the one before it
                    CyroNiaDirections.navigateToBack()
                    CyroNiaDirections.navigateToBack()
                }
            },
            dismissText = standardError,
            goHomeText = week,
            title = generalTryAgain,
        )
    }

    // The column stacks three paddings in order: a fixed 16 dp horizontal and 24 dp vertical
    // inset, then the scaffold's padding, then the system bar insets.
    Scaffold(
        topBar = CyroNiaComposables.titleLambda,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .padding(paddingValues)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = ResourceIds.paymentResultTitle),
                style = AppTypography.regularStyle16,
            )
            Spacers.spacerHeight(8)
            Text(
                text = stringResource(id = ResourceIds.paymentResultDescription),
                color = AppColors.color3,
                style = AppTypography.labelTextStyle,
                modifier = Modifier.padding(bottom = 16.dp),
            )


            // Composed before the card, so the icon-text card sits between the description and the
            // card.
            BottomButton()

            Card(
                modifier = Modifier.padding(bottom = 16.dp),
                elevation = AppDimens.getSpacing2(),
            ) {
                // spacedBy adds 8 dp between children, so the description's 32 dp bottom padding
                // leaves 40 dp above the button.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                Text(
                    text = stringResource(id = ResourceIds.cardTitle),
                    style = AppTypography.labelTextStyle,
                    color = AppColors.color3,
                )
                Text(
                    text = stringResource(id = ResourceIds.cardDescription),
                    color = AppColors.color3,
                    style = AppTypography.captionStyle,
                    modifier = Modifier.padding(bottom = 32.dp),
                )


                // The click only sends LoadIntent; this screen reacts through the state2 checks
                // above.
                CustomButton(
                    properties = ButtonProperties(
                        text = stringResource(id = ResourceIds.cardButtonTitle),
                        level = Tier.L1,
                        size = Size2.M,
                        onClick = {
                            viewModel.handleIntent(CyroNiaIntent.LoadIntent)
                        },
                    ),
                )
                }
            }

            // Last item in the column, below the card.
            BorderedSurface()
        }
    }
}



/**
 * With iconRes null, only hoursLambda fills the card, on the background color with 3 dp corners
 * and 24 dp below it.
 */
@Composable
private fun BottomButton() {
    iconTextCard(
        modifier = Modifier
            .padding(bottom = 24.dp),
        iconRes = null,
        extraContent = CyroNiaComposables.hoursLambda,
        shape = RoundedCornerShape(3.dp),
        backgroundColor = AppColors.background,
    )
}


/**
 * Wraps phoneLambda in a 1 dp divider-colored border with 3 dp corners and 16 dp below it.
 */
@Composable
private fun BorderedSurface() {
    Surface(
        modifier = Modifier.padding(bottom = 16.dp),
        shape = RoundedCornerShape(3.dp),
        border = BorderStroke(1.dp, AppColors.divider),
        content = CyroNiaComposables.phoneLambda,
    )
}
