/*
 * Gson model of the record returned when a path starts, carrying identifiers, place, start and
 * finish times, points, status, footsteps and km.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable Int or String defaulting to null, so a response that leaves out any
 * key still parses.
 */
data class InitPathResponse(
  @SerializedName("idPath")
  var idPath: Int? = null,
  @SerializedName("deviceId")
  var deviceId: String? = null,
  @SerializedName("idChallenge")
  var idChallenge: String? = null,
  @SerializedName("place")
  var place: String? = null,
  @SerializedName("timeStart")
  var timeStart: Int? = null,
  @SerializedName("timeFinish")
  var timeFinish: Int? = null,
  @SerializedName("points")
  var points: Int? = null,
  @SerializedName("status")
  var status: String? = null,
  @SerializedName("footsteps")
  var footsteps: Int? = null,
  @SerializedName("km")
  var km: Int? = null
)
