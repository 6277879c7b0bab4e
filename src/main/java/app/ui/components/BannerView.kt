/*
 * Renders one FinancialBanner in a layout chosen by its type. BANNER, DONCIC and PIPPEN are drawn
 * inline in a full-width background Box, BIRD is shown as a modal Dialog, and JACKSON and BRYAN
 * draw nothing. Data flows one way, from the banner's title, subtitle, body, image, buttons and
 * url into Text, AsyncImage and CustomButton children. No state is kept here, so each
 * recomposition depends only on the banner passed in. User actions leave through the callbacks:
 * primary buttons pass the banner's url to onBannerAction, close controls and dialog dismissal
 * call onClose, and only BIRD's second button calls onSecondary.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.card2.BannerType
import app.card2.FinancialBanner
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import app.ui3.Tier

import com.evverel.sfc.AppDrawables

import coil.compose.AsyncImage

/**
 * Nothing here hides the banner, so close controls have a visible effect only if the caller reacts
 * to onClose. The modifier argument reaches only the outer Box of BANNER, DONCIC and PIPPEN, while
 * BIRD builds its own Box inside the Dialog. Each callback defaults to a no-op, so a control whose
 * callback is omitted does nothing.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    banner: FinancialBanner,
    onClose: () -> Unit = {},
    onBannerAction: (String) -> Unit = {},
    onSecondary: (String?) -> Unit = {}
) {
    // Each branch reads only the banner fields it needs. For example, PIPPEN never shows title or
    // subtitle, and BANNER never shows body.
    when (banner.type) {
        BannerType.BANNER -> {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppColors.color28),
            ) {
                // The two columns each take weight 0.5, so they split the Row width evenly
                // whatever the image or text sizes: image and optional button on the left, title
                // and subtitle on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    Column(
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.weight(0.5f)
                    ) {
                        // Padding comes after size, so it is taken from inside the 132dp box: the
                        // picture is drawn in 116dp by 124dp (132 minus the 16dp start, 132 minus
                        // the 8dp top).
                        AsyncImage(
                            model = banner.image,
                            contentDescription = "",
                            modifier = Modifier
                                .size(132.dp)
                                .padding(top = 8.dp, start = 16.dp)
                        )

                        // The guard makes the button optional here, so a BANNER with an empty
                        // buttons list shows only the image in this column.
                        if (banner.buttons.isNotEmpty()) CustomButton(
                            properties = ButtonProperties(
                                text = banner.buttons[0],
                                level = Tier.L2,
                                fontSize = 14.sp,
                                onClick = {
                                    onBannerAction(banner.url)
                                }
                            ),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        )

                    }
                    // The Row centres this column against the left column, whose 132dp image plus
                    // optional button normally sets the row height.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.weight(0.5f)
                    ) {
                        Text(
                            text = banner.title,
                            modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 8.dp),
                            color = AppColors.color2,
                            style = TextStyle(
                                fontFamily = AppTypography.baseTextStyle.fontFamily,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.ExtraBold,
                                lineHeight = 24.sp,
                            ),
                        )

                        // Subtitles longer than six characters switch to the caption style. "Save
                        // 10%" has 8 characters and gets captionStyle, while "Free" has 4 and gets
                        // bodyMediumStyle. Length counts UTF-16 chars, so spaces and punctuation
                        // count too.
                        Text(
                            text = banner.subtitle,
                            modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 8.dp),
                            color = AppColors.color2,
                            style = if (banner.subtitle.length > 6) AppTypography.captionStyle else AppTypography.bodyMediumStyle,
                        )
                    }
                }

            }

        }

        // Stacks title, subtitle, an optional body and a bottom row of button and image, top to
        // bottom on color22.
        BannerType.DONCIC -> {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppColors.color22),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){

                    // IntrinsicSize.Max gives the title the width it needs on one line, bounded by
                    // the parent, rather than stretching it to fill the column.
                    Text(
                        text = banner.title,
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .padding(start = 16.dp, top = 8.dp),
                        color = AppColors.color2,
                        style = AppTypography.bodyMediumStyle
                    )

                    spacerHeight(4)

                    Text(
                        text = banner.subtitle,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = AppColors.color2,
                        style = AppTypography.regularStyle16
                    )

                    spacerHeight(16)

                    // body?.count() gives null for a missing body and 0 for an empty one. Both end
                    // at 0, so the body Text and its trailing 16 spacer are skipped and the bottom
                    // row follows the 16 spacer above.
                    if ((banner.body?.count() ?: 0) > 0){
                        Text(
                            text = banner.body ?: "",
                            modifier = Modifier.padding(start = 16.dp, end = 48.dp),
                            color = AppColors.color2,
                            style = AppTypography.captionSmallStyle
                        )
                        spacerHeight(16)
                    }


                    // SpaceBetween pushes the button to the start and the image to the end. When
                    // buttons is empty, the image is the only child, and SpaceBetween then places
                    // it at the start.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 0.dp, end = 0.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The guard makes buttons optional here, unlike in BIRD.
                        if (banner.buttons.isNotEmpty()){
                            // The 160dp width includes the 16dp start padding, leaving 144dp for
                            // the button itself.
                            CustomButton(
                                properties = ButtonProperties(
                                    text = banner.buttons[0],
                                    level = Tier.L2,
                                    fontSize = 14.sp,
                                    onClick = {
                                        onBannerAction(banner.url)
                                    }
                                ),
                                modifier = Modifier
                                    .width(160.dp)
                                    .padding(start = 16.dp),
                                )
                        }

                        // The end padding is taken from inside the 120dp size, so the picture gets
                        // 104dp by 120dp and sits 16dp from the right edge.
                        AsyncImage(
                            model = banner.image,
                            contentDescription = "",
                            modifier = Modifier
                                .size(120.dp)
                                .padding(end = 16.dp)
                        )

                    }

                }
            }

        }

        // A single horizontal strip: thumbnail, body text, optional button and a close icon.
        BannerType.PIPPEN -> {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppColors.color22),
            ) {

                // The weights 0.15, 0.35, 0.35 and 0.15 add to 1.0 when a button is present.
                // Without a button they add to 0.65, and the Row shares the width in proportion,
                // so the text then gets 0.35/0.65, about 54%, instead of 35%.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = banner.image,
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                            .weight(0.15f)
                    )
                    // A missing body shows an empty Text. Longer bodies are cut at two lines with
                    // an ellipsis, which keeps the strip's height bounded.
                    Text(
                        text = banner.body ?: "",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterVertically)
                            .weight(0.35f),
                        color = AppColors.color2,
                        style = AppTypography.captionSmallStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )

                    if (banner.buttons.isNotEmpty()){
                        // The fixed 40dp height keeps the button from stretching the row
                        // vertically; its width comes only from its weight.
                        CustomButton(
                            properties = ButtonProperties(
                                text = banner.buttons[0],
                                level = Tier.L2,
                                fontSize = 14.sp,
                                onClick = {
                                    onBannerAction(banner.url)
                                }
                            ),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .height(40.dp)
                                .weight(0.35f),
                            )
                    }

                    // clickable follows the padding, so only the area inside the 8dp start and
                    // 16dp end padding answers taps, not the padded margin around the icon.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .size(60.dp)
                            .padding(start = 8.dp, end = 16.dp)
                            .weight(0.15f)
                            .clickable { onClose() },
                    )

                }
            }

        }

        // Shown as a modal Dialog rather than inline, so it floats over the screen wherever the
        // caller places this composable.
        BannerType.BIRD -> {

            // Clicking outside or pressing back sends a dismiss request, which is passed to onClose.
            // The dialog stays up until the caller stops composing this banner, normally
            // from onClose.
            val properties = DialogProperties(
                dismissOnClickOutside = true,
            )

            // The dialog's dismiss request and the close icon below both route to onClose, so the
            // caller gets the same event whichever way the user closes it.
            Dialog(
                onDismissRequest = { onClose() },
                properties = properties,
            ) {
                // Box stacks its children, so the Column below is drawn on top of the full-width
                // image rather than under it. The clip rounds both with 8dp corners.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(shape = RoundedCornerShape(8.dp)),
                ) {

                    AsyncImage(
                        model = banner.image,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),

                    ) {

                        spacerHeight(8)

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            // The weighted Spacer takes all free width and pushes the close icon
                            // to the right end of the row.
                            Spacer(modifier = Modifier.weight(1f))

                            // Color.Unspecified as the tint draws the drawable in its own colours
                            // instead of tinting it.
                            Icon(
                                painter = painterResource(id = AppDrawables.close),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(44.dp)
                                    .clickable { onClose() },
                                tint = Color.Unspecified,
                            )

                        }

                        spacerHeight(16)

                        // Clipping before the background gives the tinted panel rounded corners,
                        // and the 4dp padding applied afterwards sits inside the fill.
                        Column (
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape = RoundedCornerShape(8.dp))
                                .background(color = Color(0x40000000))
                                .padding(4.dp)
                        ) {

                            Text(
                                text = banner.title,
                                modifier = Modifier
                                    .width(IntrinsicSize.Max)
                                    .padding(start = 16.dp, top = 8.dp),
                                color = Color.White,
                                style = AppTypography.captionStyle,
                            )

                            spacerHeight(4)

                            Text(
                                text = banner.subtitle,
                                modifier = Modifier.padding(start = 16.dp),
                                color = Color.White,
                                style = AppTypography.captionSmallStyle
                            )

                            spacerHeight(16)

                            // BIRD shows body with no check, so a null or empty body still leaves
                            // an empty Text between the 16 spacer above and the 32 spacer below,
                            // unlike DONCIC.
                            Text(
                                text = banner.body ?: "",
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                color = Color.White,
                                style = AppTypography.captionSmallStyle
                            )

                            spacerHeight(32)

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, end = 16.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top

                            ) {
                                // buttons[0] is read with no guard, so BIRD needs at least one
                                // button label. With two or more labels, this button takes weight
                                // 0.5 and shares the row with the second; with one label, it takes
                                // 1.0 and spans the row.
                                CustomButton(
                                    ButtonProperties(
                                        text = banner.buttons[0],
                                        level = Tier.L2,
                                        fontSize = 14.sp,
                                        onClick = {
                                            onBannerAction(banner.url)
                                        }
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(if (banner.buttons.count() >= 2) 0.5f else 1.0f),
                                    contentPadding = PaddingValues(horizontal = 14.dp),
                                )

                                // Only the first two labels are used; any third or later entry in
                                // buttons is never shown.
                                if (banner.buttons.count() >= 2){
                                    spacerWidth(16)

                                    // This button passes null to onSecondary, so no banner field
                                    // reaches the caller through it.
                                    CustomButton(
                                        ButtonProperties(
                                            text = banner.buttons[1],
                                            level = Tier.L2,
                                            fontSize = 14.sp,
                                            onClick = {
                                                onSecondary(null)
                                            }
                                        ),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(0.5f),
                                        contentPadding = PaddingValues(horizontal = 14.dp),
                                    )
                                }
                            }

                            spacerHeight(8)

                        }

                    }

                }
            }

        }

        // JACKSON and BRYAN compose nothing, so the banner takes no space and none of the
        // callbacks can fire.
        BannerType.JACKSON -> {}

        BannerType.BRYAN -> {}

    }
}
