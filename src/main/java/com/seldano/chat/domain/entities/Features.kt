/*
 * Two mutable nullable flags; null, meaning unassigned, differs from false.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep

@Keep
class Features {
    var video_call_1to1: Boolean? = null
    var video_call: Boolean? = null
}
