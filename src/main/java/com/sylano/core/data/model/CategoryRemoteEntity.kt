package com.sylano.core.data.model

/** A catalogue category as the service lists it (no code reads its fields). */
class CategoryRemoteEntity
