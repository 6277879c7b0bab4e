/*
 * Renders a card that first walks the user through granting location and then biometric access,
 * then offers a start/stop counting button. PermissionCard holds no state: each recomposition
 * works out the header text, detail row, status badge and buttons from the flags and callbacks the
 * caller passes in. Until both permission flags are true, the card shows only one button, which
 * asks for location first and biometric data second. The private builders supply the badge and the
 * contents of the two kinds of button.
 */
package app.history

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.*
import app.ui.toAnnotatedString
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import coil.compose.AsyncImage

/**
 * The image string is handed to Coil's AsyncImage as its model. Each click callback runs only from
 * the buttons or rows below. isCounting decides whether the main button calls the stop or the
 * start callback.
 */
@Composable
fun PermissionCard(
    title: String,
    image: String,
    isLocationEnabled: Boolean,
    isBiometricEnabled: Boolean,
    detail: String? = null,
    isCompleted: Boolean = false,
    isCounting: Boolean = false,
    onClickLocationPermission: () -> Unit,
    onClickBiometricData: () -> Unit,
    onClickStartCounting: () -> Unit,
    onClickStopCounting: () -> Unit,
    onClickMoreInfo: () -> Unit
) {
    // True when completed, or when both permissions are on and there is no detail text. For
    // example, both on with detail "" gives true, while detail "5 km" with isCompleted false gives
    // false. The value also disables the start/stop button, so the badge and an enabled start/stop
    // button never appear together.
    val showStatusBadge =
        isCompleted ||
                (isLocationEnabled && isBiometricEnabled && detail.isNullOrEmpty())

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        backgroundColor = Color.White,
        elevation = 15.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            /* ---------- HEADER ---------- */
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(7f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = gold,
                        style = Theme.titleStyle()
                    )

                    // The status text and its style depend only on the two permission flags, not
                    // on isCounting or isCompleted.
                    Text(
                        text = stringResource(
                            if (isLocationEnabled && isBiometricEnabled)
                                AppStrings.countingStatus
                            else
                                AppStrings.idleStatus
                        ),
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = gold,
                        style = if (isLocationEnabled && isBiometricEnabled)
                            Theme.primaryStyle()
                        else
                            Theme.bodyStyle()
                    )
                }

                // The weights 7f and 3f split the header row roughly 70/30 between the text column
                // and the image.
                AsyncImage(
                    model = image,
                    contentDescription = "walkmeter icon",
                    modifier = Modifier
                        .weight(3f)
                        .width(75.dp)
                        .height(100.dp)
                )
            }

            /* ---------- DETAIL ---------- */
            if (
                isLocationEnabled &&
                isBiometricEnabled &&
                !detail.isNullOrEmpty() &&
                !isCompleted
            ) {
                // This row shows only when both permissions are on, the detail is non-empty and
                // the card is not completed. In exactly those cases showStatusBadge is false, so
                // the detail row and the badge are never visible at the same time.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(AppDrawables.infoIcon),
                        contentDescription = "",
                        tint = gold2
                    )

                    // The detail is inserted into a format string resource. The result is parsed
                    // as HTML in legacy mode and converted to an AnnotatedString, so inline markup
                    // in the resource or the detail renders as styled text.
                    val annotatedDetail =
                        Html.fromHtml(
                            stringResource(AppStrings.detailFormat, detail),
                            Html.FROM_HTML_MODE_LEGACY
                        ).toAnnotatedString()

                    Text(
                        text = annotatedDetail,
                        modifier = Modifier.padding(start = 5.dp),
                        color = gold,
                        style = Theme.bodyStyle()
                    )
                }
            }

            /* ---------- STATUS BADGE ---------- */
            if (showStatusBadge) {
                // The badge receives isCompleted. When it appears only because both permissions
                // are on and there is no detail, it shows the inactive icon and label. For
                // example, isCompleted false, both flags true and detail null give an inactive
                // badge.
                Card(
                    modifier = Modifier.padding(horizontal = 40.dp, vertical = 5.dp),
                    shape = CircleShape
                ) {
                    StatusIconLabel(isCompleted)
                }
            }

            /* ---------- ACTIONS ---------- */
            if (isLocationEnabled && isBiometricEnabled) {

                // The click goes to stop or start according to isCounting. The button is disabled
                // whenever the badge is visible, for example after completion.
                Button(
                    onClick = {
                        if (isCounting) onClickStopCounting()
                        else onClickStartCounting()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    enabled = !showStatusBadge,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = gold2
                    )
                ) {
                    StartStopButtonContent(isCounting)
                }

                // The whole full-width row is clickable, not just the label or the icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .clickable { onClickMoreInfo() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(AppStrings.moreInfoLabel),
                        color = gold2,
                        style = Theme.labelStyle()
                    )
                    Icon(
                        painter = painterResource(AppDrawables.moreInfoIcon),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 5.dp),
                        tint = gold2
                    )
                }

            } else {

                // This is a two-step flow. While location is off, a click requests location. Once
                // location is on but biometric is not, the same button requests biometric data.
                Button(
                    onClick = {
                        if (isLocationEnabled) onClickBiometricData()
                        else onClickLocationPermission()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = gold2
                    )
                ) {
                    // isLocationEnabled is passed as the isBiometric argument, so the label
                    // switches to the biometric text as soon as location has been granted,
                    // matching the callback chosen above.
                    DisabledButtonContent(isLocationEnabled)
                }
            }
        }
    }
}

/* ---------------- PRIVATE BUILDERS ---------------- */

@Composable
private fun StatusIconLabel(isActive: Boolean) {
    // Background comes before padding, so the lavender fill also covers the 5dp padding around the
    // icon and label.
    Row(
        modifier = Modifier
            .background(getLavender())
            .padding(5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // When inactive, the tint is Color.Unspecified, so the drawable keeps its own colours.
        // When active, the icon is tinted white.
        Icon(
            painter = painterResource(
                if (isActive) AppDrawables.activeIcon else AppDrawables.inactiveIcon
            ),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = if (isActive) Color.White else Color.Unspecified
        )

        Text(
            text = stringResource(
                if (isActive) AppStrings.activeLabel else AppStrings.inactiveLabel
            ),
            modifier = Modifier.padding(start = 5.dp),
            color = Color.White,
            style = Theme.labelStyle()
        )
    }
}

@Composable
private fun StartStopButtonContent(isCounting: Boolean) {
    // Both children set their own alignment, so contentAlignment applies only to a child added
    // without one. The label is centered, and the icon sits at the end of the same full-width box.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(
                if (isCounting) AppStrings.stopLabel else AppStrings.startLabel
            ),
            modifier = Modifier
                .padding(5.dp)
                .align(Alignment.Center),
            color = Color.White,
            style = Theme.buttonStyle()
        )

        // While counting, the built-in Close icon accompanies the stop label. Otherwise the app's
        // start drawable appears next to the start label.
        if (isCounting) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .align(Alignment.CenterEnd),
                tint = Color.White
            )
        } else {
            Icon(
                painter = painterResource(AppDrawables.startIcon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .align(Alignment.CenterEnd),
                tint = Color.White
            )
        }
    }
}

@Composable
private fun DisabledButtonContent(isBiometric: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A true argument picks the biometric label, and false picks the location label. This
        // mirrors which callback the calling button invokes.
        Text(
            text = stringResource(
                if (isBiometric) AppStrings.biometricLabel else AppStrings.locationLabel
            ),
            modifier = Modifier.padding(5.dp),
            color = Color.White,
            style = Theme.buttonStyle()
        )
    }
}
