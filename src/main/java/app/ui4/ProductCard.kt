/*
 * Draws one chat message as a bubble that fades, slides and scales in the first time it is
 * composed. Messages whose role is Role2.MODEL get an avatar, a left-side tail and rich content.
 * That content is markdown text, then up to three coupons, up to three product cards and an
 * optional deeplink button. Other messages show plain text in a right-aligned bubble. A product
 * card tap goes through handleProductClick, which fires only when the product has a productId.
 * showMessage's own lambda then adds the card's position and fills in the basket and url before
 * calling onProductClick.
 */
package app.ui4

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ClubIAMessage as ChatMessage
import app.chat.Role2
import app.countdown2.MarkdownText
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableIds
import java.time.format.DateTimeFormatter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.chat.ClubIAProduct
import app.theme.AppTheme
import coil.request.ImageRequest
import coil.compose.rememberAsyncImagePainter

/**
 * Every callback has a no-op default, so a caller can pass only the ones it handles.
 * onProductClick receives the context, the product id, the card index, the basket and the url, in
 * that order.
 */
@Composable
fun showMessage(
    message: ChatMessage,
    modifier: Modifier = Modifier,
    logoUrl: String? = null,
    onLinkClick: (String) -> Unit = {},
    onDeeplinkClick: (String, String?) -> Unit = { _, _ -> },
    timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm"),
    onProductClick: (Context, String, Int, String?, String?) -> Unit = {_: Context, _: String, _: Int, _: String?, _: String? ->}
) {

    // Drives all later branches: the avatar, the bubble shape and colour, the width cap and the
    // content type. Any role other than MODEL is drawn as a user message.
    val isAI = message.role == Role2.MODEL
    // Starts false so that AnimatedVisibility first sees the bubble as hidden. If it started true,
    // the bubble would appear at once without the enter transition.
    val hasAppeared = remember { mutableStateOf(false) }
    // Runs once after the first composition, because the key Unit never changes. Flipping the flag
    // then is what starts the enter animation.
    LaunchedEffect(Unit) { hasAppeared.value = true }
    val animatedVisibility = hasAppeared.value

    // Animations
    val enterTransition = fadeIn(
        animationSpec = tween(300)
    ) + slideInVertically(
        animationSpec = tween(300, easing = EaseOutCubic),
        initialOffsetY = { it / 3 }
    ) + scaleIn(
        initialScale = 0.8f,
        animationSpec = tween(300, easing = EaseOutCubic)
    )

    // The screen width read here sets the bubble's maximum width further down.
    val configuration = LocalConfiguration.current

    // The exit transition only runs if visible turns false again, and nothing in this function
    // sets it back.
    AnimatedVisibility(
        visible = animatedVisibility,
        enter = enterTransition,
        exit = fadeOut()
    ) {
        // AI rows space the avatar and bubble 10.dp apart from the start edge. User rows have no
        // avatar and push the bubble to the end edge.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = if (isAI) Arrangement.spacedBy(10.dp) else Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {

            // The 40.dp circle holds a 26.dp logo, leaving a margin inside the border. If logoUrl
            // is null, RemoteImage is given the placeholder drawable as well.
            if (isAI) {
                Surface(
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    color = AppColors.color39,
                    border = BorderStroke(1.dp, AppColors.color1)
                ) {
                    RemoteImage(
                        url = logoUrl,
                        imageRes = DrawableIds.avatarPlaceholder,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // The flat bottom corner sits on the sender's side: bottom-start for AI next to the
            // avatar, bottom-end for the user. The width cap is a share of the screen. On a
            // 400dp-wide screen an AI bubble can grow to 300dp (0.75) and a user bubble to 320dp
            // (0.8).
            Surface(
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomStart = if (isAI) 0.dp else 20.dp,
                    bottomEnd = if (isAI) 20.dp else 0.dp
                ),
                color = if (isAI) AppColors.color49 else AppColors.color39,
                elevation = 1.dp,
                modifier = Modifier.widthIn(
                    max = (configuration.screenWidthDp *
                            (if (isAI) 0.75 else 0.8)).dp,
                )
            ) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only AI messages read markdownText, coupons, products and deeplink. User
                    // messages use plainText alone.
                    if (isAI) {
                        MarkdownText(
                            text = message.markdownText,
                            color = AppColors.color52,
                            textAlign = TextAlign.Start,
                            style = AppTypography.baseTextStyle,
                            onTextLayout = onLinkClick
                        )

                        // A null list and an empty list are handled the same way: no coupon column
                        // is added, so no empty padded gap appears.
                        message.coupons?.takeIf { it.isNotEmpty() }?.let { coupons ->
                            Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 4.dp), horizontalAlignment = Alignment.Start) {
                                // At most the first three coupons are drawn, and any extra ones
                                // are dropped silently.
                                coupons.take(3).forEach { coupon ->
                                    CouponCard(coupon)
                                }
                            }
                        }

                        // Products get the same null-or-empty guard as coupons, but their column
                        // is centred and full width.
                        message.products?.takeIf { it.isNotEmpty() }?.let { products  ->
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // i is the card's position among the shown cards, so it is always
                                // 0, 1 or 2. If the card reports a null basket or url, the
                                // product's own cesta or url is used instead.
                                products.take(3).forEachIndexed { i, product ->
                                    ProductCard(product, onItemClick = { context, productId, basket, url ->
                                        onProductClick(context, productId, i, basket ?: product.cesta, url ?: product.url)
                                    })
                                }
                            }
                        }

                        // The deeplink block appears only when deeplink is non-null. Its caption
                        // is optional, but its button is always drawn.
                        message.deeplink?.let { deeplink ->
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // If ctaText is null, only the button is shown, with no empty line
                                // above it.
                                deeplink.ctaText?.let {
                                    Text(
                                        text = it,
                                        color = AppColors.color53,
                                        style = AppTypography.bodySmallStyle,
                                    )
                                }
                                // The tap sends mktype and mkValue unchanged, and mkValue may be
                                // null.
                                OutlinedMessageButton(
                                    label = deeplink.plainText,
                                    onClick = {
                                        onDeeplinkClick(deeplink.mktype, deeplink.mkValue)
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }
                        }
                    } else {
                        // User messages are not parsed as markdown, so any markup shows up as
                        // literal characters.
                        Text(
                            text = message.plainText,
                            color = AppColors.color52,
                            style = AppTypography.baseTextStyle,
                            textAlign = TextAlign.Start,
                        )
                    }

                    // The timestamp closes every bubble, aligned to the end edge. With the default
                    // pattern, a 14:05:37 timestamp shows as 14:05.
                    Text(
                        text = message.timestamp.format(timeFormatter),
                        color = AppColors.color53,
                        style = AppTypography.captionSmallStyle,
                        textAlign = TextAlign.End,
                        modifier = Modifier.align(Alignment.End)
                    )
                }
            }
        }
    }
}

