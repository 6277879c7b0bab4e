/*
 * Holds three read-only boolean flags, each false unless passed in.
 */
package com.vellarix.crfmobile.model.client

class Canary(
    val oneCartFood: Boolean = false,
    val oneCartNonFood: Boolean = false,
    val sfcPass: Boolean = false
)
