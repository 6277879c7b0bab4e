/*
 * Renders a fixed-width, clickable card with a cropped remote image above a row holding a status
 * icon and validity text. The isActive flag switches the whole card between a normal look and a
 * muted one: grey card background, fainter tint behind the image, faded and desaturated image, and
 * a grey icon tint. The status icon comes from statusIconRes, which maps each SavingsStatus to a
 * drawable id.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.home5.SavingsStatus
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import drawables.DrawableRes
import coil.compose.AsyncImage
import strings.StringRes

@Composable
fun statusCard(
    imageUrl: String,
    validityText: String,
    status: SavingsStatus,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { }
) {
    // Clipping to the same shape as the card, before clickable, keeps the touch ripple inside the
    // rounded corners. The explicit Button role lets accessibility services announce the card as a
    // button.
    Card(
        modifier = modifier
            .width(AppTheme.spacing.o())
            .clip(AppTheme.shapes.f())
            .semantics { role = Role.Button }
            .clickable(onClick = onClick),
        shape = AppTheme.shapes.f(),
        backgroundColor = if (isActive) AppTheme.colors.background else ColorPalette.greyLight,
        border = null,
        elevation = AppTheme.spacing.e()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                model = imageUrl.takeIf { it.isNotBlank() },
                contentDescription = stringResource(StringRes.g),
                modifier = Modifier
                    .width(AppTheme.spacing.o())
                    .height(AppTheme.spacing.o())
                    .fillMaxWidth()
                    .height(AppTheme.spacing.o())
                    .background(
                        ColorPalette.lightBlue.copy(
                            alpha = if (isActive) 0.24f else 0.08f
                        )
                    )
                    .alpha(if (isActive) 1f else 0.58f),
                contentScale = ContentScale.Crop,
                colorFilter = if (isActive) {
                    null
                } else {
                    // A saturation of 0 makes the matrix turn every pixel grey, so an inactive
                    // card shows the image in greyscale.
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.spacing.p(),
                        vertical = AppTheme.spacing.h(),
                    ),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.h()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(status.statusIconRes()),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.spacing.s()),
                    tint = if (isActive) {
                        // Color.Unspecified leaves the drawable's own colours untinted. Inactive
                        // cards recolour the icon slate grey to match the text.
                        Color.Unspecified
                    } else {
                        ColorPalette.slateGrey
                    },
                )
                Text(
                    text = validityText,
                    color = ColorPalette.slateGrey,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.extendedTypography.g()
                )
            }
        }
    }
}

fun SavingsStatus.statusIconRes(): Int {
    // The when has no else branch, so it compiles only while these three cases cover every
    // SavingsStatus value.
    return when (this) {
        SavingsStatus.New -> DrawableRes.A0
        SavingsStatus.ExpiringSoon -> DrawableRes.y0
        SavingsStatus.Default -> DrawableRes.x
    }
}
