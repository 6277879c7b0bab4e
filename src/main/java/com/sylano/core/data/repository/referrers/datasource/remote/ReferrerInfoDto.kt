package com.sylano.core.data.repository.referrers.datasource.remote

/** What the service knows of a referrer code (no code reads its fields). */
class ReferrerInfoDto
