package com.sylano.core.domain.commons

/** The empty string, as the parcel readers use it for a missing text. */
fun String.Companion.emptyString(): String = ""
