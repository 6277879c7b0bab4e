/*
 * Decides whether a feature is on by looking up the key's name in a map of Feature2 entries, and
 * get lets callers write flags[key].
 */
package app.core

class FeatureFlags(
    private val features: Map<String, Feature2> = emptyMap()
){
    // Unknown features count as disabled
    fun isEnabled(featureKey: FeatureKey): Boolean {
        // An entry that is present with isActive false also yields false.
        return features[featureKey.name]?.isActive ?: false
    }

    operator fun get(featureKey: FeatureKey): Boolean = isEnabled(featureKey)
}
