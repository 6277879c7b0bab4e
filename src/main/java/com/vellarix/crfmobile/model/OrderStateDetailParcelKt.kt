/*
 * Converts both ways between OrderStateDetailParcel and OrderStateDetail, aliased AppRoutes here,
 * copying code and description.
 */
package com.vellarix.crfmobile.model

import com.vellarix.crfmobile.model.OrderStateDetail as AppRoutes

fun OrderStateDetailParcel.toModel() : AppRoutes {
    return AppRoutes(code, description)
}

fun AppRoutes.toParcel() : OrderStateDetailParcel {
    return OrderStateDetailParcel(this.code, this.description)
}
