package com.sylano.core.domain.model

/** The user's push token information sent on refresh (no code fills it). */
class UserTokenInfo
