package com.vellarix.crfmobile.model

import app.annotations.meta.Alias

/**
 * Both fields default to empty strings rather than null.
 */
class CPayTransactionId {

    @Alias("qrtext")
    var qrText: String = ""

    @Alias("idTrx")
    var idTrx: String = ""

}
