package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.evverel.sfc.R

/**
 * The arguments of the shown destination: those NavigationActions handed to its back stack entry,
 * else (the graph's start) the bundle the section was opened with, as the route classes read them.
 */
@Composable
internal fun routeArgs(bundle: Bundle): Bundle =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.takeUnless { it.isEmpty } ?: bundle

/**
 * A destination of the section: its title, the values its route brought under [keys] and, when
 * its Directions can go back, the way back.
 */
@Composable
internal fun RouteScreen(
    @StringRes title: Int,
    args: Bundle,
    vararg keys: String,
    onBack: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(title))
        keys.forEach { key -> args.get(key)?.let { Text(it.toString()) } }
        content()
        onBack?.let { Button(onClick = it) { Text(stringResource(R.string.sfc_route_back)) } }
    }
}
