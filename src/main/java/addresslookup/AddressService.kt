/*
 * Builds an address lookup request, logs it and enqueues it, so the AddressCallback gets the
 * result asynchronously.
 */
package addresslookup

import network.RetrofitService
import logging.Logger2

class AddressService {

    fun searchAddress(
        text: String,
        postalCode: String,
        code: String?,
        callback: AddressCallback?
    ) {
        // A null code is sent as an empty string.
        var code = code
        if (code == null) {
            code = ""
        }
        val call = RetrofitService.deydeService.getAddressPo(
            text, postalCode, code,
            "es", "json"
        )
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
