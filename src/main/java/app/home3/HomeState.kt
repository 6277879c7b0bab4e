/*
 * Gathers into one immutable value the step, profile and content models, permission and dialog
 * flags, challenge progress and the day and month totals; every field has a default, so
 * HomeState() is a valid starting value and changes are made with copy().
 */
package app.home3

import app.api.dto.ContentResponse
import app.api.dto.StepModel
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel

/**
 * The starting value has loading set to true and every model null. The day and month totals
 * default to "0" while the other strings default to empty. stepsFinishPath and timeFinishPath are
 * nullable, so null there is a different value from zero.
 */
data class HomeState(
    val stepModel: StepModel? = null,
    val profileModel: ProfileModel? = null,
    val contentModel: ContentResponse? = null,
    val loading: Boolean = true,
    val stepsFinishPath: Int? = null,
    val timeFinishPath: Int? = null,
    val loadingChallenge: Boolean = false,
    val isSignedIn: Boolean = false,
    val activityPermissionGranted: Boolean = false,
    val locationPermissionGranted: Boolean = false,
    val backgroundLocationPermissionGranted: Boolean = false,
    val showOnBoarding: Boolean = false,
    val error: Any? = null,
    val userToken: String? = null,
    val infoGoogleDialogShown: Boolean = false,
    val showDialog: Boolean = false,
    val backgroundPermissionText: String = "",
    val challengeImage: String = "",
    val challengeTitle: String = "",
    val carrefourLocated: String? = null,
    val isInStore: Boolean = false,
    val isCountingSteps: Boolean = false,
    val isTimeOverpassed: Boolean = false,
    val challengeTimeDone: String = "",
    val challengeStepsDone: String = "",
    val daySteps: String = "0",
    val dayKcal: String = "0",
    val dayDistance: String = "0",
    val monthSteps: String = "0",
    val monthKcal: String = "0",
    val monthDistance: String = "0",
    val imageInitPath: String = "",
    val imageFinishPath: String = ""
)
