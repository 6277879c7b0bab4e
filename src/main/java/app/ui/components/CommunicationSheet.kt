/*
 * Renders a sheet where the user picks one delivery channel from a list, under a header with a
 * title and subtitle and an optional error dialog. CommunicationSheet holds no selection of its
 * own: it marks the row whose position equals selectedIndex and reports taps back as positions
 * through onSelectedItemIndex, so the caller must pass a new selectedIndex for the mark to move.
 * CommunicationItemRow draws each option and picks its description text from the channel type.
 * Only the dialog's visibility is local state, which is remembered across recompositions.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.evverel.sfc.ResourceIds

import app.ui3.ButtonProperties
import app.ui3.Sheet

import app.theme2.AppColors
import app.theme2.AppDimens
import app.theme2.AppTypography

@Composable
fun CommunicationSheet(
    title: String,
    subtitle: String,
    communicationItems: List<ChannelOption>,
    selectedIndex: Int,
    errorType: OtpErrorType? = null,
    buttonProperties: List<ButtonProperties>,
    onSelectedItemIndex: (Int) -> Unit,
    onCloseClicked: () -> Unit
) {
    // The flag is set during composition whenever errorType is non-null. So after the dialog is
    // dismissed, any later recomposition that still gets the same non-null errorType shows the
    // dialog again.
    var isErrorVisible by remember { mutableStateOf(false) }
    if (errorType != null) isErrorVisible = true

    Sheet(
        rowContent = {
            Column(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (isErrorVisible && errorType != null) {
                    // errorType is checked here as well because the remembered flag can outlive a
                    // non-null errorType if the caller clears errorType without dismissing.
                    InfoDialog(
                        title = stringResource(errorType!!.title),
                        body = stringResource(errorType.body),
                        onClick = {
                            isErrorVisible = false
                        },
                    )
                }

                Text(
                    text = title,
                    color = AppColors.color3,
                    style = AppTypography.typography.h4
                )
                Text(
                    text = subtitle,
                    color = AppColors.color3,
                    style = AppTypography.bodySmallStyle
                )
            }
        },
        items = buttonProperties,
        onClose = onCloseClicked,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Selection is matched by position, not by item. With three items and
                // selectedIndex 1, only the second row is marked. A value of -1 or 3 marks none.
                communicationItems.forEachIndexed { index, item ->
                    val isSelected = selectedIndex == index
                    // The row passes its ChannelOption to onSelect, but this lambda ignores it and
                    // forwards the captured index instead.
                    CommunicationItemRow(
                        item = item,
                        isSelected = isSelected,
                        onSelect = { onSelectedItemIndex(index) }
                    )
                }
            }
        }
    )
}

@Composable
private fun CommunicationItemRow(
    item: ChannelOption,
    isSelected: Boolean,
    onSelect: (ChannelOption) -> Unit,
) {
    // This when is used as a value and has no else branch, so the compiler requires every
    // DeliveryChannel case to be listed. OTHER maps to null, which drops the description line.
    val desc: Int? = when (item.type) {
        DeliveryChannel.SMS -> ResourceIds.smsChannelDescription
        DeliveryChannel.EMAIL -> ResourceIds.emailChannelDescription
        DeliveryChannel.OTHER -> null
    }

    // A selected row loses its shadow and gains a 2dp color1 border. An unselected row gets a
    // zero-width transparent border, so both states use the same modifier chain. The border shape
    // matches the Surface's 3dp corners.
    Surface(
        modifier = Modifier
            .shadow(elevation = if (isSelected) 0.dp else AppDimens.getSpacing2())
            .border(
                border = if (isSelected) BorderStroke(2.dp, AppColors.color1) else BorderStroke(
                    0.dp,
                    Color.Transparent
                ),
                shape = RoundedCornerShape(3.dp)
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
    ) {
        // selectable sits on the whole Row with the radio role, so the full row is both the click
        // target and the accessibility node. The padding comes after selectable, so the padded
        // area is clickable too.
        Row(
            modifier = Modifier
                .selectable(
                    selected = isSelected,
                    role = Role.RadioButton,
                    onClick = { onSelect(item) }
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // With onClick null, the radio takes no clicks of its own and leaves them to the Row's
            // selectable. Selected and unselected colors are the same, so only the filled dot
            // shows the state.
            RadioButton(
                selected = isSelected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppColors.color1,
                    unselectedColor = AppColors.color1,
                )
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    color = AppColors.color3,
                    style = AppTypography.typography.h5
                )
                // For OTHER, desc is null and the row shows its title only.
                if (desc != null)
                    Text(
                        text = stringResource(desc),
                        color = AppColors.color20,
                        style = AppTypography.bodySmallStyle
                    )
            }
        }
    }
}
