/*
 * Pairs a feature name with whether it is active, and FeatureFlags reads only isActive.
 */
package app.core

class Feature2(
    private val name : String,
    val isActive : Boolean
)
