/*
 * Holds a reusable composable lambda for the content of a back button: a leading arrow icon and a
 * bold label, both in the same tint. Because the lambda has RowScope as its receiver, it can be
 * passed wherever a Row-scoped content slot is expected, such as a button's content.
 */
package app.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.vellarix.crfmobile.R

object ToolbarComposables {

    // Contenido del botón de volver: flecha a la izquierda y texto centrado
    val backButtonContent: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Atrás",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp),
                tint = Color(0xFF01529C)
            )

            // The label is centered in the whole Box rather than in the space after the icon, so
            // it stays centered whatever the icon's width and padding.
            Text(
                text = stringResource(R.string.barcode_back_tutorial),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color(0xFF01529C),
                fontWeight = FontWeight.Bold
            )
        }
    }

}
