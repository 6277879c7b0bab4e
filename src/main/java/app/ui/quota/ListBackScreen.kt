package app.ui.quota

import androidx.compose.runtime.Composable
import app.ui3.Sheet
import com.evverel.sfc.navigation.MovementListDirections

@Composable
fun ListBackScreen() {

    // Both slots come from SheetComposables.kt so title and column content stay in step.
    Sheet(
        rowContent = sheetRowSlot,
        onClose = { MovementListDirections.navigateToBack() },
        content = sheetColumnSlot,
    )
}
