package app.ui.quota

import androidx.compose.runtime.Composable
import app.ui3.Sheet
import com.evverel.sfc.navigation.MovementListDirections

@Composable
fun ListBackScreen() {

    // Both slots come from one shared object so title and column content stay in step.
    val singleton = SheetComposables
    Sheet(
        title = singleton.sheetRowSlot,
        onClickListener = { MovementListDirections.navigateToBack() },
        columnContent = singleton.sheetColumnSlot,
    )
}
