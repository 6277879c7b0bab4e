/*
 * Pairs a host with a path as one value, and data class equality compares both.
 */
package com.vellarix.crfmobile.home.view

internal data class WebRoute(val host: String, val path: String)
