/*
 * Calls refreshPathState on the given view model and returns its result without suspending.
 */
package app.home3

import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.ReloadSheetHost(
    viewModel: PathViewModel
) = viewModel.refreshPathState()
