/*
 * Keeps only active services and sorts them by order, with id breaking ties.
 */
package app.services2

import kotlin.collections.sortedWith
import kotlin.comparisons.compareBy

fun List<ServiceConfiguration>.sortedActive(): List<ServiceConfiguration> =
    this
        .filter { it.active }
        .sortedWith(compareBy(ServiceConfiguration::order, ServiceConfiguration::id))
