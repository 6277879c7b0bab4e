package app.resources

import com.vellarix.crfmobile.R

/** String resource ids the Compose screens read by name. */
object AppStrings {
    val activeLabel: Int = R.string.active_label
    val applyFilters: Int = R.string.apply_filters
    val biometricLabel: Int = R.string.biometric_label
    val cleanFilters: Int = R.string.clean_filters
    val confirmButtonLabel: Int = R.string.confirm_button_label
    val countingStatus: Int = R.string.counting_status
    val dailyStepsLabel: Int = R.string.daily_steps_label
    val dayTab: Int = R.string.day_tab
    val detailFormat: Int = R.string.detail_format
    val error_sheet_button: Int = R.string.error_sheet_button
    val favoriteOff: Int = R.string.favorite_off
    val favoriteOn: Int = R.string.favorite_on
    val favoritesLabel: Int = R.string.favorites_label
    val favouriteStore: Int = R.string.favourite_store
    val filterTitle: Int = R.string.filter_title
    val genericError: Int = R.string.generic_error
    val idleStatus: Int = R.string.idle_status
    val inactiveLabel: Int = R.string.inactive_label
    val insideStore: Int = R.string.inside_store
    val kcalLabel: Int = R.string.kcal_label
    val kilometersLabel: Int = R.string.kilometers_label
    val labelSelected: Int = R.string.label_selected
    val labelUnselected: Int = R.string.label_unselected
    val loadError: Int = R.string.load_error
    val locationBannerClickLabel: Int = R.string.location_banner_click_label
    val locationBannerDescription: Int = R.string.location_banner_description
    val locationLabel: Int = R.string.location_label
    val monthTab: Int = R.string.month_tab
    val monthlyStepsLabel: Int = R.string.monthly_steps_label
    val moreInfoFormat: Int = R.string.more_info_format
    val moreInfoLabel: Int = R.string.more_info_label
    val navBuy: Int = R.string.nav_buy
    val navClub: Int = R.string.nav_club
    val navHome: Int = R.string.nav_home
    val navMore: Int = R.string.nav_more
    val notFavouriteStore: Int = R.string.not_favourite_store
    val outsideStore: Int = R.string.outside_store
    val startLabel: Int = R.string.start_label
    val statsTitle: Int = R.string.stats_title
    val stepsAndMinutesMessage: Int = R.string.steps_and_minutes_message
    val stepsMessage: Int = R.string.steps_message
    val stopLabel: Int = R.string.stop_label
    val trainingListTitle: Int = R.string.training_list_title
}
