/*
 * A mutable holder that pairs a list of addresses with a timestamp and a dirty flag.
 */
package com.vellarix.crfmobile.model.checkout

import com.vellarix.crfmobile.model.Addresses
import java.util.Date

class UserAddressesCache {
    var date: Date? = null
    var userAddresses: List<Addresses>? = listOf()
    var isDirty = false
}
