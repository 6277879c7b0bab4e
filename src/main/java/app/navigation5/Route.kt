/*
 * Defines each screen's route as a sealed hierarchy. Each object's route string is the template
 * registered with navigation, with NavArgs2 keys in braces as path placeholders, and its
 * createRoute builds a concrete path by filling the same slots in the same order. Values are
 * matched by position, so a createRoute parameter fills whichever placeholder sits at its index,
 * whatever its name. Free-text values such as URLs and JSON are percent-encoded so each stays
 * within one path segment.
 */
package app.navigation5

import android.net.Uri
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * route is the template form; navigation splits a concrete path on slashes and matches it against
 * this, so each braced key takes exactly one segment.
 */
sealed class Route(val route: String) {

    object SimpleDialogRoute : Route("simple_dialog/{${NavArgs2.messageDialogKey}}/{${NavArgs2.googleUrlKey}}") {
        /**
         * Both values are inserted as given, so the message must contain no slash to stay in its
         * own segment.
         */
        fun createRoute(message: String, isGoogleUrl: Boolean = false) = "simple_dialog/$message/$isGoogleUrl"
    }
    object PrivacyTermsRoute : Route("privacyTerms_screen/{${NavArgs2.buttonVisibleKey}}/{${NavArgs2.closeModuleKey}}") {
        fun createRoute(buttonVisible: Boolean, closeModule: Boolean) = "privacyTerms_screen/$buttonVisible/$closeModule"
    }
    object HomeRoute : Route("home_screen")
    object RecipesRoute : Route("recipes_screen")
    object MindfulnessRoute : Route("mindfulness_screen")
    object HobbiesRoute : Route("pasatiempos_screen")
    object TrainingRoute : Route("training_screen/{${NavArgs2.profileKey}}") {
        /**
         * The profile JSON is percent-encoded so a slash, question mark or hash in any field stays
         * inside the one segment.
         */
        fun createRoute(profileModel: ProfileModel) = "training_screen/${Uri.encode(Gson().toJson(profileModel))}"
    }
    object TrainingListRoute : Route("trainingList_screen/{${NavArgs2.profileKey}}/{${NavArgs2.targetKey}}") {
        /**
         * Only the profile JSON is encoded; the target follows it as given, so a target of "legs"
         * makes the path end in "/legs".
         */
        fun createRoute(profileModel: ProfileModel, target: String) = "trainingList_screen/${Uri.encode(Gson().toJson(profileModel))}/$target"
    }
    object RecipeDetailRoute : Route("recipeDetailScreen_screen/{${NavArgs2.recipeKey}}") {
        fun createRoute(recipe: String) = "recipeDetailScreen_screen/$recipe"
    }
    object FilterSelectorRoute : Route("filterSelector_screen/{${NavArgs2.filterKey}}") {
        fun createRoute(filter: FilterRecipeModel) = "filterSelector_screen/${Gson().toJson(filter)}"
    }
    object FiltersRecipesRoute : Route("filtersRecipes_screen/{${NavArgs2.filterKey}}") {
        /**
         * URLEncoder applies form encoding, so a space becomes "+", whereas Uri.encode in
         * TrainingRoute produces "%20".
         */
        fun createRoute(listFiltersRecipeModel: ListFiltersRecipeModel): String =
            "filtersRecipes_screen/${URLEncoder.encode(Gson().toJson(listFiltersRecipeModel), StandardCharsets.UTF_8.toString())}"
    }
    object GlobalWbRoute : Route("globalwb_screen/{${NavArgs2.urlKey}}/{${NavArgs2.showFavKey}}") {
        fun createRoute(url: String, askPerms: Boolean = false): String =
            "globalwb_screen/${URLEncoder.encode(url, StandardCharsets.UTF_8.toString())}/$askPerms"
    }
    object FullVideoPlayerRoute : Route("fullVideoPlayer_screen/{${NavArgs2.cameFromKey}}" +
            "/{${NavArgs2.urlKey}}/{${NavArgs2.titleKey}}") {
        /**
         * Only the URL is encoded. cameFrom and title are inserted as given and read back by
         * FullVideoPlayerComposable under cameFromKey and titleKey.
         */
        fun createRoute(cameFrom: String,url: String, title: String): String =
            "fullVideoPlayer_screen/$cameFrom/" +
                    URLEncoder.encode(url, StandardCharsets.UTF_8.toString()) + "/$title"
    }
    object SimpleWebReaderRoute : Route("simplewebreader_dialog/{${NavArgs2.urlKey}}/{${NavArgs2.idChallengeKey}}/{${NavArgs2.buttonVisibleKey}}/{${NavArgs2.homeStringKey}}") {
        /**
         * navHomeScreen fills the homeStringKey slot. buttonVisible defaults to true, unlike
         * PrivacyTermsRoute, where it must always be passed.
         */
        fun createRoute(url: String, idChallenge: String, buttonVisible: Boolean = true, navHomeScreen: Boolean): String {
            return "simplewebreader_dialog/${URLEncoder.encode(url, StandardCharsets.UTF_8.toString())}/" +
                    "$idChallenge/$buttonVisible/$navHomeScreen"
        }
    }
    object OnBoardingRoute : Route("OnBoarding_screen/{${NavArgs2.onboardingTypeKey}}/{${NavArgs2.profileIdKey}}/{${NavArgs2.idChallengeKey}}/" +
                                    "{${NavArgs2.homeStringKey}}/{${NavArgs2.askPermissionKey}}") {
        /**
         * idUser fills profileIdKey and addChallenge fills askPermissionKey, matched by position
         * in the template. For example, ("a", 7, "c1", true, false) gives
         * "OnBoarding_screen/a/7/c1/true/false".
         */
        fun createRoute(type: String, idUser: Int, idChallenge: String, navHomeScreen:Boolean, addChallenge:Boolean): String {
            return "OnBoarding_screen/$type/$idUser/$idChallenge/$navHomeScreen/$addChallenge"
        }
    }
    /**
     * This route has no createRoute; the route string itself is the path to navigate to.
     */
    object StepChallengeRoute : Route("step_challenge_screen/")
    object HealthDataPermissionRoute : Route("health_data_permission_screen/") {
        /**
         * Returns the template unchanged, since it has no placeholders to fill.
         */
        fun createRoute(): String {
            return "health_data_permission_screen/"
        }
    }
    object HealthDiscardPermissionRoute : Route("health_discard_permission_screen/") {
        /**
         * As with HealthDataPermissionRoute, the path is identical to the template.
         */
        fun createRoute(): String {
            return "health_discard_permission_screen/"
        }
    }
}
