package app.banner3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import club.Game
import coil.request.ImageRequest
import kotlinx.collections.immutable.ImmutableList
import coil.compose.rememberAsyncImagePainter

/**
 * Pairing is worked out over the whole list before the lazy items are composed, so it does not
 * depend on which items are composed in a pass.
 */
@Composable
fun GameList(
    items: ImmutableList<Game>,
    onClickGame: (String) -> Unit = { },
) {
    // Marca que o próximo item já foi exibido na linha anterior
    var skipNext = false
    // Indices already drawn as the second image of a row, worked out in order over the whole list
    val skipAt = BooleanArray(items.size)
    for (i in items.indices) {
        if (skipNext) {
            skipAt[i] = true
            skipNext = false
        } else if (items[i].smallImage && i < items.size - 1 && items[i + 1].smallImage) {
            skipNext = true
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Pairing relies on visiting items in index order: a small image followed by another small
        // image is drawn as one row, and the next index then draws nothing. If one of the two is
        // dropped from the list, the pairing shifts for every later item.
        itemsIndexed(items) { i, current ->
            if (skipAt[i]) {
                // Already drawn beside the previous small image, so this index renders empty.
            } else if (current.smallImage && i < items.size - 1 && items[i + 1].smallImage) {
                // Agrupa duas isSmallImage lado a lado
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Primeira imagem pequena
                    GameItem(
                        game = current,
                        onClickGame = onClickGame,
                        modifier = Modifier
                            .weight(1f)
                    )

                    // Segunda imagem pequena
                    GameItem(
                        game = items[i + 1],
                        onClickGame = onClickGame,
                        modifier = Modifier.weight(1f)
                    )
                }
                // The second item of the pair was already drawn above, so its own index renders
                // empty through skipAt. Example: small, small, large gives indices 0 (row of two),
                // 1 (empty), 2 (full width).
            } else {
                // Item normal (imagem grande)
                GameItem(
                    game = current,
                    onClickGame = onClickGame,
                )
            }
        }
    }
}

@Composable
fun GameItem(
    game: Game,
    onClickGame: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fixed height of 124dp, so paired and single images keep the same row height.
    Column(
        modifier = modifier
            .padding(vertical = 4.dp)
            .height(124.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        val context = LocalContext.current

        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data(game.urlImage)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    onClick = { onClickGame(game.urlGame) },
                ),
            contentScale = ContentScale.Fit,
        )
    }
}
