package com.vellarix.crfmobile.model

import app.annotations.meta.c

/**
 * Holds a single pump id, serialized under the pumpId key.
 */
class RecyclerPump(@c("pumpId") var pumpId: Int)
