/*
 * Data holder for a single nullable string property named android.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep

@Keep
data class ChatURL (
    val android: String?
)