/**
 * Draws a fixed-height row: product image, then headline, price and title, then a details icon. A
 * tap on the row is passed to handleProductClick, which decides whether onItemClick is called.
 */
@Composable
fun ProductCard(
    product: ClubIAProduct,
    onItemClick: (Context, String, String?, String?) -> Unit
) {
    // The context is captured during composition because the click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // clip comes before clickable and background, so the ripple and the white fill stay inside the
    // 8.dp rounded corners. The border is drawn last, on top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(97.dp)
            .width(254.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { handleProductClick(product, onItemClick, context) }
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
            // The request is built again on every recomposition, and rememberAsyncImagePainter
            // receives it each time. The image is only decorative, so it has a null content
            // description and TalkBack skips it.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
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
                // The price is printed with the string form of product.price and a euro sign
                // appended. For example, 2.5 shows as 2.5€, with no fixed decimal places.
                Text(
                    text = "${product.price}€",
                    style = AppTheme.extendedTypography.priceStyle(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = Color(0xFF1E2C40)
                )
                // If pricePerUnit is null, an empty text is shown in its place. This is unlike
                // headline and title, which are hidden when null or blank.
                Text(
                    text = product.pricePerUnit?.toString() ?: "",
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
            // Fixed 40.dp outlined square. The 8.dp inner padding leaves exactly 24.dp, which the
            // 20.dp icon fits inside.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .border(1.dp, Color(0xFF00529C), RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Unlike the product image, this icon has a content description, so screen readers
                // announce it.
                Icon(
                    painter = painterResource(id = com.vellarix.crfmobile.R.drawable.ico_interrogacion),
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
    onProductClick: (Context, String, String?, String?) -> Unit,
    context: Context
) {
    // Products without a productId ignore taps, because onProductClick is never called for them.
    // cesta and url are passed even when null, and the caller decides on any fallback.
    product.productId?.let { productId ->
        onProductClick(
            context,
            productId,
            product.cesta,
            product.url
        )
    }
}
