package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * Holds a single pump id, serialized under the pumpId key.
 */
class RecyclerPump(@c("pumpId") var pumpId: Int)
