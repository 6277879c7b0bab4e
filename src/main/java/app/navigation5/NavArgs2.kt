/*
 * Holds the argument names shared by route templates and destination screens. Route wraps each
 * name in braces as a path placeholder, and the composables read the matching value from the back
 * stack entry's arguments under the same name. Any rename must therefore keep both sides in step.
 */
package app.navigation5

object NavArgs2 {
    val messageDialogKey: String = "NAV_MESSAGE_DIALOG"
    val googleUrlKey: String = "NAV_GOOGLE_URL"
    val urlKey: String = "NAV_URL"
    val idChallengeKey: String = "NAV_ID_CHALLENGE"
    val cameFromKey: String = "NAV_CAME_FROM"
    val titleKey: String = "NAV_TITLE"
    val profileKey: String = "NAV_PROFILE"
    val buttonVisibleKey: String = "NAV_BUTTON_VISIBLE"
    val closeModuleKey: String = "NAV_CLOSE_MODULE"
    private val googleSignedInKey : String = "NAV_GOOGLE_SIGNED_IN"
    val targetKey : String = "NAV_TARGET"
    val recipeKey : String = "NAV_RECIPE"
    val resultFilterKey : String = "NAV_RESULT_FILTER"
    val showFavKey : String = "NAV_SHOW_FAV"
    val filterKey : String = "NAV_FILTER"
    val onboardingTypeKey : String = "NAV_ONBOARDING_TYPE"
    val profileIdKey : String = "NAV_PROFILE_ID"
    private val imageKey : String = "NAV_IMAGE"
    val homeStringKey : String = "NAV_HOME_STRING"
    val askPermissionKey : String = "NAV_ASK_PERMISSION"

}
