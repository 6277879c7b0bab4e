/*
 * Supplies a composable lambda whose body is empty, so nothing renders.
 */
package app.lanririo

import androidx.compose.runtime.Composable

object PreviewComposables {

    val content: @Composable () -> Unit = {}

}
