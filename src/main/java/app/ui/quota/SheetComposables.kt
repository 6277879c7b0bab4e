/*
 * Supplies the slot lambdas and entry lambda for a sheet: an empty RowScope slot, a ColumnScope
 * slot holding an icon beside a message, and an entry that simply renders ListBackScreen. The
 * receiver types mean each slot can only be invoked by a composable that provides a Row or Column
 * scope. The message row starts 30dp from the leading edge, with its children start-aligned and
 * vertically centred.
 */
package app.ui.quota

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds
import res.ColorRes
import resources.DrawableRes2

/**
 * Row slot -- currently empty.
 */
val sheetRowSlot: @Composable RowScope.() -> Unit = {
}

/**
 * Column slot holding the icon + message row of the sheet.
 */
val sheetColumnSlot: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the image, so only the
        // message text is announced. The 12dp end padding is the gap before the text.
        Image(
            painter = painterResource(id = DrawableRes2.sheetIcon),
            contentDescription = null,
            modifier = Modifier.padding(end = 12.dp),
        )
        // The colour comes from a colour resource rather than AppColors. The explicit W600 weight
        // takes precedence over any weight set in bodySmallStyle.
        Text(
            text = stringResource(id = ResourceIds.sheetMessage),
            color = colorResource(id = ColorRes.sheetMessageColor),
            fontWeight = FontWeight.W600,
            style = AppTypography.bodySmallStyle,
        )
    }
}

/**
 * Renders ListBackScreen.
 */
val sheetEntry: @Composable () -> Unit = {
    ListBackScreen()
}
