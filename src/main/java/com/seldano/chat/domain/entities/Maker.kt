/*
 * Gson binds same-named JSON keys to these mutable fields; only avatar and description may be
 * null.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Maker (
    @field:SerializedName("hash") var hash: String,
    @field:SerializedName("name") var name: String,
    @field:SerializedName("avatar") var avatar: String?,
    @field:SerializedName("description") var description: String?
)
