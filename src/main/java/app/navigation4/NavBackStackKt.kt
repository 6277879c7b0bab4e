/*
 * Stack helpers: pop always leaves the root entry, and push adds a key on top.
 */
package app.navigation4

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

fun NavBackStack<NavKey>.popIfNotRoot() {
    if (size > 1) removeLastOrNull()
}

fun NavBackStack<NavKey>.pushScreen(screen: NavKey) = add(screen)
