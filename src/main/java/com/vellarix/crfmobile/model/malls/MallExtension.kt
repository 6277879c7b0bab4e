/*
 * Builds a new LatLng from the mall's latitude and longitude on each read.
 */
package com.vellarix.crfmobile.model.malls

import com.google.android.gms.maps.model.LatLng

val Mall.location: LatLng
    get() = LatLng(latitude, longitude)
