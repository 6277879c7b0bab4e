package com.sylano.core.data.model

// Store answers; no code reads their fields.

/** A store's detail. */
class StoreDto

/** A store in a list of stores. */
class StoreItemDto
