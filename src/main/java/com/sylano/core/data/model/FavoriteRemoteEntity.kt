package com.sylano.core.data.model

/** A favourite the user follows, as the push service sends and takes it (no code reads its fields). */
class FavoriteRemoteEntity
