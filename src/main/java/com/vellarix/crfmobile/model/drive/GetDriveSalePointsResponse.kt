/*
 * Gson target that holds the drive groups read from the "groups" array.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

data class GetDriveSalePointsResponse(
    @field:SerializedName("groups")
    val groups: List<DriveGroup>
)
