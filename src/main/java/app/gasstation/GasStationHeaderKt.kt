/*
 * Draws a translucent sky-blue card holding a header string and a decorative gas-station graphic,
 * either stacked vertically or side by side depending on the stacked flag. Both branches apply the
 * same background, shape and padding chain after the caller's modifier. Only the container,
 * spacing, image size and how the text claims width differ between the layouts.
 */
package app.gasstation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R

/**
 * The caller's modifier is chained before fillMaxWidth, background and padding, so any padding the
 * caller passes lands outside the card.
 */
@Composable
fun GasStationHeader(
    stacked : Boolean,
    modifier: Modifier = Modifier
) {
    // When true, the text sits above the image and Alignment.End pushes the image to the trailing
    // edge; when false, both share one row.
    if(stacked){
        //Header text above deco graphic
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.stackedItemSpacing()),
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.skyBlue.copy(alpha = 0.6f),
                    shape = AppTheme.shapes.cardShape()
                )
                .padding(AppTheme.spacing.cardPadding())
        ) {
            // The text fills the card width, so the Column's End alignment only moves the image.
            Text(
                text = stringResource(R.string.gas_station_header_text_2),
                style = AppTheme.extendedTypography.headerStyle(),
                color = ColorPalette.mist,
                modifier = Modifier.fillMaxWidth()
            )

            // A null contentDescription marks the graphic as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_deco_search_gas_station),
                modifier = Modifier.size(
                    width = AppTheme.spacing.stackedDecoWidth(),
                    height = AppTheme.spacing.stackedDecoHeight()
                ),
                contentDescription = null
            )
        }
    }else {
        //Header next to deco graphic
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.inlineItemSpacing()),
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.skyBlue.copy(alpha = 0.6f),
                    shape = AppTheme.shapes.cardShape()
                )
                .padding(AppTheme.spacing.cardPadding())

        ) {
            // weight(1f) gives the text whatever width is left after the image and spacing, so
            // long text wraps instead of squeezing the fixed-size image.
            Text(
                text = stringResource(R.string.gas_station_header_text_2),
                style = AppTheme.extendedTypography.headerStyle(),
                color = ColorPalette.mist,
                modifier = Modifier.weight(1f)
            )

            // Row's CenterVertically alignment centers this image against the text's height.
            Image(
                painter = painterResource(R.drawable.ic_deco_search_gas_station),
                modifier = Modifier.size(
                    width = AppTheme.spacing.inlineDecoWidth(),
                    height = AppTheme.spacing.inlineDecoHeight()
                ),
                contentDescription = null
            )
        }
    }
}
