/*
 * Immutable holder of three non-null strings with no serialization annotations.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep

@Keep
data class Message (
    val string: String,
    val type: String,
    val created_at: String

)
