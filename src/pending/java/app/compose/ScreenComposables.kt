/*
 * Holds three composable lambdas for one screen. The first shows a top bar with the screen title
 * string. The second places ContactScreen.ContactPreview in a top-start, vertically scrolling
 * column. The third shows ContactScreen.ContactScaffold.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.AppTopBar
import com.evverel.sfc.ResourceIds

object ScreenComposables {
    val titleLambda: @Composable () -> Unit = { AppTopBar(stringResource(ResourceIds.screenTitle)) }
    /**
     * Padding is applied before verticalScroll, so the scrolling area stays inside the incoming
     * padding, and rememberScrollState keeps the scroll position across recompositions.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ContactScreen.ContactPreview()
        }
    }
    val emptyLambda: @Composable () -> Unit = {
        ContactScreen.ContactScaffold()
    }

}
