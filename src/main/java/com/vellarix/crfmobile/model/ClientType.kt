/*
 * Lists the three client kinds, with no data attached to each.
 */
package com.vellarix.crfmobile.model

enum class ClientType {
    GUEST_USER, USER_REGISTERED, CIF_REGISTERED
}
