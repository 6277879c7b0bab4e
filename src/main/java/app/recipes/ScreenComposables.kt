/*
 * Holds two reusable composable lambdas: a gold2-tinted icon, and a centered progress spinner over
 * a full-size ivory background. Both are stored as vals, so every caller shares the same lambda
 * instance.
 */
package app.recipes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme3.gold2
import app.theme3.ivory
import com.evverel.sfc.AppDrawables

object ScreenComposables {

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppDrawables.m),
            contentDescription = null,
            tint = gold2
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed as AnimatedVisibility content,
     * though the body never uses the scope.
     */
    val loadingLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ivory)
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // No progress value is passed, so the spinner is indeterminate.
            CircularProgressIndicator()
        }
    }

}
