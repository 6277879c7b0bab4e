/*
 * Declares a composable screen whose ProfileViewModel defaults to one supplied by Hilt.
 */
package app.config3

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

object ViewModelScreen {
    @Composable
    fun Content(
        viewModel: ProfileViewModel = hiltViewModel()
    ){
        TODO("este composable no se esperó que lanzase")
    }
}
