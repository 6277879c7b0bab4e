/*
 * Draws one tappable square card with a one-shot Lottie animation above a "VER CUPONES" or "VER
 * FOLLETOS" label, and a count badge in its top-right corner. Because it extends RowScope and
 * takes weight(1f), sibling cards in the same Row split the width equally. A tap hands the card's
 * own SquareCardType to onSquareCardClick, so one handler can serve both kinds. The default
 * handler ignores taps. The type picks both the raw animation and the label: CUPONES gets the
 * coupon assets, and any other value gets the FOLLETOS ones.
 */
package app.cheque2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vellarix.crfmobile.R

/**
 * count is printed as-is through toString, with no cap or formatting, so 0 shows as "0" and 150 as
 * three digits in the 24dp badge.
 */
@Composable
fun RowScope.SquareCard(
    count: Int,
    squareCardType: SquareCardType,
    onSquareCardClick: (SquareCardType) -> Unit = {},
) {
    val roundedCornerShape = RoundedCornerShape(12.dp)

    val borderStroke = BorderStroke(2.dp, AppColors.color1)

    // With two cards in the Row each takes half the width, and with three each takes a third; the
    // height stays fixed at 122dp.
    val modifier = Modifier
        .height(122.dp)
        .weight(1f)

    // clickable sits on the Card's modifier, so the whole card, badge included, triggers the
    // callback.
    Card(
        modifier = modifier.clickable {
            onSquareCardClick(squareCardType)
        },
        shape = roundedCornerShape,
        backgroundColor = Color.White,
        border = borderStroke
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {


            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The composition is null until the raw resource loads, so the animation area
                // stays empty at first.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        if (squareCardType == SquareCardType.CUPONES) R.raw.cupones_tienda else R.raw.folletos_tienda
                    )
                )

                // iterations = 1 plays the animation once and then holds it on the last frame.
                val progress by animateLottieCompositionAsState(composition = composition, iterations = 1)
                LottieAnimation(
                    composition = composition, progress = { progress },
                    modifier = Modifier.height(42.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "VER ${if (squareCardType == SquareCardType.CUPONES) "CUPONES" else "FOLLETOS"}",
                    style = AppTypography.headingStyle.copy(color = AppColors.color3, fontSize = 16.sp)
                )
            }
            // Declared after the Column, so it is drawn on top of it, aligned to the top end
            // inside the outer Box's 6dp padding.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.color13),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = count.toString(),
                    modifier = Modifier.padding(start = 2.dp, top = 1.dp, end = 3.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography.headingStyle.copy(color = AppColors.color1, fontSize = 16.sp)
                )

            }
        }
    }
}
