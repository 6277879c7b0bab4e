package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import coil.size.Size
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.Instant
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.promotion.PromotionModel
import app.theme.AppTheme
import coil.compose.AsyncImage

/** The home's second promotion layer: a sheet over the tab content. */
object PromotionUi {

    /**
     * The promotion's image, title and call to action at the bottom of the screen. The image and the
     * button report their events; the close icon reports [PromotionModel.CloseAction.ICON_CLOSE]
     * with the promotion's case id, and the end of its countdown [PromotionModel.CloseAction.COUNTDOWN_CLOSE].
     */
    @Composable
    fun showPromotionBottomSheet(
        layer2: PromotionModel,
        callback: (PromotionModel.PromotionEvent) -> Unit,
        onDismiss: (PromotionModel.CloseAction, String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The sheet shows for the promotion's duration (seconds), counted down by its own view model.
        val countdown = viewModel(key = "promotion:" + layer2.caseId) { CountdownViewModel() }
        LaunchedEffect(layer2) {
            countdown.setTargetDate(Instant.now().plusSeconds(layer2.duration).toString())
            countdown.startSecondTicker()
        }
        val time by countdown.state.collectAsState()
        if (time.updated && !time.tillCountDown) {
            LaunchedEffect(layer2) { onDismiss(PromotionModel.CloseAction.COUNTDOWN_CLOSE, layer2.caseId.orEmpty()) }
        }
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                IconButton(
                    onClick = { onDismiss(PromotionModel.CloseAction.ICON_CLOSE, layer2.caseId.orEmpty()) },
                    modifier = Modifier.align(Alignment.End),
                    content = CloseIconComposables.content,
                )
                layer2.image?.let { image ->
                    // A picture not (yet) loaded takes no room: loaded at its own size, it then
                    // takes the room left after the title and the button, not the whole sheet.
                    var loaded by remember(image) { mutableStateOf(false) }
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(image).size(Size.ORIGINAL).build(),
                        contentDescription = layer2.title,
                        onSuccess = { loaded = true },
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .fillMaxWidth()
                            .then(if (loaded) Modifier else Modifier.height(0.dp))
                            .clickable { callback(PromotionModel.PromotionEvent.OnImageClick(layer2)) },
                    )
                }
                layer2.title?.let { Text(it) }
                Button(onClick = { callback(PromotionModel.PromotionEvent.OnCtaClick(layer2)) }) {
                    Text(layer2.firstCtaText)
                }
            }
        }
    }
}
