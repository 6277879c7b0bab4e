/*
 * Renders a confirmation screen with a white top bar and a back chevron, above a centered title
 * and a gray description, both taken from string resources. The chevron button is the only place
 * `onBackClick` is called here, so the caller decides what going back does.
 */
package chat

import com.vellarix.crfmobile.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BackScreen(onBackClick: () -> Unit) {
    // `systemBarsPadding` on the whole Scaffold keeps both the top bar and the body clear of the
    // status and navigation bars.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            painter = painterResource(R.drawable.chevron_left_24),
                            contentDescription = null,
                        )
                    }
                },
                backgroundColor = Color.White,
                elevation = 2.dp
            )
        },
    ) {
        // `padding(it)` applies the Scaffold's inner padding so the text starts below the top bar.
        // The bias of -0.14 puts the block slightly above the vertical middle: with 1000px of free
        // space, the top offset is 1000/2·(1−0.14) = 430px instead of 500px.
        Box(
            modifier = Modifier.fillMaxSize().padding(it).padding(vertical = 20.dp),
            contentAlignment = BiasAlignment(0f, -0.14f)
        ) {
            // Horizontal centering of the column and `TextAlign.Center` on each Text are both
            // needed: the first centers the lines as blocks, and the second centers each wrapped
            // line within them.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(textAlign = TextAlign.Center,
                     text = stringResource(R.string.back_confirmation_title), fontSize = 22.sp)
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    lineHeight = 24.sp,
                    color = Color.Gray,
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.back_confirmation_description)
                )
            }
        }
    }
}
