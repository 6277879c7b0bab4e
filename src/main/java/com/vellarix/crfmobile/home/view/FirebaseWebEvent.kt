package com.vellarix.crfmobile.home.view

/**
 * Evento de Firebase con su nombre y sus parámetros en JSON.
 */
data class FirebaseWebEvent(
    val name: String,
    val parametersJson: String
)
