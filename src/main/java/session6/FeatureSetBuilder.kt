/*
 * Collects feature options in a map keyed by each FeatureKey's name and wraps that map in
 * FeatureFlags on build; adding a key whose name is already present replaces the earlier option.
 */
package session6

import app.core.FeatureFlags
import app.core.FeatureKey
import app.core.Feature2 as FeatureOption

//BUILDER
class FeatureSetBuilder() {
    private val options: MutableMap<String, FeatureOption> = mutableMapOf()

    fun addFeature(featureKey: FeatureKey, featureOption: FeatureOption): FeatureSetBuilder {
        options[featureKey.name] = featureOption
        return this
    }

    fun build(): FeatureFlags {
        return FeatureFlags(options)
    }
}
