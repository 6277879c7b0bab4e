/*
 * Pairs a CPay transaction id with its QR text; both start empty.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class CPayTransactionId {

    @SerializedName("qrtext")
    var qrText: String = ""

    @SerializedName("idTrx")
    var idTrx: String = ""

}
