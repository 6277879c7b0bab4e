package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Both fields default to empty strings rather than null.
 */
class CPayTransactionId {

    @Alias("qrtext")
    var qrText: String = ""

    @Alias("idTrx")
    var idTrx: String = ""

}
