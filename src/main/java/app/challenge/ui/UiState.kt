package app.challenge.ui

/**
 * Data class that defines the UI state of a challenge screen.
 *
 * @property loading True while content is loading.
 * @property imageHeader String with the header image.
 * @property geolocation True if geolocation is enabled, false any other case.
 * @property store String with the store.
 * @property isTimeOverpassed True when the target or challenge lower time is reached or True when the target or challenge higher time is not reached.
 * @property isCountingSteps True when currently reading steps.
 * @property buttonStartCountEnabled True if we allow the user change the state of isCountingSteps.
 * @property stepsForExchange Number of steps to be exchanged.
 * @property printStepsForExchange String with steps for exchange with different format.
 * @property steps Formatted String with number of approved steps for exchange.
 * @property moneyExchange String with total amount of money that can be exchange.
 * @property moneyForExchange Formatted String with total amount of money that can be exchange.
 * @property equivalenceSteps String with the realtion 1:1 with steps
 * @property equivalenceMoney String with the relation 1:1 with money.
 * @property weeklySpent True if weekly spent target is reached, false any other case.
 * @property monthLimit True if monthly target is completed
 * @property buttonExchangeStepsEnabled True if the button to exchange steps must be enabled.
 * @property todaySteps Formatted string with the day's steps
 * @property todayMinutes Formatted string with the day's minutes
 * @property limitTodayMinutes Formatted string with the limit day's minutes
 * @property totalSteps Formatted string with the total steps
 * @property totalKms Formatted string with the total kilometres
 * @property position Position for running groups
 * @property totalUsers Total users for running groups
 * @property instructionsTitle String with instruction´s title.
 * @property instructions Collection of strings with instructions description.
 * @property challengeTimeDone Challenge total time done.
 * @property challengeStepsDone Challenge total steps done.
 * @property imageInitPath String with the uri of the image for the init marker
 * @property imageFinishPath String with the uri of the image for the finish marker
 * @property imageSwap String with the image to swap
 *
 */
data class UiState(
    val loading: Boolean = true,
    val imageHeader: String = "",
    val geolocation: Boolean = false,
    val store: String = "",
    val isTimeOverpassed: Boolean = false,
    val isCountingSteps: Boolean = false,
    val buttonStartCountEnabled: Boolean = true,
    val stepsForExchange: String = "",
    val printStepsForExchange: String = "",
    val steps: String = "",
    val moneyExchange: String = "",
    val moneyForExchange: String = "",
    val equivalenceSteps: String = "",
    val equivalenceMoney: String = "",
    val weeklySpent: Boolean = false,
    val monthLimit: Boolean = false,
    val buttonExchangeStepsEnabled: Boolean = false,
    val todaySteps: String = "",
    val todayMinutes: String = "",
    val limitTodayMinutes: String = "",
    val totalSteps: String = "",
    val totalKms: String = "",
    val position: Int = 0,
    val totalUsers: Int = 0,
    val instructionsTitle: String = "",
    val instructions: List<String> = emptyList(),
    val challengeTimeDone: String = "",
    val challengeStepsDone: String = "",
    val imageInitPath: String = "",
    val imageFinishPath: String = "",
    val imageSwap: String = "",
)
