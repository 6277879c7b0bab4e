/*
 * Holds one composable lambda that shows LoadingScreen, returned to every caller of
 * getSheetContentLambda.
 */
package ug

import androidx.compose.runtime.Composable
import app.ui3.LoadingScreen

internal object SheetComposables {
    private val sheetContentLambda: @Composable () -> Unit = {
        LoadingScreen()
    }
    fun getSheetContentLambda(): @Composable () -> Unit = sheetContentLambda

}
