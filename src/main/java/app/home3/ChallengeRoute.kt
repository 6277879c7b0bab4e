/*
 * Draws the wellness module's home as a white column: a top bar whose action finishes the hosting
 * activity, then one tappable heading per section, each followed by a divider. Five sections
 * navigate straight to a route of the given NavController. The training section first calls the
 * view model's openWithProfile, and TrainingRoute.createRoute builds its route from the value
 * handed to that callback.
 */
package app.home3

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation5.Route
import app.theme2.AppTypography
import app.theme3.blush
import app.theme3.gold
import app.ui5.TopBar
import com.vellarix.crfmobile.R

/**
 * The wellness module's home: the module's sections, each opening its screen in the module's
 * graph; back closes the module.
 */
@Composable
fun ChallengeRoute(navController: NavController, viewModel: PathViewModel = hiltViewModel()) {
    // as? yields null when the composition's context isn't an Activity; the top bar's action then
    // does nothing.
    val activity = LocalContext.current as? Activity
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        TopBar(title = stringResource(R.string.wellness_home_title), onAction = { activity?.finish() })
        HomeSection(stringResource(R.string.wellness_home_mindfulness)) {
            navController.navigate(Route.MindfulnessRoute.route)
        }
        HomeSection(stringResource(R.string.wellness_home_recipes)) {
            navController.navigate(Route.RecipesRoute.route)
        }
        HomeSection(stringResource(R.string.wellness_home_hobbies)) {
            navController.navigate(Route.HobbiesRoute.route)
        }
        HomeSection(stringResource(R.string.wellness_home_health_data)) {
            // Unlike the fixed routes above, this route string is built by createRoute().
            navController.navigate(Route.HealthDataPermissionRoute.createRoute())
        }
        HomeSection(stringResource(R.string.wellness_home_challenge)) {
            navController.navigate(Route.StepChallengeRoute.route)
        }
        HomeSection(stringResource(R.string.wellness_home_training)) {
            // Navigation happens only inside the callback, with whatever value openWithProfile
            // passes to it.
            viewModel.openWithProfile { navController.navigate(Route.TrainingRoute.createRoute(it)) }
        }
    }
}

@Composable
private fun HomeSection(title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded full-width row is the tap target, not
    // just the text.
    Text(
        text = title,
        color = gold,
        style = AppTypography.headingStyle,
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 24.dp, vertical = 20.dp)
    )
    // A 1 dp divider follows every heading, the last one included.
    Divider(color = blush, thickness = 1.dp)
}
