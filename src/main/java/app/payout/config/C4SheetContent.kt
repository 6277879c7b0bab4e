package app.payout.config

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography.bodySmallStyle
import app.theme2.AppTypography.captionStyle
import app.theme2.AppColors.color20
import app.theme2.AppColors.color3
import com.evverel.sfc.ResourceIds

/**
 * Content lambdas for the row and column slots of the C4 sheet.
 */
object C4SheetContent {
    
    /**
     * Row content: full-width, semi-bold header text.
     */
    val rowContentLambda: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(ResourceIds.c4SheetHeader),
            style = captionStyle,
            fontWeight = FontWeight.W600,
            color = color3,
        )
    }
    
    /**
     * Column content: body text with 16dp horizontal padding.
     */
    val columnContentLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(ResourceIds.c4SheetBody),
            style = bodySmallStyle,
            color = color20,
        )
    }
}
