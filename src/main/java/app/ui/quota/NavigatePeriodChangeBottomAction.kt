/*
 * Function object that, when invoked, navigates to the period change bottom sheet through the list
 * directions.
 */
package app.ui.quota

import com.evverel.sfc.navigation.MovementListDirections

object NavigatePeriodChangeBottomAction : Function0<Unit> {
    override fun invoke() {
        navigatePeriodChangeBottom()
    }

    fun navigatePeriodChangeBottom() {
        MovementListDirections.navigateToPeriodChangeBottom()
    }
}
