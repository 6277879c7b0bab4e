/*
 * Gson-mapped wrapper around one mutable integer pump id, read from and written to the key pumpId.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class RecyclerPump(@SerializedName("pumpId") var pumpId: Int)
