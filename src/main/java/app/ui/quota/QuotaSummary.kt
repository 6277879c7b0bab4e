/*
 * Renders a quota summary card from values the caller has already formatted. It shows paid and
 * pending amounts side by side, a progress bar, the total line limit and, optionally, a pay
 * button. showQuota holds no state and lays these out in one column, using labelRow for each
 * amount.
 */
package app.ui.quota

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Spacers
import app.ui3.Tier
import resources.StringRes2

@Composable
fun showQuota(paidQuantity: String,
              pendingQuantity: String,
              progress: Float,
              limit: String,
              canPay: Boolean,
              onClick: () -> Unit){
    Column(modifier = Modifier
        .fillMaxWidth()
        , verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // SpaceBetween puts paid at the left edge and pending at the right. Pending passes
            // alignEnd true so its label lines up with the right side of its own column.
            labelRow(stringResource(StringRes2.paidLabel),paidQuantity,false)
            labelRow(stringResource(StringRes2.pendingLabel),pendingQuantity,true)
        }

        // Progress is read as a fraction where 0 is empty and 1 is full. For example, 0.25 fills a
        // quarter of the width. CircleShape clipping gives the 6dp bar rounded ends.
        LinearProgressIndicator(progress = progress, modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .clip(shape = CircleShape)
            .height(6.dp), color = AppColors.color4, backgroundColor = AppColors.color14)

        Row(verticalAlignment = Alignment.Top) {
            Text(text ="Límite total de la línea ", color= AppColors.color20, style = AppTypography.regularStyle16)
            Text(text = limit, color= AppColors.color20, style = AppTypography.headingStyle)
        }

       // When canPay is false, neither the spacer nor the button is composed, so onClick can never
       // fire. When it is shown, the spacer plus the Column's own 16dp spacing leaves a 32dp gap
       // above the button.
       if (canPay){
           Spacers.spacerHeight(16)
           CustomButton(ButtonProperties(text = "Pagar ahora", level = Tier.L1,
               onClick = onClick
           ))
       }

    }
}

// Label above a quantity; alignEnd moves the label to the column's end edge.
@Composable
fun labelRow(text: String, quantity: String, alignEnd: Boolean ){
    Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start){

        // The Column is only as wide as its widest child, so alignEnd has a visible effect only
        // when the label is narrower than the quantity.
        Row(modifier = Modifier
            .align(if (alignEnd) Alignment.End else Alignment.Start),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text(text =text , color= AppColors.color20, style = AppTypography.regularStyle16)
        }
        Text(text = quantity, style = AppTypography.subtitleStyle)

    }
}
