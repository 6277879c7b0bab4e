/*
 * Lets the user pick one letter receiver from a fixed set of five, then passes an updated copy of
 * the letter data to the next step. Each receiver is drawn as a bordered card with its icon, name
 * and radio button. The choice starts from the receiver already stored in the data and lives in
 * remembered state. The next button stays disabled until a name is chosen. On submit, the chosen
 * name selects two icons: the list icon by map lookup, and a second icon by matching the name
 * against fixed literals.
 */
package app.toys.letter

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.promotion.model.ToysLetterData
import app.resourceids.PlaceholderDrawables
import resources.DrawableRes2
import resources.StringRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Spacers.spacerHeight as SpacerHeight
import app.ui3.Spacers.spacerWidth as SpacerWidth
import app.ui3.Tier

@Composable
fun ReceiverSelectionScreen(
    toysLetterData: ToysLetterData,
    onNext: (ToysLetterData) -> Unit
) {
    // Keys are the localized receiver names and values are the list icons. mutableMapOf keeps
    // insertion order, so the cards appear in this order. The map is rebuilt on every
    // recomposition rather than remembered.
    val receiversList = mutableMapOf(
        stringResource(id = StringRes2.str_baltasar) to PlaceholderDrawables.receiverIcon1,
        stringResource(id = StringRes2.str_gaspar) to PlaceholderDrawables.receiverIcon2,
        stringResource(id = StringRes2.str_melchor) to PlaceholderDrawables.receiverIcon3,
        stringResource(id = StringRes2.str_olentzero) to PlaceholderDrawables.receiverIcon4,
        stringResource(id = StringRes2.str_papa_noe) to PlaceholderDrawables.receiverIcon5
    )

    // Starts from any receiver already in the data, so coming back to this screen keeps the
    // earlier choice. An empty string means nothing is selected, which keeps the next button
    // disabled. remember has no key, so later changes to toysLetterData.receiver are not picked up
    // here.
    var selectedReceiver by remember { mutableStateOf(toysLetterData.receiver ?: "") }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Title
        Text(
            text = stringResource(id = StringRes2.str_select_receiver),
            style = AppTypography.subtitleStyle,
        )
        //Receivers RadioButtons
        receiversList.forEach { (receiver, icon) ->
            SpacerHeight(heightDp = 16)
            // The selected card gets a 2 dp border in color41 and the others a 1 dp border in
            // color17. The whole card is clickable, so tapping anywhere on it selects the
            // receiver, just like the radio button does.
            Card(
                modifier = Modifier
                    .border(
                        width = if (selectedReceiver == receiver) 2.dp else 1.dp,
                        color = if (selectedReceiver == receiver) AppColors.color41 else AppColors.color17,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clickable {
                        selectedReceiver = receiver
                    },
                shape = RoundedCornerShape(6.dp),
                elevation = 0.dp,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start= 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Receiver icon
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = "",
                        tint = Color.Unspecified,
                        modifier = Modifier.size(45.dp)
                    )
                    SpacerWidth(widthDp = 16)
                    // Receiver name
                    Text(
                        text = receiver,
                        style = AppTypography.regularStyle16
                    )
                    // Radio button
                    Spacer(modifier = Modifier.weight(1f))
                    // Selected and unselected states share one color, so only the filled dot marks
                    // the choice. The weighted Spacer before it pushes this button to the end of
                    // the row, even though the row is centered.
                    RadioButton(
                        selected = selectedReceiver == receiver,
                        onClick = {
                            selectedReceiver = receiver
                        },
                        modifier = Modifier.scale(0.9f),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = AppColors.color41,
                            unselectedColor = AppColors.color41
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Enabled only while selectedReceiver is not empty, so submitLetter is never called with
        // an empty name from here.
        CustomButton(
            properties = ButtonProperties(
                text = stringResource(id = StringRes2.str_next),
                rightIcon = DrawableRes2.ic_next,
                buttonPadding = 24.dp,
                level = Tier.L1,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                enabled = selectedReceiver.isNotEmpty(),
                onClick = {
                    submitLetter(onNext, receiversList, toysLetterData, selectedReceiver)
                })
        )
    }
}

/**
 * Looks up receiverIcon in the map by the displayed, localized name; it is null if that name is
 * not a key.
 */
private fun submitLetter(
    onNext: (ToysLetterData) -> Unit, receiversList: MutableMap<String, Int>,
    toysLetterData: ToysLetterData, selectedReceiver: String
) {
    // Matches the name against literal names rather than the string resources. If a localized name
    // differs from these literals, for example another spelling of Papá Noel, the else branch
    // falls back to melchorIcon.
    val drawableRes = when (selectedReceiver) {
        "Baltasar" -> PlaceholderDrawables.baltasarIcon
        "Melchor" -> PlaceholderDrawables.melchorIcon
        "Gaspar" -> PlaceholderDrawables.gasparIcon
        "Olentzero" -> PlaceholderDrawables.olentzeroIcon
        "Papá Noel" -> PlaceholderDrawables.papaNoelIcon
        else -> PlaceholderDrawables.melchorIcon
    }
    // copy changes only these three fields and keeps every other field of toysLetterData as it
    // was.
    onNext(
        toysLetterData.copy(
            receiver = selectedReceiver,
            receiverDearIcon = drawableRes,
            receiverIcon = receiversList[selectedReceiver]
        )
    )
}
