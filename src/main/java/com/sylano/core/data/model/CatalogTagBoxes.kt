package com.sylano.core.data.model

/** A batch request's answer: each request's id with its result. */
typealias CatalogTagBoxes<K, V> = Map<K, V>
