package com.sylano.core.mobile.common.inputparams

/** The empty string, as the input parameters' defaults use it. */
fun String.Companion.empty(): String = ""

/** How a screen of results was reached. */
enum class ViewMode { RESULT }

/** Where the user's location came from. */
enum class LocationType { UNKNOWN }

/**
 * What every catalogue-viewer screen is opened with: the search that led there, the chosen and the
 * real location, and how results are shown.
 */
abstract class BaseInputParams(
    open val searchWord: String,
    open val searchType: String,
    open val pageType: String,
    open val selectedLat: Float?,
    open val selectedLon: Float?,
    open val realLat: Float?,
    open val realLon: Float?,
    open val cityName: String,
    open val isGdprAccepted: Boolean,
    open val isDynamic: Boolean,
    open val modelName: String?,
    open val origin: String?,
    open val view: ViewMode,
    open val shouldShowExpiredCatalogs: Boolean,
    open val locationType: LocationType
)
