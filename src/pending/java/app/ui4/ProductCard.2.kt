package app.ui4

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ClubIAProduct
import app.theme.AppTheme
import imagerequest.ImageLoadRequest
import imagepainter.rememberRequestPainter

@Composable
fun ProductCard(
    product: ClubIAProduct,
    onProductClick: (Context, String, String, String) -> Unit
) {
    // The context is read once during composition and captured by the click lambda, so the handler
    // can pass it to onProductClick later. A composable local cannot be read inside a click
    // handler.
    val context = LocalContext.current
    // Both fillMaxWidth and width(254.dp) are set; the first one in the chain fixes the
    // constraints, so the card takes the full available width and the later 254.dp width cannot
    // widen or narrow it. The clip comes before clickable, so the ripple stays inside the 8.dp
    // rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(97.dp)
            .width(254.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { handleProductClick(product, onProductClick, context) }
            .background(Color.White)
            .border(1.dp, Color(0xFFE0E0E0), shape = RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Imagen del producto
        Box(
            modifier = Modifier
                .width(58.dp)
                .fillMaxHeight()
                .padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The request is built again on every recomposition, and rememberRequestPainter
            // receives it each time. The image is only decorative, so it has a null content
            // description and TalkBack skips it.
            Image(
                painter = rememberRequestPainter(
                    ImageLoadRequest.Builder(LocalContext.current)
                        .data(product.imageUrl)
                        .crossfade(true)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        // Información del producto
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Headline si existe
            product.headline.takeIf { !it.isNullOrBlank() }?.let { headline ->
                Text(
                    text = headline,
                    color = Color.White,
                    style = AppTheme.extendedTypography.headlineStyle(),
                    modifier = Modifier
                        .background(AppTheme.extendedColors.badgeBackground(), RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    maxLines = 1
                )
            }

            // Precio y unidad de precio
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The price is shown through its string form with the euro sign appended, and no
                // locale formatting is applied. For example, a price of 2.5 is shown as "2.5€",
                // not "2,50 €".
                Text(
                    text = "${product.price}€",
                    style = AppTheme.extendedTypography.priceStyle(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = Color(0xFF1E2C40)
                )
                // If pricePerUnit is null, toString() on the nullable value shows the literal text
                // "null". This is unlike headline and title, which are hidden when null or blank.
                Text(
                    text = product.pricePerUnit.toString(),
                    style = AppTheme.extendedTypography.unitPriceStyle(),
                    fontSize = 12.sp,
                    color = Color.Gray,
                    modifier = Modifier.padding(bottom = 2.dp)
                )
            }

            // Título del producto
            product.title.takeIf { !it.isNullOrBlank() }?.let { title ->
                Text(
                    text = title,
                    style = AppTheme.extendedTypography.titleStyle(),
                    color = Color(0xFF1E2C40),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }

        // Icono para ver detalles
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .padding(8.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // This 40.dp box lies inside a parent that already has 8.dp padding on every side, so
            // that column needs at least 56.dp of width. The 8.dp inner padding leaves 24.dp,
            // which holds the 20.dp icon.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .border(1.dp, Color(0xFF00529C), RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The description "Ver detalles" is announced for the icon, even though the tap is
                // handled by the whole card row.
                Icon(
                    painter = painterResource(id = app.chat.R.drawable.ico_interrogacion),
                    contentDescription = "Ver detalles",
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF00529C)
                )
            }
        }
    }
}

// Función auxiliar para manejar el click del producto
private fun handleProductClick(
    product: ClubIAProduct,
    onProductClick: (Context, String, String, String) -> Unit,
    context: Context
) {
    // A product with a null productId gets no callback at all, so tapping the card does nothing.
    // The basket and url fields are passed on as they are, with no null or blank check here.
    product.productId?.let { productId ->
        onProductClick(
            context,
            productId,
            product.basket,
            product.url
        )
    }
}
