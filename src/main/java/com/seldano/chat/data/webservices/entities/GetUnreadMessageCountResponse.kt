package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep

/**
 * Without a serialized-name annotation, the JSON key must match the property name.
 */
@Keep
class GetUnreadMessageCountResponse(
	val count: Long
)
