package app.banner3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon
import app.convert.convertDateFormat as reformatDate
import kotlinx.coroutines.Dispatchers
import app.currency.DateFormatPattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.autoSizeText
import coil.compose.rememberAsyncImagePainter

@Composable
fun CouponCard(
    couponImage: String,
    blocked: Boolean
) {
    Card(
        modifier = Modifier
            .width(260.dp)
            .padding(bottom = 15.dp)
            .alpha(if (blocked) 0.5f else 1f), // Transparencia si está bloqueado
        shape = RoundedCornerShape(6.dp),
        elevation = 5.dp
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            val image = rememberAsyncImagePainter(couponImage)
            // A blocked coupon is drawn in greyscale by setting saturation to 0. Together with the
            // 0.5 alpha, this marks it as unusable.
            val filter = if (blocked) {
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            } else {
                null // Sin filtro si no está bloqueado
            }
            Image(
                painter = image,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp),
                contentScale = ContentScale.Crop,
                colorFilter = filter
            )
            // The dark layer at 40% alpha dims cards that are not the current page, so the centred
            // item stands out.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp)
                    .background(Color.Black.copy(alpha = 0.4f)) // Capa semitransparente
            )
        }
    }
}




@Composable
fun CouponItem(scale: Animatable<Float, AnimationVector1D>, couponText: String, couponImage: String, nearToExpire: Boolean, newState: Boolean, blocked: Boolean, onlyToday: Boolean, couponDescription: String, showDescription:Boolean, onClickCoupon: () -> Unit) {
    Card(
        modifier = Modifier.padding(top = 10.dp, bottom = 20.dp).scale(scale.value).width(264.dp).clickable { onClickCoupon() },
        shape = RoundedCornerShape(6.dp),
        elevation = 5.dp,
    ) {
        Column(
            modifier = Modifier
                .alpha(if (blocked) 0.5f else 1f)  // Aplicar transparencia si está bloqueado
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ){
            val image = rememberAsyncImagePainter(couponImage)
            val filter = if (blocked) {
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            } else {
                null // Sin filtro si no está bloqueado
            }
            androidx.compose.foundation.Image(
                painter = image,
                contentDescription = "",
                modifier = Modifier.width(264.dp).height(264.dp),
                contentScale = ContentScale.Crop,
                colorFilter = filter
            )
            // Text
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.padding(start = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = couponText,
                        modifier = Modifier.padding(horizontal = 5.dp),
                        style = AppTypography.getTitleStyle(),
                        maxLines = if (couponDescription.isEmpty() || !showDescription) 2 else 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Description
            if (couponDescription.isNotEmpty() && showDescription) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 5.dp)
                    ) {
                        // The expiring icon wins over the new icon. A coupon that is both near
                        // expiry and new shows only the expiring icon.
                        if (nearToExpire || onlyToday) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_expire_coupon),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                tint = Color.Unspecified
                            )
                        } else {
                            // Mostrar ícono nuevo si el estado es nuevo
                            if (newState) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_new_coupon),
                                    contentDescription = "",
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    }

                    val annotatedDescription = buildAnnotatedString {
                        // This matches dates written as dd-mm-yyyy, for example "05-03-2024", so
                        // that each one is set SemiBold. The text between and after the dates is
                        // appended with Normal weight, and the full description is kept in order.
                        val regex = "\\d{2}-\\d{2}-\\d{4}".toRegex()
                        var lastIndex = 0

                        // Aplica el estilo a las fechas y al texto normal
                        regex.findAll(couponDescription).forEach { match ->
                            // Añadir el texto normal antes de la fecha
                            append(couponDescription.substring(lastIndex, match.range.first))
                            // Aplica peso normal al texto previo a la fecha
                                addStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,

                                    ),
                                    start = length - (match.range.first - lastIndex),  // Solo cambia desde el primer carácter del texto normal
                                    end = length  // Hasta el final del texto añadido
                                )

                            // Añadir la fecha y aplicar estilo
                            append(match.value)
                            // Aplicar negrita solo a las fechas

                            addStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.SemiBold,

                                    ),
                                start = length - match.value.length,  // Solo afecta la fecha
                                end = length
                            )

                            // Resume right after the date. match.range.last is inclusive, so the
                            // +1 is needed to avoid repeating the last digit.
                            lastIndex = match.range.last + 1
                        }

                        // Añadir el texto normal restante después de la última fecha
                        if (lastIndex < couponDescription.length) {
                            append(couponDescription.substring(lastIndex))
                            // Aplica peso normal al resto del texto
                            addStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.Normal,
                                ),
                                start = length - (couponDescription.length - lastIndex),
                                end = length
                            )
                        }
                    }

                    autoSizeText(
                        text = annotatedDescription,
                        modifier = Modifier.padding(horizontal = 4.dp),
                        fontSize = 8.sp,
                        maxFontSize = 12.sp,
                        style = TextStyle(color = AppColors.getColor20(), textAlign = TextAlign.Center)
                    )
                }
            }
        }

    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CouponList(
    coupons: List<Coupon>,
    mFrom: CouponListFragment.ComingFrom,
    showDescription: Boolean,
    autoScrollSeconds: Int,
    onClickCoupon: (Int) -> Unit // Index off the coupon in the list.
) {
    val pagerState = rememberPagerState(pageCount = { if (coupons.size > 1) Int.MAX_VALUE else 1 })
    // 1. Define el intervalo de tiempo en milisegundos.
    val intervalMs = (if (autoScrollSeconds == 0) 4000 else autoScrollSeconds * 1000).toLong()
    Box {
        val configuration = LocalOverscrollFactory
        // Force disabled overscroll configuration
        CompositionLocalProvider(configuration provides null) {
            // With more than one coupon the pager gets Int.MAX_VALUE pages and each page maps back
            // onto the list with a modulo, which gives a circular carousel. A single coupon gets
            // one page and no wraparound. The negative spacing of -115 dp makes the neighbouring
            // 260 dp cards overlap the centred 264 dp card.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                pageSpacing = (-115).dp
            ) { page ->
                // Obtener el índice real del cupón (si hay más de un cupón)
                val actualPage = if (coupons.isEmpty()) 0 else page % coupons.size

                // Obtener el cupón correspondiente
                val actualCoupon = coupons.getOrNull(actualPage)

                // Verificar si el cupón es nulo y, en ese caso, simplemente no lo mostramos
                if (actualCoupon != null) {
                    val isMultiCoupon = actualCoupon is MultiCoupon
                    val couponImage = if (isMultiCoupon) {
                        actualCoupon.multiCouponImageSquared
                    } else {
                        actualCoupon.couponImageSquared
                    }

                    // Only the current page gets the full item with text and description and the
                    // grow animation. Every other page gets the dimmed, image-only card.
                    if (pagerState.currentPage == page) {
                        // The scale starts at 0.8 and grows to 1 over 300 ms. It is keyed to this
                        // page's composition, so a page that becomes current again replays the
                        // effect.
                        val scaleAnimation = remember { mutableStateOf(Animatable(0.8f)) }

                        LaunchedEffect(Unit) {
                            scaleAnimation.value.animateTo(
                                targetValue = 1f,
                                animationSpec = tween(durationMillis = 300)
                            )
                        }
                        val nearToExpire = actualCoupon.nearToExpire
                        val newState = actualCoupon.newState
                        val blocked = actualCoupon.blocked
                        val onlyToday = actualCoupon.onlyToday

                        // Both lines of content fall back to an empty string when getContent
                        // returns null or has fewer entries. The joined title can then have a
                        // stray leading or trailing space.
                        val couponText = actualCoupon.getContent(mFrom)?.getOrNull(0) ?: ""
                        val couponOtherText = actualCoupon.getContent(mFrom)?.getOrNull(1) ?: ""

                        var couponDescriptionText = ""
                        // The description is built only when both redemption dates are present. A
                        // coupon valid only today shows just the end date, and any other coupon
                        // shows the start and end dates. The dates are converted to
                        // day-month-year, which is the pattern the description regex picks out for
                        // bold.
                        if(actualCoupon.redemptionStartDate.isNotEmpty() && actualCoupon.redemptionEndDate.isNotEmpty()) {
                            couponDescriptionText = if(!actualCoupon.onlyToday) stringResource(R.string.valid_from_day_dates, actualCoupon.redemptionStartDate.reformatDate(DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD_T_HH_MM_SS_SSSZ), actualCoupon.redemptionEndDate.reformatDate(DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD_T_HH_MM_SS_SSSZ)) else stringResource(R.string.valid_from_day_simple, actualCoupon.redemptionEndDate.reformatDate(DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD_T_HH_MM_SS_SSSZ))
                        }

                        CouponItem(
                            scale = scaleAnimation.value,
                            couponText = if (isMultiCoupon) "MULTICUPÓN REUTILIZABLE" else "$couponText $couponOtherText",
                            couponImage = couponImage,
                            nearToExpire = nearToExpire,
                            newState = newState,
                            blocked = blocked,
                            onlyToday = onlyToday,
                            couponDescription = couponDescriptionText,
                            showDescription = showDescription,
                            onClickCoupon = { onClickCoupon(coupons.indexOf(actualCoupon)) }
                        )
                    } else {
                        CouponCard(
                            couponImage = couponImage,
                            blocked = actualCoupon.blocked
                        )
                    }
                }
            }
        }

    }

    // to center
    LaunchedEffect(Unit) {
        // Start near the middle of the effectively infinite page range so the user can swipe both
        // ways. Step forward to the first multiple of the list size so the pager lands on the
        // first coupon. With 3 coupons, Int.MAX_VALUE / 2 = 1073741823 is already divisible by 3
        // and the loop stops at once. An empty list leaves the pager where it is.
        if (coupons.isEmpty()) return@LaunchedEffect
        var index = Int.MAX_VALUE / 2
        // Encontrar el índice del primer elemento de la lista
        while (true) {
            // Si el índice es un múltiplo del tamaño de la lista, estamos en el inicio de la lista
            if (index % coupons.count() == 0) {
                break
            }
            index++
        }
        pagerState.scrollToPage(index)
    }

    // 3. Usa un LaunchedEffect con la página actual como clave.
    //    Esto reiniciará el temporizador cada vez que el usuario pase de página.
    LaunchedEffect(pagerState.currentPage) {
        // 4. Espera el intervalo de tiempo definido.
        delay(intervalMs)

        // 5. Tras el retardo, inicia la animación de avance.
        //    El scroll automático siempre avanzará a la siguiente página numérica.
        //    Esto es independiente de la dirección del gesto del usuario.
        while (true) { // Luego entrará en un bucle para scrollear infinitamente en una dirección
            // Each step moves one page forward with an animation, on the main dispatcher.
            withContext(Dispatchers.Main) {
                val nextPage = pagerState.currentPage + 1
                // nextPage is an Int, so the upper bound always holds. Only an overflow past
                // Int.MAX_VALUE makes it negative, and that sends the pager back to the middle
                // without animation.
                if (nextPage >= 0 && nextPage <= Int.MAX_VALUE) {
                    pagerState.animateScrollToPage(nextPage)
                } else {
                    val index = Int.MAX_VALUE / 2 // Vamos al centro de las páginas, sin animación visible.
                    pagerState.scrollToPage(index)
                }
            }
            // Esperamos nuevamente antes de volver a hacer scroll
            delay(intervalMs)
        }
    }
}
