package com.sylano.core.data.repository.statistics.datasources.remote

/** One offer-shown event of a batch (no code fills it). */
class ShowOfferEvent
