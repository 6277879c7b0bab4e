/*
 * Builds a 175dp rounded pet card in three layers stacked in one Box: an image, then an optional
 * gradient, then white text pinned to the bottom. The image is a Base64 photo decoded by
 * decodeBase64Bitmap. If no string is given, or decoding fails, a default drawable is shown
 * instead. Only the no-string case adds the plus icon. When no text is passed, the label falls
 * back to a string resource.
 */
package app.pet.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.vellarix.crfmobile.R

/**
 * bordered adds a 4dp color1 stroke and a color1 backing, elevated switches the drop shadow
 * between 16dp and 0dp, and showOverlay toggles the bottom gradient.
 */
@Composable
fun PetCard(
    text: String? = null,
    imageBase64: String? = null,
    bordered: Boolean = false,
    showOverlay: Boolean = true,
    elevated: Boolean = false,
    modifier: Modifier = Modifier
) {

    // The shadow and the Card share this shape, so the shadow outline matches the card's rounded
    // corners.
    val cardShape = RoundedCornerShape(8.dp)
    // The Card's own elevation is 0 and its background is transparent, so any visible depth comes
    // only from the shadow modifier above.
    Card(
        modifier = modifier
            .height(175.dp)
            .shadow(
                elevation = when (elevated) {
                    true -> 16.dp
                    false -> 0.dp
                },
                shape = cardShape,
                ambientColor = Color.Black.copy(alpha = 0.2f)
            )
            .padding(0.dp),
        shape = cardShape,
        backgroundColor = Color.Transparent,
        border = when (bordered) {
            // When not bordered the border is null, so no stroke is drawn at all.
            true -> BorderStroke(4.dp, AppColors.color1)
            false -> null
        },
        elevation = 0.dp
    ) {
        // The background is drawn before the 2dp top padding. When bordered, a thin color1 band
        // therefore shows above the image, which is clipped at 10dp rather than the card's 8dp.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .background(if (bordered) AppColors.color1 else Color.Transparent)
                .padding(top = 2.dp)
        )
        {
            // With no image string, the placeholder is shown together with the add icon. The
            // icon's 40dp bottom padding lifts it above centre, clear of the bottom text.
            if (imageBase64 == null) {
                // Фоновое изображение
                Box {
                    Image(
                        painter = painterResource(id = R.drawable.img_pet_default),
                        contentDescription = "",
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxSize(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop // Автоматически масштабирует изображение
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_fill),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(bottom = 40.dp)
                            .size(48.dp),
                        tint = Color.White
                    )

                }
            } else {

                // This runs during composition, and its result is null both for malformed Base64
                // and for bytes that are not a decodable image.
                val bitmap = decodeBase64Bitmap(imageBase64)
                if(bitmap != null){
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "",

                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxSize(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop // Автоматически масштабирует изображение
                    )
                }
                else{
                    // In this branch a photo was expected, so the same placeholder is shown
                    // without the add icon.
                    Image(
                        painter = painterResource(id = R.drawable.img_pet_default),
                        contentDescription = "",

                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxSize(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop // Автоматически масштабирует изображение
                    )
                }

            }


            // Наложение шейдера (градиента)
            if (showOverlay) {

                // The height starts at 300 until the first layout reports the real height in
                // pixels, which triggers a recomposition. The infinite startY puts color12 at the
                // bottom edge, and the colour fades to transparent at height/1.5. For example, at
                // 450px tall the gradient runs from y=300 to the bottom, leaving the top two
                // thirds clear.
                var boxHeight by remember { mutableIntStateOf(300) }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(AppColors.color12,Color.Transparent),
                                startY = Float.POSITIVE_INFINITY,
                                endY = if (boxHeight > 0) (boxHeight / 1.5f) else 0f,
                            )
                        )
                        .onGloballyPositioned { layoutCoordinates ->
                            boxHeight = layoutCoordinates.size.height
                        }
                )
            }


            // Текст поверх
            Text(
                text = text ?: stringResource(R.string.pets_club_add_button),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTypography.subtitleStyle,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
            )
        }
    }

}

/**
 * Uses Base64.DEFAULT flags, then hands the whole decoded byte array to BitmapFactory.
 */
fun decodeBase64Bitmap(base64Str: String): Bitmap? {
    try
    {
        val decodedBytes = android.util.Base64.decode(base64Str, android.util.Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    } catch (e: IllegalArgumentException) {
        // An IllegalArgumentException from bad Base64 is logged and turned into null, so PetCard
        // falls back to the placeholder instead of crashing.
        e.printStackTrace()
        return null
    }
}
