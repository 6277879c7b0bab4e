/*
 * Renders one coupon as a fixed-height card, with a square remote image on the left and a text
 * column on the right. From top to bottom, the column shows an optional badge chosen from the
 * badge text, the headline, a title capped at two lines, and supporting text pushed to the bottom
 * edge. Each text part is skipped when its coupon field is null, and the badge is also skipped
 * when its text is blank.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ClubIACoupon
import app.theme.AppTheme
import resources.Drawables
import coil.request.ImageRequest
import app.resourceids.StringIds
import coil.compose.rememberAsyncImagePainter

@Composable
fun CouponCard(coupon: ClubIACoupon) {
    // Light grey used only for the 1dp card outline.
    val borderColor = Color(0xFFE0E0E0)

    // Clip and border share the same 12dp corner shape, so the white background and the outline
    // follow one curve.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .width(141.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .border(1.dp, borderColor, RoundedCornerShape(12.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The image area is 110dp wide and fills the card's 110dp height, so it is square.
        Box(
            modifier = Modifier
                .width(110.dp) 
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Coil loads coupon.creativityURL with a crossfade, and Crop scales the picture to
            // cover the whole box, cutting off what overflows.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(coupon.creativityURL)
                        .crossfade(true)
                        .build()
                ),
                contentDescription = "Imagen del cupón",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // The column is the only weighted child, so it takes all the width left after the 110dp
        // image, whatever the 0.6 value.
        Column(
            modifier = Modifier
                .weight(0.6f)
                .fillMaxHeight()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Badge for coupons that are near expiry or new
            coupon.badgeText?.takeIf { it.isNotBlank() }?.let { badgeText ->
                val isAlert  = badgeText.contains("nearToExpire", ignoreCase = true)
                // The alert check wins, so text containing both words is treated as near expiry.
                // For example, "NEW" sets only isNewTag, giving a green label with no background.
                val isNewTag = badgeText.contains("new",          ignoreCase = true)

                // Text that matches neither word still draws the badge row, but with an empty
                // label and no icon.
                val badgeLabel = when {
                    isAlert  -> stringResource(StringIds.couponNearToExpire)
                    isNewTag -> stringResource(StringIds.couponNew)
                    else     -> ""
                }

                // Only the alert badge gets a filled yellow background with white text; the new
                // tag stays transparent with green text.
                val bgColor   = if (isAlert) Color(0xFFFDB913)         else Color.Transparent
                val textColor = if (isAlert) Color.White               else Color(0xFF2E7D32)

                // Horizontal padding is dropped for the transparent badge, so its content starts
                // at the column's left edge.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(bgColor)
                        .padding(
                            horizontal = if (isAlert) 8.dp else 0.dp,
                            vertical   = 2.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment     = Alignment.CenterVertically
                ) {
                    val iconRes = when {
                        isAlert  -> Drawables.icNearToExpire
                        isNewTag -> Drawables.icNew
                        else     -> null
                    }
                    // The icon tint follows the label color, and no icon is drawn when no resource
                    // was chosen.
                    iconRes?.let {
                        Icon(
                            painter           = painterResource(id = it),
                            contentDescription = null,
                            modifier           = Modifier.size(14.dp),
                            tint               = textColor
                        )
                    }

                    Text(
                        text  = badgeLabel,
                        style = AppTheme.extendedTypography.label(),
                        color = textColor
                    )
                }
            }


            // The headline has no line cap, unlike the title below.
            coupon.headline?.let {
                Text(
                    text = it,
                    style = AppTheme.extendedTypography.body(),
                    color = AppTheme.extendedColors.textPrimary(),
                )
            }

            // The title is limited to two lines of 14sp height and ends in an ellipsis when
            // longer.
            coupon.title?.let {
                Text(
                    text = it,
                    style = AppTheme.extendedTypography.body(),
                    color = Color(0xFF1E2C40),
                    lineHeight = 14.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,

                )
            }

            // This flexible spacer takes the free height, pushing the supporting text to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // Supporting text uses the caption style in grey and is omitted when null.
            coupon.supportingText?.let {
                Text(
                    text = it,
                    style = AppTheme.extendedTypography.caption(),
                    color = Color(0xFF888888)
                )
            }
        }
    }
}
