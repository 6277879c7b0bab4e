/*
 * Immutable display data for one promotion: title, image, app link and description.
 */
package com.vellarix.crfmobile.model

class PromotionsUiData(
    val title: String,
    val imagenUrl: String,
    val linkApp: String,
    val description: String
)
