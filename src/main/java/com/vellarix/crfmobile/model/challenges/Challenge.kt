/*
 * Describes one challenge as Gson reads it from JSON, mapping each key onto its backing field
 * through @field:SerializedName, and holds the challenge's product strings and ChallengeSection
 * list; it implements Serializable so it can be written with Java serialization.
 */
package com.vellarix.crfmobile.model.challenges

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some keys land under other names: brandId becomes id and brandName becomes name. Every parameter
 * has a default, so Kotlin also emits a no-argument constructor.
 */
class Challenge(
    @field:[SerializedName("brandId")]
    val id: String? = null,

    @field:[SerializedName("description")]
    val description: String? = null,

    @field:[SerializedName("image")]
    val image: String? = null,

    @field:[SerializedName("maxAmount")]
    val maxAmount: Int? = null,

    @field:[SerializedName("totalSpent")]
    val totalSpent: Double? = null,

    @field:[SerializedName("totalSaving")]
    val totalSaving: Double? = null,

    @field:[SerializedName("numSections")]
    val numSections: Int? = null,

    @field:[SerializedName("brandName")]
    val name: String? = null,

    @field:[SerializedName("productsList")]
    val products: List<String> = emptyList(),

    @field:[SerializedName("sectionList")]
    val sections: List<ChallengeSection> = emptyList(),

    @field:[SerializedName("selected")]
    val selected: Boolean = false,

    @field:[SerializedName("completed")]
    val completed: Boolean? = false,

    @field:[SerializedName("selectable")]
    val selectable: Boolean? = false
): Serializable
