package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields are mutable and nullable, so name or url can be absent or changed later.
 */
data class DangerIconModel(
    @c("name") var name: String?,
    @c("url") var url: String?
)
