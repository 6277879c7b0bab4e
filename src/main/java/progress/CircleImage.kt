package progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun circleImage(
    drawableId: Int,
    contentDescription: String? = "",
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(200.dp) // content size boundary
            .clip(CircleShape)
            .background(Color(0xFFEBF4FE)),
        contentAlignment = Alignment.Center
    ) {
        // Caller modifiers apply to the Box only; the Image uses a fresh Modifier, and its
        // 150.dp size sits inside the 200.dp circle.
        Image(
            painter = painterResource(drawableId),
            contentDescription = contentDescription?.ifEmpty { null },
            modifier = Modifier.size(150.dp), // image size boundary
            contentScale = ContentScale.Fit
        )
    }
}
