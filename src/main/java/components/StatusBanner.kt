package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui3.ResultStatus
import app.ui3.TitledCard
import resources.DrawableRes2

/**
 * A status banner of a titled card: the card's icon (else the status icon), its title and its
 * content, framed in the status colours; a dismissible banner takes the card's onClick on a tap.
 */
@Composable
fun showBanner(modifier: Modifier = Modifier, action: TitledCard, dismissible: Boolean, status: ResultStatus) {
    val shape = RoundedCornerShape(8.dp)
    val (border, background, statusIcon) = when (status) {
        ResultStatus.SUCCESS -> Triple(AppColors.color6, AppColors.color29, DrawableRes2.successIcon)
        ResultStatus.FAILURE -> Triple(AppColors.color7, AppColors.color10, DrawableRes2.failureIcon)
        ResultStatus.INFO -> Triple(AppColors.color24, AppColors.color26, DrawableRes2.infoIcon)
    }
    Row(
        modifier = modifier.fillMaxWidth()
            .border(BorderStroke(1.dp, border), shape)
            .background(background, shape)
            .then(if (dismissible) Modifier.clickable(onClick = action.onClick) else Modifier)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(painterResource(action.titleIcon ?: statusIcon), contentDescription = null, tint = Color.Unspecified)
        Column {
            Text(text = action.titleText, color = action.titleColor)
            action.content?.invoke()
        }
    }
}
