/*
 * Shows a modal bottom sheet whose body depends on one flag, notificationsOn, which picks the
 * illustration, its height and whether an extra button calls back to the caller. The caller owns
 * the ModalBottomSheetState and opens the sheet, while this code only closes it, from either the
 * close icon or the main button.
 */
package app.cheque2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import com.vellarix.crfmobile.R
import kotlinx.coroutines.launch

/**
 * Draws no screen content behind the sheet. onEnableNotifications defaults to a no-op, so the
 * extra button does nothing unless the caller supplies a callback.
 */
@Composable
fun TurnSheet(
    notificationsOn: Boolean,
    state: ModalBottomSheetState,
    onEnableNotifications: () -> Unit = {}
) {
    // state.hide() is a suspend function, so the non-suspending click handlers must launch it
    // here; this scope is cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()
    val shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    // The column scrolls so that the image of up to 480dp and the buttons stay reachable on short
    // screens. The content lambda at the end is empty, so nothing is drawn under the scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.c4_top_line),
                    contentDescription = "",
                    modifier = Modifier
                        .width(70.dp)
                        .padding(top=8.dp)
                )
                // align(Alignment.End) overrides the column's centring for this icon only. Tapping
                // it hides the sheet without calling onEnableNotifications.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 16.dp)
                        .clickable { scope.launch { state.hide() } }
                )
                Text(
                    text = stringResource(id = R.string.modal_turn_title),
                    modifier = Modifier.padding(top = 16.dp),
                    style = AppTypography.bodyMediumStyle
                )
                // With notificationsOn true, this draws img_turn_notification_on at 400dp; with
                // false, it draws img_turn_instructions at 480dp and adds the button below.
                Image(
                    painter = painterResource(
                        id = if (notificationsOn) {R.drawable.img_turn_notification_on}
                        else R.drawable.img_turn_instructions
                    ),
                    contentDescription = "info modal",
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .height(if (notificationsOn) 400.dp else 480.dp)
                )
                // This button does not hide the sheet itself, so the sheet stays open unless the
                // callback closes it.
                if(!notificationsOn) {
                    CustomButton(
                        properties = ButtonProperties(
                            text = stringResource(id = R.string.modal_turn_info_notifications_button_text),
                            rightIcon = R.drawable.ic_outside_blue,
                            level = Tier.L2,
                            onClick = { onEnableNotifications() }
                        ),
                        modifier = Modifier.padding(horizontal = 48.dp, vertical = 16.dp)
                    )
                }
                // This button is shown in both cases, and its only action is to hide the sheet.
                CustomButton(
                    properties = ButtonProperties(
                        text = stringResource(id = R.string.modal_turn_info_button_text),
                        rightIcon = R.drawable.ic_arrow_continue,
                        level = Tier.L1,
                        onClick = { scope.launch { state.hide() } }
                    ),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 40.dp)
                )
            }
        },
        sheetState = state,
        sheetShape = shape
    ) { }
}
