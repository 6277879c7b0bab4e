package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.home5.HomeStoreShortcutUiModel
import app.home5.StoreShortcutType
import app.theme.AppTheme

private const val COLUMNS = 4

/** The store's shortcuts, four to a row: icon, title and its count when it has one; a click gives the shortcut's type. */
@Composable
fun itemGrid(
    items: List<HomeStoreShortcutUiModel>,
    onItemClick: (StoreShortcutType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(AppTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
    ) {
        items.chunked(COLUMNS).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall)) {
                row.forEach { item ->
                    Column(
                        modifier = Modifier.weight(1f).clickable { onItemClick(item.type) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(painter = painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
                        Text(item.title)
                        item.itemCount?.let { Text(it.toString()) }
                    }
                }
                repeat(COLUMNS - row.size) { Column(modifier = Modifier.weight(1f)) {} }
            }
        }
    }
}
