package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * The default is false rather than null, so a no-argument instance sends the flag as off.
 */
class ActivateEmployeeDiscountRequest(@field:c("use_emp_discount") val use: Boolean? = false)
