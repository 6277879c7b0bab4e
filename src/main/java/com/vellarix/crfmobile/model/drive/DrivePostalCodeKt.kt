/*
 * Turns a SalePointsResponse into a DrivePostalCode by writing it to JSON with Gson and reading it
 * back, so fields are matched only by JSON key.
 */
@file:JvmName("DrivePostalCodeKt")

package com.vellarix.crfmobile.model.drive

import app.schedule.SalePointsResponse

import com.google.gson.Gson

// Converts through a JSON round trip.
fun SalePointsResponse.toDrivePostalCode(): DrivePostalCode? {
    return Gson().fromJson(
        Gson().toJson(this),
        DrivePostalCode::class.java
    )
}
